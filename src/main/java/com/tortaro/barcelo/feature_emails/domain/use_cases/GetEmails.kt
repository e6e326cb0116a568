package com.tortaro.barcelo.feature_emails.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_emails.domain.model.Email
import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository
import javax.inject.Inject

class GetEmails @Inject constructor(
    private val emailRepository: EmailRepository,
    private val addEmail: AddEmail
) {

    suspend operator fun invoke(
        relatedObjectId:String?
    ) : CustomResponse<List<Email>>{
        // The general list is always loaded first because it seeds the emails an object is
        // missing.
        val emails = emailRepository.getEmails(null)
        val result: CustomResponse<List<Email>> = CustomResponse(emails.body ?: listOf(), emails.errorCode)

        if(relatedObjectId == null)
            return result
        //check if exists in emails relations, if not create them
        val objectEmails = emailRepository.getEmails(relatedObjectId)

        //if the object's emails could not be loaded, return the auto complete emails
        if(objectEmails.errorCode != 0)
            // Returns the general list with its own error code, not the object query's code.
            return CustomResponse(emails.body ?: listOf(), errorCode = emails.errorCode)

        //add the emails the object does not have yet
        val resultEmails:MutableList<Email> = objectEmails.body?.toMutableList() ?: mutableListOf()
        emails.body?.forEach {
            // Addresses match only on exact string equality, so a case difference adds a new
            // entry.
            val objectEmail  = objectEmails.body?.find { oe -> oe.email == it.email }
            if(objectEmail == null){
                //create a new email
                val newEmailId = addEmail(it.email,relatedObjectId)
                // Added copies are marked selected. A failed add with no id returns its error code.
                val newId = newEmailId.body ?: return CustomResponse(resultEmails, newEmailId.errorCode)
                resultEmails.add(
                    Email(
                        id = newId.toInt(),
                        email = it.email,
                        isChecked = true,
                        relatedObjectId = relatedObjectId))
            }
        }
        return CustomResponse(resultEmails,emails.errorCode)
    }
}

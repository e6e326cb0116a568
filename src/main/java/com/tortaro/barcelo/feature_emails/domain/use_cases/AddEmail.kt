/*
 * Checks a raw address string, then builds an Email with the optional related object id and stores
 * it. It returns the repository's response carrying the new Long id.
 */
package com.tortaro.barcelo.feature_emails.domain.use_cases

import android.util.Patterns
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_emails.domain.model.BadEmailFormatException
import com.tortaro.barcelo.feature_emails.domain.model.Email
import com.tortaro.barcelo.feature_emails.domain.model.EmptyEmailException
import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository
import javax.inject.Inject

class AddEmail @Inject constructor(
    private val emailRepository: EmailRepository
) {
    suspend operator fun invoke(
        email:String, relatedObjectId: String?) : CustomResponse<Long>{

        // The blank check runs first, so "   " throws EmptyEmailException rather than a format
        // error.
        if(email.isBlank()){
            throw EmptyEmailException()
        }
        // matches() needs the whole string to fit the pattern.
        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            throw BadEmailFormatException()
        }

        return emailRepository.addEmail(
            Email(email = email, relatedObjectId = relatedObjectId)
        )

    }
}

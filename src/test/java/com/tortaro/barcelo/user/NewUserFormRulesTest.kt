/*
 * Checks the new-user form's validation and the request it sends, using the real
 * RequestNewUserViewModel over an in-memory repository. The repository stores each request it
 * receives in sent and returns whatever answer holds. Each test builds its forms through form(),
 * which fills the fields and validates them, and reads the results through errors(). A valid form
 * first opens a text dialog. Pressing its primary button sends the request, and the send finishes
 * asynchronously in an info dialog, which the test waits for.
 */
package com.tortaro.barcelo.user

import android.app.Application
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.testing.AppDriver
import com.tortaro.barcelo.user.feature_users.domain.model.NewUserRequest
import com.tortaro.barcelo.user.feature_users.domain.model.NewUserResponse
import com.tortaro.barcelo.user.feature_users.domain.model.UserDataRequest
import com.tortaro.barcelo.user.feature_users.domain.model.UserDataResponse
import com.tortaro.barcelo.user.feature_users.domain.repository.UserRepository
import com.tortaro.barcelo.user.feature_users.domain.use_case.GetUserInfo
import com.tortaro.barcelo.user.feature_users.domain.use_case.PostNewUserRequest
import com.tortaro.barcelo.user.feature_users.domain.use_case.UserUseCases
import com.tortaro.barcelo.user.feature_users.presentation.request_new_user.RequestNewUserViewModel
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The new-user form's checks and what it sends (RequestNewUserViewModel over a repository that answers in memory). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewUserFormRulesTest {
    /**
     * Holds the last request that reached the repository. JUnit makes a new test instance for each
     * test method, so this starts null in each test, and null means nothing was posted.
     */
    private var sent: NewUserRequest? = null
    /**
     * With this default answer, the second test expects the dialog to show request number 1234,
     * with the leading zeros of "0000001234" dropped.
     */
    private var answer: CustomResponse<NewUserResponse?> = CustomResponse(NewUserResponse(0, "0000001234"), 0)

    private val repository = object : UserRepository {
        override suspend fun getUserInfo(userDataRequest: UserDataRequest): CustomResponse<UserDataResponse?> = CustomResponse(null, -1)
        override suspend fun postNewUserRequest(newUserRequest: NewUserRequest): CustomResponse<NewUserResponse?> {
            // The request is recorded before the answer is returned, so the test can inspect what
            // the view model built even when the answer is a refusal.
            sent = newUserRequest
            return answer
        }
    }

    private fun form(values: Map<String, String>): RequestNewUserViewModel {
        // Util.context is pointed at the Robolectric application before the view model is created,
        // so anything that reads it at that point finds a context.
        Util.context = RuntimeEnvironment.getApplication()
        // Both use cases share this one repository object, so a post made through either of them
        // updates sent and returns answer.
        val vm = RequestNewUserViewModel(UserUseCases(GetUserInfo(repository), PostNewUserRequest(repository)), false)
        // Fields are set one key at a time, and keys missing from the map keep their initial
        // value. This is how emptyMap() tests a form nobody has touched.
        values.forEach { (k, v) -> vm.onChangeField(k, v) }
        // Validation runs once, after every field is set, so the errors reflect the final values.
        vm.onClickValidate()
        return vm
    }

    /**
     * Keeps only the fields marked as errors, mapped to their messages; an empty map means the
     * form passed validation.
     */
    private fun errors(vm: RequestNewUserViewModel) =
        vm.state.value.formFields.filterValues { it.isError }.mapValues { it.value.errorMessage }

    @Test
    fun formChecksEachFieldAtOnce() {
        // On an empty form only TITLE, NAME and SURNAME are expected to fail. PHONE_NUMBER, EMAIL
        // and LOCALE left blank raise no error.
        assertEquals(
            mapOf("TITLE" to "This field is required", "NAME" to "This field is required", "SURNAME" to "This field is required"),
            errors(form(emptyMap()))
        )
        // "0002" is accepted as a title. "Ana2" fails because of the digit, "  " counts as empty,
        // and "abc" and "ana@" fail the phone and e-mail checks.
        val bad = form(mapOf("TITLE" to "0002", "NAME" to "Ana2", "SURNAME" to "  ", "PHONE_NUMBER" to "abc", "EMAIL" to "ana@"))
        assertEquals(
            mapOf("NAME" to "Only letters are allowed", "SURNAME" to "This field is required",
                "PHONE_NUMBER" to "Enter a valid phone number", "EMAIL" to "Enter a valid e-mail address"),
            errors(bad)
        )
        // A form with errors must not open the confirmation dialog.
        assertTrue(bad.state.value.dialogState is DialogState.None)
        assertEquals(null, sent)
    }

    @Test
    fun aValidFormIsSentAndShowsTheRequestNumber() {
        UserProperties.user = "ADMIN"
        UserProperties.codeCenter = "H001"
        // The values are typed in lower case and the locale is "FR", so the expected request below
        // shows how the view model transforms them.
        val vm = form(mapOf("TITLE" to "0001", "NAME" to "ana maría", "SURNAME" to "lópez", "PHONE_NUMBER" to "+34 971 000 009",
            "EMAIL" to "ana@hotel.example", "LOCALE" to "FR"))
        assertTrue(errors(vm).isEmpty())
        (vm.state.value.dialogState as DialogState.TextDialogState).onClickPrimary()
        // The post finishes asynchronously, so this waits up to 5000 ms for the info dialog before
        // reading sent.
        AppDriver.waitUntil(5_000) { vm.state.value.dialogState is DialogState.InfoDialogState }
        val request = sent!!
        // Only the first letter of the name and of the surname is capitalised ("ana maría" becomes
        // "Ana maría"), and the locale "FR" is sent as just "F".
        assertEquals(listOf("ADMIN", "H001", "0001", "Ana maría", "López", "F"),
            listOf(request.user, request.center, request.treatment, request.nameUser, request.surnameUser, request.langu))
        // The message repeats the names as typed, in lower case, but the request number without
        // its leading zeros.
        assertEquals("The user ana maría lópez has been requested. Request number: 1234",
            (vm.state.value.dialogState as DialogState.InfoDialogState).text)
        // Loading must be cleared once the answer has arrived.
        assertFalse(vm.state.value.loading)

        // Replacing answer changes what the same repository object returns for the next post in
        // this test.
        answer = CustomResponse(NewUserResponse(1, null), 0)
        // Title, name and surname alone make a sendable form, matching the three required fields
        // found in the first test.
        val refused = form(mapOf("TITLE" to "0001", "NAME" to "Ana", "SURNAME" to "Lopez"))
        (refused.state.value.dialogState as DialogState.TextDialogState).onClickPrimary()
        AppDriver.waitUntil(5_000) { refused.state.value.dialogState is DialogState.InfoDialogState }
        assertEquals("The user request could not be sent.", (refused.state.value.dialogState as DialogState.InfoDialogState).text)
    }
}

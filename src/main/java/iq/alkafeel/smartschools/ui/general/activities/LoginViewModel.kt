/*
 * Turns a typed login code into a LiveData stream of the login result. login removes an optional
 * "-p" suffix that switches on parent mode, then checkSubmitCode splits the rest into a school id
 * and a person id. A valid code goes to the repository through remoteOnly, and the response is
 * saved together with the parent flag. An invalid code emits a validation error without any
 * network call. loadSession fills session separately.
 */
package iq.alkafeel.smartschools.ui.general.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.LoginResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.utils.ErrorType
import iq.alkafeel.smartschools.data.repositories.LoginRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.Constant
import java.util.Locale
import javax.inject.Inject

class LoginViewModel @Inject constructor (private val loginRepository: LoginRepository)
    : BaseViewModel2(loginRepository) {

    fun login(code: String): LiveData<StatefulResponse3<LoginResponse>> {
        var personalCode = code
        var parentMode = 0

        // This test runs before checkSubmitCode lowercases and trims, so "abc-12-P" keeps its
        // suffix. It then splits into three parts and fails validation.
        if (personalCode.endsWith("-p")) {
            parentMode = 1
            personalCode = personalCode.substring(0, personalCode.length - 2)
        }

        // For example, "abc-12-p" gives parentMode 1, then "abc-12" gives scId "abc" and
        // personIdText "12", which is valid.
        val (isSubmitCodeValid, scId, personIdText) = checkSubmitCode(personalCode)
        return if (isSubmitCodeValid) {
            remoteOnly(
                remote = {
                    loginRepository.login(
                        scId,
                        personIdText
                    )
                },
                saveToDb = { data, databaseWrapper ->
                    loginRepository.saveAfterLogin(databaseWrapper, scId, data, parentMode.toLong())
                }
            )
        } else liveData {
            // The error is emitted once, with the wrong-code message and a ValidationError type.
            emit(
                StatefulResponse3.Error(
                    Constant.WRONG_CODE,
                    ErrorType.RequestError.ValidationError
                )
            )
        }
    }

    private fun checkSubmitCode(submitCode: String): Triple<Boolean, String, String>  {

        // Lowercases the code and trims whitespace and control characters at both ends before
        // splitting.
        val code = submitCode.lowercase(Locale.getDefault()).trim { it <= ' ' }

        val regex = "-".toRegex()
        // Trailing empty parts are dropped, so "abc-12-" still gives two parts, while "abc--12"
        // keeps its empty middle part and fails.
        val splitList = code.split(regex).dropLastWhile { it.isEmpty() }.toTypedArray()
        val scId = splitList.getOrNull(0) ?: ""
        val personIdText = splitList.getOrNull(1) ?: ""
        // The code is valid only with exactly two non-empty parts: "abc" alone and "a-b-c" both
        // fail.
        val isSubmitCodeValid = splitList.size == 2 && scId.isNotEmpty() && personIdText.isNotEmpty()

        return Triple(isSubmitCodeValid, scId, personIdText)
    }

    var session: Session? = null

    fun loadSession() {
        session = Session.loadLastSession()
        // Falls back to any stored session when no last session is found; session stays null if
        // neither exists.
        if (session == null) session = Session.loadAnySession()
    }

}

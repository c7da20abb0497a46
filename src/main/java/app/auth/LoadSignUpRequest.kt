/*
 * Fetches the sign-up request for requestId and posts it, or the mapped error message, to
 * requestDetail.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import data.Resource
import zaad.brisk.android.models.SignUpRequest

suspend fun AuthViewModel.loadSignUpRequest(
    requestId: String,
    requestDetail: MutableLiveData<Resource<SignUpRequest>>
) {
    // Results go out through postValue, so observers receive them on the main thread.
    runCatching {
        authService.getSignUpRequest(requestId)
    }.onSuccess { signUpRequest ->
        requestDetail.postValue(Resource(signUpRequest))
    }.onFailure { error ->
        val message = mapErrorMessage(error)
        requestDetail.postValue(Resource(errorMessage = message))
    }
}

package app.auth

import androidx.lifecycle.MutableLiveData
import app.network.ApiResponse
import data.Resource
import zaad.brisk.android.models.Bank

/**
 * Loads the banks and posts either the response or the mapped error message
 * to [providerBanks].
 */
suspend fun AuthViewModel.loadBanks(providerBanks: MutableLiveData<Resource<ApiResponse<Bank>>>) {
    runCatching {
        authService.getBanks()
    }.onSuccess {
        // postValue lets this run off the main thread; each call posts either data or an error,
        // never both.
        providerBanks.postValue(Resource(it))
    }.onFailure { error ->
        val message = mapErrorMessage(error)
        providerBanks.postValue(Resource(errorMessage = message))
    }
}

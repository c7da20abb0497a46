/*
 * Posts countries, reusing cached nationalities when non-empty rather than calling the service;
 * failures post a mapped error message.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.network.ApiResponse
import data.Resource
import zaad.brisk.android.models.Country

suspend fun AuthViewModel.loadCountries(
    countries: MutableLiveData<Resource<ApiResponse<Country>>>
) {
    runCatching {
        // Reuse the cached list when it was already loaded
        if (nationalities.isNotEmpty())
            ApiResponse<Country>().apply {
                items = nationalities
            }
        else
            authService.getCountries()
    }.onSuccess {
        // After a network fetch this fills the cache; on a cache hit it just reassigns the same
        // list.
        nationalities = it.items
        countries.postValue(Resource(it))
    }.onFailure { getCountriesError ->
        val message = mapErrorMessage(getCountriesError)
        countries.postValue(Resource(errorMessage = message))
    }
}

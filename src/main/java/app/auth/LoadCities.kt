/*
 * Fetches cities for cityId and posts the response, or the mapped error message, to
 * citiesLiveData.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.network.ApiResponse
import data.Resource
import zaad.brisk.android.models.City

suspend fun AuthViewModel.loadCities(
    cityId: Int,
    citiesLiveData: MutableLiveData<Resource<ApiResponse<City>>>
) {
    // Exceptions from the service call land in onFailure instead of propagating to the caller.
    runCatching {
        authService.getCities(cityId)
    }.onSuccess { citiesResponse ->
        citiesLiveData.postValue(Resource(citiesResponse))
    }.onFailure { error ->
        val message = mapErrorMessage(error)
        citiesLiveData.postValue(Resource(errorMessage = message))
    }
}

/*
 * Sends one sign-up request and reports its outcome through resultLiveData. run turns each
 * non-null image path into a multipart part and every text or number field into a request body,
 * then calls authService through viewModel, trying signUpWithUsername first when a username is
 * given and signUp otherwise. Any exception thrown while building the parts or during either call
 * is caught by runCatching and posted as an error Resource whose message comes from
 * viewModel.mapErrorMessage.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import data.Resource
import app.logging.AppLog
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SignUpCoroutine(
    private val identityImagePath: String?,
    private val drivingLicenseImagePath: String?,
    private val registrationLicenseImagePath: String?,
    private val profilePicturePath: String?,
    private val username: String?,
    private val viewModel: AuthViewModel,
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val phone: String,
    private val countryId: Int,
    private val stateId: Int,
    private val address: String,
    private val city: String,
    private val postalCode: String,
    private val state: String,
    private val regionId: Int,
    private val referralCode: String?,
    private val resultLiveData: MutableLiveData<Resource<Any?>>
) {



    suspend fun run() {
        runCatching {
            // A null path yields a null part, so that image is simply left out of the request; the
            // same pattern repeats for the other three images under their own form field names.
            val identityImg = identityImagePath?.let { filePath ->
                val file = File(filePath)

                val fileSizeInBytes = file.length()
                // Integer division truncates, so 2560 bytes logs as 2 and anything under 1024
                // bytes logs as 0; the size is only logged and never used to reject a file.
                val fileSizeInKB = fileSizeInBytes/ 1024

                AppLog.log("LOCATION", fileSizeInKB.toString())

                val requestFile = file.asRequestBody("image/*".toMediaType())
                MultipartBody.Part.createFormData("identity", file.name, requestFile)
            }
            val drivingImg = drivingLicenseImagePath?.let { filePath ->
                val file = File(filePath)

                val fileSizeInBytes = file.length()
                val fileSizeInKB = fileSizeInBytes/ 1024

                AppLog.log("LOCATION", fileSizeInKB.toString())

                val requestFile = file.asRequestBody("image/*".toMediaType())
                MultipartBody.Part.createFormData("drivingLicense", file.name, requestFile)
            }
            val registrationImg = registrationLicenseImagePath?.let { filePath ->
                val file = File(filePath)

                val fileSizeInBytes = file.length()
                val fileSizeInKB = fileSizeInBytes/ 1024

                AppLog.log("LOCATION", fileSizeInKB.toString())

                val requestFile = file.asRequestBody("image/*".toMediaType())
                MultipartBody.Part.createFormData(
                    "registrationLicense", file.name, requestFile
                )
            }
            val profileImg = profilePicturePath?.let { filePath ->
                val file = File(filePath)

                val fileSizeInBytes = file.length()
                val fileSizeInKB = fileSizeInBytes/ 1024

                AppLog.log("LOCATION", fileSizeInKB.toString())

                val requestFile = file.asRequestBody("image/*".toMediaType())
                MultipartBody.Part.createFormData("profilePicture", file.name, requestFile)
            }

            // These locals shadow the constructor properties of the same name, so from here on
            // each name refers to the request body, which is what both service calls take.
            val firstName = firstName.toRequestBody()
            val lastName = lastName.toRequestBody()
            val email = email.toRequestBody()
            val phone = phone.toRequestBody()
            // Numeric ids are sent as their decimal text, for example 34 becomes the body "34".
            val countryId = countryId.toString().toRequestBody()
            val stateId = stateId.toString().toRequestBody()
            val address = address.toRequestBody()
            val city = city.toRequestBody()
            val postalCode = postalCode.toRequestBody()
            val state = state.toRequestBody()
            val regionId = regionId.toString().toRequestBody()

            // Falls back to the plain sign-up when the username sign-up yields nothing
            if (username != null){
                val signUpResponse = viewModel.authService.signUpWithUsername(
                    username,
                    firstName, lastName, email, phone, countryId, stateId,
                    address, city, postalCode, state, regionId, identityImg, drivingImg, registrationImg, profileImg,
                )
                // A non-null response ends the block early as the success value; a null one lets
                // control continue to signUp below with the same parts.
                if (signUpResponse != null){
                    return@runCatching signUpResponse
                }
            }

            // Only this call carries referralCode, and a null code is passed as a null body rather
            // than an empty one; its return value becomes the success result.
            viewModel.authService.signUp(
                firstName, lastName, email, phone, countryId, stateId,
                address, city, postalCode, state, regionId, referralCode?.toRequestBody(), identityImg, drivingImg, registrationImg, profileImg,
            )
        }
            .onSuccess { resultLiveData.postValue(Resource(it)) }
            .onFailure { it ->
                resultLiveData.postValue(Resource(0, viewModel.mapErrorMessage(it)))
            }
    }
}

/*
 * Describes the server's HTTP calls for Retrofit; paths have no leading slash, so they resolve
 * against the base URL of whatever Retrofit instance creates this interface. Calls returning
 * Single run only when subscribed and deliver a non-2xx status as an HttpException to onError;
 * suspend calls return the parsed body or throw.
 */
package services

import app.network.ApiResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import zaad.brisk.android.models.Bank
import zaad.brisk.android.models.City
import zaad.brisk.android.models.Country
import zaad.brisk.android.models.DeviceInfo
import zaad.brisk.android.models.ResetPasswordRequest
import zaad.brisk.android.models.SignInRequestModel
import zaad.brisk.android.models.SignUpRequest
import zaad.brisk.android.models.UserInfo

/**
 * The server's device, session and sign-up calls.
 */
interface AuthRepository {

    /**
     * Bodies go through the converter configured on the Retrofit instance; the server's reply is
     * parsed back into a DeviceInfo.
     */
    @POST("devices")
    fun registerDevice(@Body deviceInfo: DeviceInfo): Single<DeviceInfo>

    @PUT("devices")
    fun uploadDevice(@Body deviceInfo: DeviceInfo): Single<DeviceInfo>

    /**
     * Same method, path and body type as uploadDevice, so the server receives identical requests
     * from either.
     */
    @PUT("devices")
    fun updateDevice(@Body deviceInfo: DeviceInfo): Single<DeviceInfo>

    @GET("me")
    fun getUserInfo(): Single<UserInfo>

    /**
     * Same request as getUserInfo.
     */
    @GET("me")
    fun getMe(): Single<UserInfo>

    @POST("auth/sign-in")
    fun signIn(@Body request: SignInRequestModel): Single<UserInfo>

    /**
     * ResponseBody hands back the raw reply without parsing it into a model.
     */
    @POST("auth/logout")
    fun logout(): Single<ResponseBody>

    @POST("auth/reset-password")
    fun changePassword(@Body request: ResetPasswordRequest): Single<ResponseBody>

    @DELETE("me")
    fun deleteCaptain(): Single<ResponseBody>

    @GET("countries")
    suspend fun getCountries(): ApiResponse<Country>

    /**
     * The id is written into the path as text.
     */
    @GET("countries/{id}/cities")
    suspend fun getCities(@Path("id") id: Int): ApiResponse<City>

    @GET("banks")
    suspend fun getBanks(): ApiResponse<Bank>

    /**
     * requestId is inserted into the path after URL-encoding, so characters such as a slash cannot
     * add path segments.
     */
    @GET("sign-up-requests/{id}")
    suspend fun getSignUpRequest(@Path("id") requestId: String): SignUpRequest

    /**
     * username goes into the URL's query string while the other fields are named form parts; each
     * file part carries its own name and headers, and a null one is left out of the request.
     */
    @Multipart
    @POST("sign-up-requests")
    suspend fun signUpWithUsername(
        @Query("username") username: String,
        @Part("firstName") firstName: RequestBody,
        @Part("lastName") lastName: RequestBody,
        @Part("email") email: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("countryId") countryId: RequestBody,
        @Part("stateId") stateId: RequestBody,
        @Part("address") address: RequestBody,
        @Part("city") city: RequestBody,
        @Part("postalCode") postalCode: RequestBody,
        @Part("state") state: RequestBody,
        @Part("regionId") regionId: RequestBody,
        @Part identity: MultipartBody.Part?,
        @Part drivingLicense: MultipartBody.Part?,
        @Part registrationLicense: MultipartBody.Part?,
        @Part profilePicture: MultipartBody.Part?,
    ): SignUpRequest?

    @Multipart
    @POST("sign-up-requests")
    suspend fun signUp(
        @Part("firstName") firstName: RequestBody,
        @Part("lastName") lastName: RequestBody,
        @Part("email") email: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("countryId") countryId: RequestBody,
        @Part("stateId") stateId: RequestBody,
        @Part("address") address: RequestBody,
        @Part("city") city: RequestBody,
        @Part("postalCode") postalCode: RequestBody,
        @Part("state") state: RequestBody,
        @Part("regionId") regionId: RequestBody,
        @Part("referralCode") referralCode: RequestBody?,
        @Part identity: MultipartBody.Part?,
        @Part drivingLicense: MultipartBody.Part?,
        @Part registrationLicense: MultipartBody.Part?,
        @Part profilePicture: MultipartBody.Part?,
    ): SignUpRequest
}

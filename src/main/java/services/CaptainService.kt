/*
 * Declares Retrofit endpoints on paths relative to the client's base URL; Retrofit builds the
 * implementation. Each call returns an RxJava Single, so its request is sent only when a caller
 * subscribes. Paged lists come wrapped in ApiResponse.
 */
package services

import app.network.ApiResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import zaad.brisk.android.models.EnvelopNotification
import zaad.brisk.android.models.ReferralResponse
import zaad.brisk.android.models.Transaction
import zaad.brisk.android.models.Wallet
import zaad.brisk.android.models.WithdrawConfigsResponse
import zaad.brisk.android.models.WithdrawRequest
import zaad.brisk.android.models.WithdrawTransaction

/**
 * The server's calls about the signed-in captain: status, wallet, withdrawals, referral and inbox.
 */
interface CaptainService {

    /**
     * The status travels in the query string, and the reply stays a raw ResponseBody, so callers
     * get no parsed model.
     */
    @PUT("me/status")
    fun updateStatus(@Query("status") status: String): Single<ResponseBody>

    @GET("me/referral")
    fun getReferral(): Single<ReferralResponse>

    @GET("wallet")
    fun getWallet(): Single<Wallet>

    @GET("wallet/withdraw-configs")
    fun getWithdrawConfigs(): Single<WithdrawConfigsResponse>

    /**
     * page is sent as a query parameter, and the ApiResponse holds that page's items;
     * getWithdrawHistory pages the same way.
     */
    @GET("wallet/transactions")
    fun getTransactions(@Query("page") page: Int): Single<ApiResponse<Transaction>>

    @GET("withdrawals")
    fun getWithdrawHistory(@Query("page") page: Int): Single<ApiResponse<WithdrawTransaction>>

    @GET("withdrawals/{id}")
    fun getWithdrawDetail(@Path("id") id: Int): Single<WithdrawTransaction>

    /**
     * Replies with the request as the server now has it, though WithdrawDetailObserver kind 0
     * ignores this copy and fetches the detail again.
     */
    @POST("withdrawals/{id}/cancel")
    fun cancelWithdraw(@Path("id") id: Int): Single<WithdrawTransaction>

    /**
     * The Retrofit converter serializes request as the JSON body.
     */
    @POST("withdrawals")
    fun withdraw(@Body request: WithdrawRequest): Single<WithdrawTransaction>

    @GET("envelops")
    fun getEnvelops(): Single<ApiResponse<EnvelopNotification>>

    @GET("envelops/{id}")
    fun getEnvelop(@Path("id") id: String): Single<EnvelopNotification>
}

/*
 * Declares Retrofit endpoints for allocation offers, orders and task updates. Calls returning
 * Single send their request when subscribed. Calls returning Call are run by the caller with
 * execute or enqueue. Null query parameters and null parts are left out of the request.
 */
package services

import app.network.ApiResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import zaad.brisk.android.models.Allocation
import zaad.brisk.android.models.Order
import zaad.brisk.android.models.OrderTask

/**
 * The server's calls about allocation offers, orders and their tasks.
 */
interface OrdersService {

    @GET("allocations")
    fun getAllocations(): Single<ApiResponse<Allocation>>

    /**
     * This path takes the window id as a String and answers with a single Allocation, unlike the
     * Int allocation ids below.
     */
    @GET("allocation-windows/{id}")
    fun getAllocation(@Path("id") allocationWindowId: String): Single<Allocation>

    /**
     * Sends the same PUT as updateAllocationStatus, but as a Single rather than a Call, for
     * reactive callers.
     */
    @PUT("allocations/{id}")
    fun respondToAllocation(@Path("id") allocationId: Int, @Query("status") status: String): Single<Allocation>

    @PUT("allocations/{id}")
    fun updateAllocationStatus(@Path("id") allocationId: Int, @Query("status") status: String): Call<Allocation>

    @GET("orders")
    fun fetchOrders(): Call<ApiResponse<Order>>

    /**
     * A null fromDate or toDate is omitted from the query string, while page is always sent.
     */
    @GET("orders/history")
    fun fetchOrdersHistory(
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?,
        @Query("page") page: Int,
    ): Call<ApiResponse<Order>>

    @GET("orders/{id}")
    fun getOrderDetail(@Path("id") orderId: Int): Single<Order>

    /**
     * This multipart PUT sends the comment only when it is non-null. invoice carries its own part
     * name and filename inside MultipartBody.Part.
     */
    @Multipart
    @PUT("tasks/{id}")
    fun updateTaskStatus(
        @Path("id") taskId: Int,
        @Query("status") status: String,
        @Part("comment") comment: RequestBody?,
        @Part("reference") reference: RequestBody,
        @Part invoice: MultipartBody.Part,
    ): Call<OrderTask>

    /**
     * Same endpoint with only the reference part, for a status change that sends no invoice or
     * comment.
     */
    @Multipart
    @PUT("tasks/{id}")
    fun updateTaskStatus(
        @Path("id") taskId: Int,
        @Query("status") status: String,
        @Part("reference") reference: RequestBody,
    ): Call<OrderTask>
}

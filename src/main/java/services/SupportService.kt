package services

import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import zaad.brisk.android.models.CreateTicketApiResponse
import zaad.brisk.android.models.Root

/**
 * The server's support calls: the ticket types a captain can pick, and new tickets.
 */
interface SupportService {

    @GET("support/roots")
    fun getRoots(@Query("type") type: String, @Query("orderId") orderId: Int?): Single<List<Root>>

    /** Text parts; attachments are the Zendesk upload tokens of the ticket's files. A null part is left out. */
    @Multipart
    @POST("support/tickets")
    fun createTicket(
        @Part("actionId") actionId: RequestBody?,
        @Part("message") message: RequestBody?,
        @Part("orderId") orderId: RequestBody?,
        @Part("attachments") attachments: List<@JvmSuppressWildcards RequestBody>?,
    ): Single<CreateTicketApiResponse>
}

/*
 * Retrofit interface for the documents endpoints, where each function is a suspending call whose
 * reply is wrapped in ApiResponse. Every function except fetchDocument uses a fixed path under
 * v2/documents and fills in an id where the path has one. The three option updates POST a request
 * body and reply with a DocumentOptionsDto, as getDocumentOptions does. fetchDocument and
 * fetchProofOfAccount return the raw response body for the caller to read.
 */
package documents

import app.network.ApiResponse
import nz.co.belretro.droidbanking.features.documents.common.logic.models.LoansAnnualSummaries
import nz.co.belretro.droidbanking.features.documents.drameza.logic.models.TermDepositCertificateListDTO
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.logic.models.ZensaZoAnnualStatements
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto
import nz.co.belretro.droidbanking.features.documents.options.logic.providers.contracts.TurnOffPaperStatementsRequest
import nz.co.belretro.droidbanking.features.documents.options.logic.providers.contracts.TurnOnPaperStatementsRequest
import nz.co.belretro.droidbanking.features.documents.options.logic.providers.contracts.UpdateAlertOptionsRequest
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.ListOfStatementsForAccountDTO
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.StatementRelationshipGroupDTO
import nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models.TaxCertificateSummariesListDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import okhttp3.ResponseBody

/** The same documents calls on the documents API (v2), used while DOCUMENTS_API_ENABLED is on; it also serves document files and proof-of-account letters. */
interface DocumentsIDSService {
    @GET("v2/documents/statements/relationships")
    suspend fun fetchStatementRelationships(): ApiResponse<StatementRelationshipGroupDTO>

    /**
     * The id replaces {id} in the path and is URL-encoded by Retrofit, so a value containing a
     * slash stays one path segment.
     */
    @GET("v2/documents/statements/accounts/{id}")
    suspend fun fetchStatementsForAccount(@Path("id") id: String): ApiResponse<ListOfStatementsForAccountDTO>

    /**
     * Fetches the list of term deposit certificates.
     */
    @GET("v2/documents/termdepositcertificates")
    suspend fun load(): ApiResponse<TermDepositCertificateListDTO>

    @GET("v2/documents/loansannualsummaries")
    suspend fun getLoansAnnualSummaries(): ApiResponse<LoansAnnualSummaries>

    @GET("v2/documents/taxcertificates")
    suspend fun fetchTaxCertificateSummaries(): ApiResponse<TaxCertificateSummariesListDTO>

    @GET("v2/documents/kiwisaverannualstatements")
    suspend fun getAnnualStatements(): ApiResponse<ZensaZoAnnualStatements>

    @GET("v2/documents/options")
    suspend fun getDocumentOptions(): ApiResponse<DocumentOptionsDto>

    /**
     * The request object is serialised by the converter that Retrofit was built with.
     */
    @POST("v2/documents/options/alerts")
    suspend fun updateAlertOptions(@Body request: UpdateAlertOptionsRequest): ApiResponse<DocumentOptionsDto>

    @POST("v2/documents/options/paperoff")
    suspend fun turnOffPaperStatements(@Body request: TurnOffPaperStatementsRequest): ApiResponse<DocumentOptionsDto>

    @POST("v2/documents/options/paperon")
    suspend fun turnOnPaperStatements(@Body request: TurnOnPaperStatementsRequest): ApiResponse<DocumentOptionsDto>

    /** apiPath is relative to v2/documents, as the document lists give it. */
    @GET
    suspend fun fetchDocument(@Url apiPath: String): ApiResponse<ResponseBody>

    /**
     * The letter comes back as an unparsed ResponseBody, which the caller reads and closes.
     */
    @GET("v2/documents/proofofaccount/{accountId}")
    suspend fun fetchProofOfAccount(@Path("accountId") accountId: String): ApiResponse<ResponseBody>
}

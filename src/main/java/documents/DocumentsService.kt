/*
 * Declares the documents endpoints as suspend Retrofit calls, and each one wraps its body in
 * ApiResponse. The seven GET calls read statement relationships, one account's statements, term
 * deposit certificates, loan annual summaries, tax certificates, the kiwisaverannualstatements
 * list and the document options. The three POST calls change the alert or paper-statement options.
 * Each of them answers with the updated DocumentOptionsDto, so the caller gets the new options
 * without a second read.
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

/** The documents calls on the banking server (mibUrl); the repositories use it while DOCUMENTS_API_ENABLED is off. */
interface DocumentsService {
    /**
     * The paths have no leading slash, so Retrofit resolves them against the base URL's path
     * rather than the host root.
     */
    @GET("api/documents/statements/relationships")
    suspend fun fetchStatementRelationships(): ApiResponse<StatementRelationshipGroupDTO>

    /**
     * The id fills the {id} segment and is URL-encoded by Retrofit, so a slash in it stays inside
     * that one segment.
     */
    @GET("api/documents/statements/accounts/{id}")
    suspend fun fetchStatementsForAccount(@Path("id") id: String): ApiResponse<ListOfStatementsForAccountDTO>

    @GET("api/documents/termdepositcertificates")
    suspend fun load(): ApiResponse<TermDepositCertificateListDTO>

    @GET("api/documents/loansannualsummaries")
    suspend fun getLoansAnnualSummaries(): ApiResponse<LoansAnnualSummaries>

    @GET("api/documents/taxcertificates")
    suspend fun fetchTaxCertificateSummaries(): ApiResponse<TaxCertificateSummariesListDTO>

    @GET("api/documents/kiwisaverannualstatements")
    suspend fun getAnnualStatements(): ApiResponse<ZensaZoAnnualStatements>

    @GET("api/documents/options")
    suspend fun getDocumentOptions(): ApiResponse<DocumentOptionsDto>

    /**
     * The request is written into the POST body by the Retrofit instance's converter, and the
     * reply has the same type as getDocumentOptions.
     */
    @POST("api/documents/options/alerts")
    suspend fun updateAlertOptions(@Body request: UpdateAlertOptionsRequest): ApiResponse<DocumentOptionsDto>

    /**
     * Turning paper statements off and on are two endpoints with their own request types, not one
     * toggle.
     */
    @POST("api/documents/options/paperoff")
    suspend fun turnOffPaperStatements(@Body request: TurnOffPaperStatementsRequest): ApiResponse<DocumentOptionsDto>

    @POST("api/documents/options/paperon")
    suspend fun turnOnPaperStatements(@Body request: TurnOnPaperStatementsRequest): ApiResponse<DocumentOptionsDto>
}

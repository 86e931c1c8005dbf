/*
 * Declares Retrofit suspend calls that list, create, edit and delete payees and read payee
 * companies. Each call returns the raw Response<ResponseBody>, so callers check the status and
 * parse the body themselves.
 */
package app.talretro

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The bank's payee queries (older /app/xml pages on mibUrl); each answers with a property list.
 */
interface TalreTroService {
    @GET("/mib/app/xml/v2/dalnoto/list.htm")
    suspend fun fetchTalreTro(): Response<ResponseBody>

    /**
     * FormUrlEncoded sends each map entry as one form field; the map's keys are the field names.
     */
    @FormUrlEncoded
    @POST("/mib/app/xml/v2/dalnoto/create.htm")
    suspend fun createPayee(@FieldMap fields: Map<String, String>): Response<ResponseBody>

    @FormUrlEncoded
    @POST("/mib/app/xml/v2/dalnoto/edit.htm")
    suspend fun editPayee(@FieldMap fields: Map<String, String>): Response<ResponseBody>

    /**
     * The index and the token go as the form fields dalnoToIndex and csrfTokenSupplied.
     */
    @FormUrlEncoded
    @POST("/mib/app/xml/v2/dalnoto/delete.htm")
    suspend fun deletePayee(@Field("dalnoToIndex") id: String, @Field("csrfTokenSupplied") token: String): Response<ResponseBody>

    @GET("/mib/app/xml/v2/dalnoto/companies.htm")
    suspend fun fetchDalnoToCompanyList(): Response<ResponseBody>

    @GET("/mib/app/xml/v2/dalnoto/company.htm")
    suspend fun getDalnoToCompanyDetails(@Query("companyCode") code: String): Response<ResponseBody>
}

/*
 * Retrofit calls to create a programme and to fetch programmes filtered by a code query parameter,
 * both as suspend calls wrapped in Response.
 */
package programmes.api;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.activity.models.CreateProgrammeDTO;
import nz.co.belretro.droidbanking.features.activity.models.ProgrammesDTO;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProgrammesApi {
    /**
     * Relative paths without a leading slash are appended to the base URL's own path.
     */
    @POST("v1/personalfinancialmanagement/programmes")
    Object createProgramme(@retrofit2.http.Body CreateProgrammeDTO createProgrammeDTO, Continuation<? super Response<CreateProgrammeDTO>> continuation);

    @GET("v1/personalfinancialmanagement/programmes")
    Object getProgrammes(@Query("code") String code, Continuation<? super Response<ProgrammesDTO>> continuation);
}

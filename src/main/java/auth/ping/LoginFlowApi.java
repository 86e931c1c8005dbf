/*
 * Declares Retrofit form POSTs that all target the same login-flow path, so the step performed is
 * chosen by the fields sent, chiefly the execution value and the _eventId_ field. Each is a
 * suspend call returning the raw Response with an unparsed ResponseBody, leaving status and body
 * checks to the caller.
 */
package auth.ping;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginFlowApi {
    @FormUrlEncoded
    @POST("/mib/app/xml/flow/loginFlow")
    Object postActivationEmail(@Field("execution") String execution, @Field("activationEmailCode") String activationEmailCode, @Field("_eventId_next") String eventIdNext, Continuation<? super Response<ResponseBody>> continuation);

    @FormUrlEncoded
    @POST("/mib/app/xml/flow/loginFlow")
    Object postActivationSms(@Field("execution") String execution, @Field("activationSMSCode") String activationSmsCode, @Field("hardwareModel") String hardwareModel, @Field("_eventId_next") String eventIdNext, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Unlike the activation and password steps, this sends no execution field; it carries device
     * details and isFromPing alongside the encrypted value.
     */
    @FormUrlEncoded
    @POST("/mib/app/xml/flow/loginFlow")
    Object postDeviceRegistration(@Field("encryptedValue") String encryptedValue, @Field("fastAccessId") String fastAccessId, @Field("melvaVoSerialNumber") String melvaVoSerialNumber, @Field("phoneTime") String phoneTime, @Field("hardwareIdentifier") String hardwareIdentifier, @Field("hardwareName") String hardwareName, @Field("hardwareModel") String hardwareModel, @Field("osVersion") String osVersion, @Field("carrierInfo") String carrierInfo, @Field("isFromPing") boolean isFromPing, @Field("sfaType") String sfaType, @Field("_eventId_next") String eventIdNext, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Uses _eventId_generatesms rather than _eventId_next, so the same execution is sent a
     * different event.
     */
    @FormUrlEncoded
    @POST("/mib/app/xml/flow/loginFlow")
    Object postGenerateSms(@Field("execution") String execution, @Field("_eventId_generatesms") String eventIdGenerateSms, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * The caller fills newPassword and newPasswordConfirmation separately; nothing here makes them
     * equal.
     */
    @FormUrlEncoded
    @POST("/mib/app/xml/flow/loginFlow")
    Object postPasswordChange(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword, @Field("newPasswordConfirmation") String newPasswordConfirmation, @Field("execution") String execution, @Field("_eventId_next") String eventIdNext, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Sends only isFromPing, which Retrofit form-encodes as the text true or false.
     */
    @FormUrlEncoded
    @POST("/mib/app/xml/flow/loginFlow")
    Object postPingFlow(@Field("isFromPing") boolean isFromPing, Continuation<? super Response<ResponseBody>> continuation);
}

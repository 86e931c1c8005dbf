/*
 * Retrofit suspend-function declarations for the change-password and sign-in HTTP calls; each
 * takes a Continuation and resumes with a Retrofit Response wrapping its body type. Together they
 * cover SSO login and credential replacement, a public key fetch, OAuth PKCE authorization and
 * token exchange, and auth claims submission.
 */
package app.changepassword2;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.login.changepassword.models.AuthClaimsDTO;
import nz.co.belretro.droidbanking.login.changepassword.models.EncryptedReplaceCredentialDTO;
import nz.co.belretro.droidbanking.login.changepassword.models.LoginResponseDTO;
import nz.co.belretro.droidbanking.login.changepassword.models.TokenResponseDTO;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChangePasswordApi {

    /**
     * Both custom headers are attached to every login request.
     */
    @Headers({"ACME-Requested-With: XMLHTTPRequest", "ACME-Application-Channel: PCIB"})
    @POST("/sso/login")
    Object login(@Body EncryptedReplaceCredentialDTO passwordUpdate, Continuation<? super Response<LoginResponseDTO>> continuation);

    /**
     * Response<Void> means only the status is returned; there is no body to read.
     */
    @Headers({"ACME-Requested-With: XMLHTTPRequest"})
    @POST("/sso/replace-credential")
    Object replaceCredential(@Body EncryptedReplaceCredentialDTO credentialDTO, Continuation<? super Response<Void>> continuation);

    /**
     * Fields are sent form-encoded; under PKCE, codeVerifier is the secret whose S256 hash is the
     * code_challenge given to authorize.
     */
    @POST("/pingfederate/as/token.oauth2")
    @FormUrlEncoded
    Object fetchToken(@Field("code") String code, @Field("client_id") String clientId, @Field("code_verifier") String codeVerifier, @Field("redirect_uri") String redirectUri, @Field("grant_type") String grantType, Continuation<? super Response<TokenResponseDTO>> continuation);

    /**
     * encoded = true inserts authClaimsUrl unescaped, so a value holding slashes or a query string
     * stays intact.
     */
    @Headers({"X-XSRF-HEADER: PingFederate", "Content-Type: application/vnd.pingidentity.submitAuthClaims+json"})
    @POST("{authClaimsUrl}")
    Object submitAuthClaims(@Path(encoded = true, value = "authClaimsUrl") String authClaimsUrl, @Body AuthClaimsDTO authClaimsDTO, Continuation<? super Response<String>> continuation);

    /**
     * Response type, scope, response mode and challenge method are fixed in the path; the five
     * arguments add the per-request query parameters.
     */
    @GET("/pingfederate/as/authorization.oauth2?response_type=code&scope=openid%20acme%3Amobileinternetbanking&response_mode=pi.flow&code_challenge_method=S256")
    Object authorize(@Query("client_id") String clientId, @Query("nonce") String nonce, @Query("code_challenge") String challenge, @Query("redirect_uri") String redirectUri, @Query("id_token_hint") String idTokenHint, Continuation<? super Response<String>> continuation);

    @GET("/sso/public-key")
    @Headers({"ACME-Requested-With: XMLHTTPRequest"})
    Object fetchPublicKey(Continuation<? super Response<String>> continuation);

}

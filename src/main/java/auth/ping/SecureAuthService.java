/*
 * Declares seven cryptographic and credential operations as Kotlin suspend functions seen from
 * Java. Each declares IOException and NoSuchAlgorithmException as checked exceptions for Java
 * callers.
 */
package auth.ping;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SecureAuthService {

    /**
     * decryptAndVerify, generateKeyPair, encryptAndSubmit and hashCredentials deliver an
     * AuthenticationResponseWrapper. The other three complete with Unit, so they report only by
     * returning or throwing.
     */
    Object decryptAndVerify(String keystoreAlias, String data, Continuation<? super AuthenticationResponseWrapper> continuation) throws IOException, NoSuchAlgorithmException;

    Object generateKeyPair(String algorithm, String alias, Continuation<? super AuthenticationResponseWrapper> continuation) throws IOException, NoSuchAlgorithmException;

    Object signRequest(String endpoint, String method, String payload, Continuation<? super Unit> continuation) throws IOException, NoSuchAlgorithmException;

    Object encryptAndSubmit(String publicKey, String plaintext, Continuation<? super AuthenticationResponseWrapper> continuation) throws IOException, NoSuchAlgorithmException;

    Object hashCredentials(String username, String password, Continuation<? super AuthenticationResponseWrapper> continuation) throws IOException, NoSuchAlgorithmException;

    Object verifySignature(String alias, String signature, String payload, Continuation<? super Unit> continuation) throws IOException, NoSuchAlgorithmException;

    Object buildSecurePayload(String keyAlias, String data, String signature, Continuation<? super Unit> continuation) throws IOException, NoSuchAlgorithmException;
}

/*
 * Declares the authentication calls as Kotlin suspend functions seen from Java. All but
 * getRegistrationDetails take a trailing Continuation and return either their result or the
 * coroutine-suspended marker. The outcome arrives as an AuthenticationResponseWrapper or, for
 * checkPingStatus, as Unit.
 */
package auth.ping;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AuthService {
    Object submitCredentials(String directive, Continuation<? super AuthenticationResponseWrapper> continuation) throws IOException;

    Object fetchSessionState(Continuation<? super AuthenticationResponseWrapper> continuation) throws IOException;

    Object validateDevice(String deviceToken, Continuation<? super AuthenticationResponseWrapper> continuation) throws IOException;

    Object registerDevice(String deviceId, String deviceName, Continuation<? super AuthenticationResponseWrapper> continuation);

    Object requestActivation(String activationCode, Continuation<? super AuthenticationResponseWrapper> continuation);

    /**
     * Plain getter with no Continuation, so it can be called outside a coroutine.
     */
    DeviceActivationRegistrationDetails getRegistrationDetails();

    Object updatePassword(String oldPassword, String newPassword, Continuation<? super AuthenticationResponseWrapper> continuation);

    /**
     * Completes with Unit, so a caller learns only whether the check returned or threw.
     */
    Object checkPingStatus(Continuation<? super Unit> continuation);

    Object login(Continuation<? super AuthenticationResponseWrapper> continuation) throws IOException;

    Object exchangeSession(String token, Continuation<? super AuthenticationResponseWrapper> continuation) throws IOException;
}

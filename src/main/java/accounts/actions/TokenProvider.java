/*
 * Suspending source of a token string, which is resumed through the given continuation.
 */
package accounts.actions;

public interface TokenProvider {
    Object getToken(kotlin.coroutines.Continuation<? super String> continuation);
}

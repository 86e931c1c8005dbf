package accounts.actions;

public interface TokenProvider {
    /**
     * Suspending form: the token arrives through continuation when the call suspends.
     */
    Object getToken(lc.d<? super String> continuation);
}

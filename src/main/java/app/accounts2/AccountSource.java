package app.accounts2;

import hc.r_2;

import java.io.IOException;

import kotlin.coroutines.Continuation;

public interface AccountSource {

    /**
     * Kotlin suspend form: returns the r_2 result or the coroutine suspension marker.
     */
    Object fetchAccounts(Continuation<? super r_2> continuation) throws IOException;
}

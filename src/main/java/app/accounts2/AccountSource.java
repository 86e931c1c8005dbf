package app.accounts2;

import kotlin.Unit;

import java.io.IOException;

import kotlin.coroutines.Continuation;

public interface AccountSource {

    /**
     * Kotlin suspend form: returns the Unit result or the coroutine suspension marker.
     */
    Object fetchAccounts(Continuation<? super Unit> continuation) throws IOException;
}

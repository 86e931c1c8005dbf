package app.payloads;

import kotlin.coroutines.Continuation;

public interface PayloadLoader {
    /**
     * Raw Continuation parameter; the Object return (a suspend function's, as Kotlin implements it) leaves the result type unchecked.
     */
    Object load(Continuation continuation);
}

package app.payloads;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

public interface PayloadLoader {
    /**
     * Raw Continuation parameter; the Serializable return leaves the result type unchecked.
     */
    Serializable load(Continuation continuation);
}

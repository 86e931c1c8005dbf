/*
 * Base for producers that emit sequence values one at a time or from an iterator, suspending
 * through the given continuation.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SequenceScope<T> {
    public abstract void yieldValue(Object value, Continuation cont);

    public abstract Object yieldAll(Iterator<? extends T> iterator, Continuation<? super Unit> cont);
}

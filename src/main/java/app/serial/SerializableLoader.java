package app.serial;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style loader: the caller's continuation goes last (Kotlin implements and calls it as a suspend function,
 * whose result is an Object); the result is a Serializable.
 */
public interface SerializableLoader {
    Object load(Continuation continuation);
}

package app.serial;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style loader: the caller's continuation goes last, and the result is typed only as
 * Serializable.
 */
public interface SerializableLoader {
    Serializable load(Continuation continuation);
}

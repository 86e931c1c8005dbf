package serialization2;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

/**
 * Looks up a Serializable by path. The caller also supplies the continuation.
 */
public interface SerializableResolver {

    Serializable resolve(String path, Continuation continuation);
}

package serialization2;

import java.io.Serializable;

import lc.d;

/**
 * Looks up a Serializable by path. The caller also supplies the continuation.
 */
public interface SerializableResolver {

    Serializable resolve(String path, d continuation);
}

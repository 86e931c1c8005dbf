package serialization2;

import java.io.Serializable;

import lc.d;

/**
 * Same as SerializableResolver, but without a path argument.
 */
public interface SerializableProvider {

    Serializable provide(d continuation);
}

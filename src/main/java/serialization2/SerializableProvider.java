package serialization2;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

/**
 * Same as SerializableResolver, but without a path argument.
 */
public interface SerializableProvider {

    Serializable provide(Continuation continuation);
}

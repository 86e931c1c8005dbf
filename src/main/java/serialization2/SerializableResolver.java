package serialization2;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

/**
 * Looks up a Serializable by path; a suspending call (the caller supplies the continuation), so it answers the
 * Serializable or the coroutine's suspended marker.
 */
public interface SerializableResolver {

    Object resolve(String path, Continuation continuation);
}

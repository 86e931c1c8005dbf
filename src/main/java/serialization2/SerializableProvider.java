/*
 * Suspending supplier; provide takes the caller's continuation and returns Object.
 */
package serialization2;

import kotlin.coroutines.Continuation;

public interface SerializableProvider {

    Object provide(Continuation continuation);
}

package reflection;

import kotlin.Unit;

/**
 * Function member whose result type is fixed to Unit; both property setter interfaces extend it.
 */
public interface SimpleFunction<V> extends FunctionMember<Unit> {
}

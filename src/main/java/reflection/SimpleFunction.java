package reflection;

import core.Unit;

/**
 * Every call result is typed Unit; V appears in no method.
 */
public interface SimpleFunction<V> extends FunctionMember<Unit> {
}

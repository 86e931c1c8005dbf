package reflection;

/**
 * Base for property views: a callable yielding the value, with const and lateinit flags.
 */
public interface PropertyDescriptor<V> extends Callable2<V> {

    public interface PropertyAccessor<V> extends FunctionMember<V> {
    }

    boolean isConst();

    boolean isLateinit();
}

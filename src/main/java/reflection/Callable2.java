/*
 * Reflective view of a callable: it can be invoked positionally or through an argument map, and it
 * exposes its parameters, return classifier, type parameters, visibility, modifier flags and name.
 */
package reflection;

import java.util.List;
import java.util.Map;

public interface Callable2<R> extends Annotated {
    R call(Object... args);

    R callBy(Map<Object, ? extends Object> args);

    List<Object> getParameters();

    Classifier getReturnType();

    List<Object> getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();

    String getName();
}

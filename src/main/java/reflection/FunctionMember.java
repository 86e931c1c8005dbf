package reflection;

import kotlin.jvm.internal.FunctionBase;

/**
 * Callable that is also a Kotlin function object, adding function modifier flags; isSuspend is
 * redeclared from Callable2.
 */
public interface FunctionMember<R> extends Callable2<R>, FunctionBase<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}

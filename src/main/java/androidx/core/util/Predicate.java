package androidx.core.util;

import android.annotation.SuppressLint;

import java.util.Objects;

/**
 * Represents a predicate (boolean-valued function) of one argument.
 *
 * <p>This is a functional interface whose functional method is {@link #test(Object)}.
 *
 * @param <T> The type of the input to the predicate.
 */
@SuppressLint("UnknownNullness")
public interface Predicate<T> {
    /**
     * Evaluate this predicate on the argument.
     */
    boolean test(T t);

    /**
     * Return the negation of this predicate.
     */
    @SuppressLint("MissingNullability")
    default Predicate<T> negate() {
        return t -> !test(t);
    }

    /**
     * Return a predicate that represents the logical OR of this predicate and {@code other}.
     */
    @SuppressLint("MissingNullability")
    default Predicate<T> or(@SuppressLint("MissingNullability") Predicate<? super T> other) {
        // A null other fails here at composition rather than on the first test.
        Objects.requireNonNull(other);
        // This short-circuits, so other is never called once this predicate returns true.
        return t -> test(t) || other.test(t);
    }

    /**
     * Return a predicate that represents the logical AND of this predicate and {@code other}.
     */
    @SuppressLint("MissingNullability")
    default Predicate<T> and(@SuppressLint("MissingNullability") Predicate<? super T> other) {
        Objects.requireNonNull(other);
        // This short-circuits, so other runs only when this predicate returns true.
        return t -> test(t) && other.test(t);
    }

    /**
     * Return a predicate that represents the logical negation of {@code target}.
     */
    @SuppressLint("MissingNullability")
    static <T> Predicate<T> not(@SuppressLint("MissingNullability") Predicate<? super T> target) {
        Objects.requireNonNull(target);
        // This unchecked cast holds because anything that accepts a supertype of T accepts every
        // T.
        return (Predicate<T>)target.negate();
    }

    /**
     * Return a predicate that tests whether its argument equals {@code targetRef}.
     */
    @SuppressLint("MissingNullability")
    static <T> Predicate<T> isEqual(@SuppressLint("MissingNullability") Object targetRef) {
        // A null target matches only null and never has equals called on it; otherwise the
        // target's own equals decides.
        return (null == targetRef)
                ? Objects::isNull
                : object -> targetRef.equals(object);
    }
}

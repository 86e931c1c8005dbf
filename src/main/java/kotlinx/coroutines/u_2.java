/*
 * Adds to o0_2 u, taking a Throwable, and v, taking a value; both return boolean.
 */
package kotlinx.coroutines;

public interface u_2<T> extends o0_2<T> {
    boolean u(Throwable cause);

    boolean v(T value);
}

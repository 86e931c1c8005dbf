package app.media.fetch;

import coil.size.Size;
import kotlin.coroutines.Continuation;
import m.a_2;
import app.image2.n_2;

/**
 * fetch reports its result through the continuation. The Object return lets an implementation
 * suspend.
 */
public interface Fetcher<T> {
    String key(T data);

    /**
     * Return true if this fetcher should handle [data].
     */
    boolean canHandle(T data);

    /**
     * Perform the fetch operation.
     *
     * @param data    The data being fetched.
     * @return The result of the fetch.
     */
    Object fetch(a_2 pool, T data, Size size, n_2 options, Continuation<? super FetchResult> result);
}

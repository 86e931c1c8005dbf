/*
 * Holds the Default and IO dispatchers, read once when the class initialises.
 */
package kotlinx.coroutines;

public final class w0_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}

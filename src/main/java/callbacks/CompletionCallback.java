package callbacks;

/**
 * No arguments callback.
 */
public interface CompletionCallback {
    /**
     * Invoked when the work completes; receives no result.
     */
    void onComplete();}

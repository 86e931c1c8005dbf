package callbacks;

/**
 * No arguments callback.
 */
public interface Callback2 {
    /**
     * Invoked when the work completes; receives no result.
     */
    void onComplete();}

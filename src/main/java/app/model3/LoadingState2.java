package app.model3;

public final class LoadingState2 {
    /**
     * Stays false until a caller sets it.
     */
    public boolean isLoading;
}

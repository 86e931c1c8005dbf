/*
 * A single mutable flag telling whether a loading spinner should show.
 */
package app.model3;

public final class LoadingSpinnerState {
    public boolean isLoading;
}

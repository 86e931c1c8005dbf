package syrenor.summary;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class GoogleWalletState {

    public final boolean googleWalletCardVisible;

    /**
     * @param googleWalletCardVisible whether the Google Wallet card is shown
     */
    public GoogleWalletState(final boolean googleWalletCardVisible) {
        super();
        this.googleWalletCardVisible = googleWalletCardVisible;
    }

    /**
     * @return whether both states have the same card visibility.
     */
    @Override
    public final boolean equals(final Object target) {
        if (this == target) return true;
        // Any object that is not a GoogleWalletState, including null, is unequal.
        return target instanceof GoogleWalletState && this.googleWalletCardVisible == ((GoogleWalletState) target).googleWalletCardVisible;
    }

    /**
     * The hash is 1 when the card is visible and 0 when hidden, consistent with equals comparing
     * only that flag.
     */
    @Override
    public final int hashCode() {
        int result = this.googleWalletCardVisible ? 1 : 0;
        if (result != 0) result = 1;
        return result;
    }

    @Override
    public final String toString() {
        return "GoogleWalletState(googleWalletCardVisible=" + this.googleWalletCardVisible + ")";
    }

    /**
     * Creates a state with the card hidden.
     */
    public GoogleWalletState() {
        this(false);
    }
}

package app.contracts;

import androidx.annotation.NonNull;

/**
 * Loads the payment frequencies the server offers (stored in the account repository) and reports
 * to its view.
 */
public interface PaymentFrequenciesContract {

    void loadFrequencies();

    interface View {
        /** The frequencies are stored in the repository's pending items. */
        void showFrequencies();

        void showError(@NonNull String message);

        void showFatalError(@NonNull String message);
    }
}

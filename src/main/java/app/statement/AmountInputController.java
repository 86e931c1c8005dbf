package app.statement;

import android.content.Context;
import android.text.InputFilter;

import androidx.annotation.NonNull;

import app.logging3.MessageLogger;

import presenter.ProxyFactory;

import statements.StatementDetails2;

public final class AmountInputController {

    /**
     * Starts as a ProxyFactory proxy of AmountInputView rather than null; callers replace it by
     * assigning this public field.
     */
    public AmountInputView view;
    public final MessageLogger repository;
    /**
     * Starts false, and nothing in this class turns it on.
     */
    public boolean inputEnabled;
    /**
     * Null until assigned; it is the same type the view accepts as its amount formatter.
     */
    public StatementDetails2 inputState;
    @NonNull
    public final Context context;

    public AmountInputController(@NonNull final Context context, @NonNull final MessageLogger repository) {
        this.inputEnabled = false;
        this.context = context;
        view = ProxyFactory.create(AmountInputView.class, null);
        this.repository = repository;
    }

    public interface AmountInputView {
        /** Back or up: hands the edited details back and closes the screen. */
        void navigateBack(@NonNull StatementDetails2 details);

        /** The payer's details were copied to the payee's, which the payee fields already show. */
        default void onPayerDetailsCopied() {
        }

        void clearInput();

        void showInputError();

        void hideError();

        void setPlaceholder(@NonNull String string);

        void setLabel(@NonNull String string);

        void showLoading();

        /**
         * Takes the same StatementDetails2 type held in inputState.
         */
        void setAmountFormatter(@NonNull StatementDetails2 monetaryFormatter);

        void hideLoading();

        void focusInput();

        void clearFocus();

        void resetInput();

        void enableInput();

        void disableInput();

        void showSuggestions();

        void hideSuggestions();

        void setTitle(@NonNull String string);

        void setSubtitle(@NonNull String string);

        void setInputFilters(@NonNull InputFilter[] inputFilterArr);

        void showDialog();

        void dismissDialog();

        void showPicker();

        void hidePicker();

        void setDescription(@NonNull String string);

        void clearDescription();

        void setWarning(@NonNull String string);

        void hideWarning();

        void setHelperText(@NonNull String string);

        void showHelperText();

        void setError(@NonNull String string);

        void showSummary();

        void hideSummary();
    }
}

/*
 * Holds state for the payer and payee details input screen and defines that screen's view
 * contract. The view field starts as whatever ProxyFactory.create returns for AmountInputView;
 * because the field is not final, a real view can replace it later. Input starts disabled and
 * inputState starts null, and the MessageLogger and Context are fixed at construction.
 */
package app.statement;

import android.content.Context;
import android.text.InputFilter;

import androidx.annotation.NonNull;

import app.logging3.MessageLogger;

import presenter.ProxyFactory;

import statements.PayerPayeeStatementDetails;

public final class AmountInputController {

    /**
     * Not final, so it can be reassigned after construction to replace the initial proxy.
     */
    public AmountInputView view;
    public final MessageLogger repository;
    /**
     * The constructor sets this to false, so input starts disabled.
     */
    public boolean inputEnabled;
    /**
     * Null until assigned; it is the same type the view's finishWithDetails takes.
     */
    public PayerPayeeStatementDetails inputState;
    @NonNull
    public final Context context;

    public AmountInputController(@NonNull final Context context, @NonNull final MessageLogger repository) {
        this.inputEnabled = false;
        this.context = context;
        // The proxy is typed to AmountInputView and built with a null second argument.
        view = ProxyFactory.create(AmountInputView.class, null);
        this.repository = repository;
    }

    /**
     * Operations the controller can drive on the screen. Payer and payee each have code,
     * particulars and reference fields with set, lock and unlock methods. Payee and international
     * sections can be shown or hidden, and finishing or navigating back hands a
     * PayerPayeeStatementDetails back.
     */
    public interface AmountInputView {
        /** Back or up: hands the edited details back and closes the screen. */
        void navigateBack(@NonNull PayerPayeeStatementDetails details);

        /** The payer's details were copied to the payee's, which the payee fields already show. */
        default void onPayerDetailsCopied() {
        }

        void showPayeeDetails();

        void hideInternationalDetails();

        void unlockPayeeReference();

        void setAdditionalInformation(@NonNull String string);

        void setPayeeReference(@NonNull String string);

        void lockPayeeParticulars();

        /**
         * Takes the same PayerPayeeStatementDetails type held in inputState.
         */
        void finishWithDetails(@NonNull PayerPayeeStatementDetails details);

        void hideKeyboard();

        void lockPayerParticulars();

        void showInternationalDetails();

        void lockPayerReference();

        void unlockPayeeCode();

        void showCopyDownButton();

        void hidePayeeDetails();

        void lockPayerCode();

        void setBeneficiaryInformation(@NonNull String string);

        void setPayeeCode(@NonNull String string);

        /**
         * Replaces the input filters with the given array, so several filters can apply at once.
         */
        void setInputFilters(@NonNull InputFilter[] inputFilterArr);

        void hideCopyDownButton();

        void unlockPayerParticulars();

        void unlockPayerCode();

        void setDoneOnPayerReference();

        void setPayerReference(@NonNull String string);

        void lockPayeeCode();

        void setPayeeParticulars(@NonNull String string);

        void unlockPayerReference();

        void setPayerCode(@NonNull String string);

        void lockPayeeReference();

        void setPayerParticulars(@NonNull String string);

        void setDoneOnPayeeReference();

        void unlockPayeeParticulars();
    }
}

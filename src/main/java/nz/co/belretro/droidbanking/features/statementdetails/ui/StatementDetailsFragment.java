/*
 * Lets the user edit the particulars, code and reference of a payment's payer and payee, then
 * hands the edited values back to the activity that launched the screen. onViewCreated first finds
 * the widgets, sets the header fonts and attaches a watcher to each field. Then, only while
 * presenter is still null, it injects an AmountInputController and gives it a view that
 * ProxyFactory builds from listener. It then drives that view from the argument bundle: input
 * filters, per-field locks, the copy-down button, the payee and international sections, keyboard
 * actions and starting text. The finish callbacks store the details under "SDBWSD" and end the
 * activity with RESULT_OK.
 */
package nz.co.belretro.droidbanking.features.statementdetails.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.feed.chart.AppComponent;
import app.injection.PersonalDaggerHelper;
import app.media.ActivityUtils;
import presenter.ProxyFactory;
import app.statement.AmountInputController;
import app.statement.StatementDetailsIntentArgs;
import app.statement.watchers.StatementDescriptionWatcher;
import app.statement.watchers.StatementDetailsClickListener;
import app.statement.watchers.StatementFifthFieldWatcher;
import app.statement.watchers.StatementFourthFieldWatcher;
import app.statement.watchers.StatementSecondFieldWatcher;
import app.statement.watchers.StatementSixthFieldWatcher;
import app.statement.watchers.StatementThirdFieldWatcher;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment;
import nz.co.belretro.droidbanking.ui.widgets.BNZEditText;
import nz.co.belretro.droidbanking.ui.widgets.BNZTextView;
import nz.co.belretro.droidbanking.util.BundleWrapper;
import nz.co.belretro.droidbanking.util.InputFilters;
import nz.co.belretro.droidbanking.util.StringUtil;

import statementmodel.RecurringStatementDetails;
import statements.PayerPayeeStatementDetails;

public class StatementDetailsFragment extends BNZLoggedInFragment {
    /**
     * Widget fields are set in onViewCreated and cleared in onDestroyView, and each listener
     * callback dereferences one of them, so callbacks must only run between those two calls.
     */
    public BNZEditText payerParticularsField;
    public BNZEditText payerCodeField;
    public BNZEditText payerReferenceField;
    public View copyDownButton;

    public View payeeContainer;

    public BNZEditText payeeParticularsField;
    public BNZEditText payeeCodeField;
    public BNZEditText payeeReferenceField;

    public View internationalContainer;

    public BNZTextView additionalInformationView;
    public BNZTextView beneficiaryInformationView;

    /**
     * Filled by injectStatementDetails inside onViewCreated. Once set, it is kept through
     * onDestroyView, so the setup block guarded by its null check runs once per fragment instance.
     */
    public AmountInputController presenter;
    /**
     * Each callback has one fixed effect on the widgets, and onViewCreated depends on it.
     */
    public final AmountInputController.AmountInputView listener = new AmountInputController.AmountInputView() {
        @Override
        public final void showPayeeDetails() {
            payeeContainer.setVisibility(View.VISIBLE);
        }

        /** Back or up: the edited details go back to the form that opened the screen. */
        @Override
        public final void navigateBack(@NonNull PayerPayeeStatementDetails details) {
            // The result is a new Intent rather than the launching one, so the extras the activity
            // was started with are not sent back on this path.
            final Activity activity = getActivity();
            final Intent result = new Intent();
            new StatementDetailsIntentArgs(result).putSerializable("SDBWSD", details);
            // setResult comes before finish so that this result is the one delivered to the
            // caller.
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }

        @Override
        public final void hideInternationalDetails() {
            internationalContainer.setVisibility(View.GONE);
        }

        @Override
        public final void unlockPayeeReference() {
            payeeReferenceField.unlock();
        }

        @Override
        public final void setAdditionalInformation(@NonNull String additionalInformation) {
            additionalInformationView.setText(additionalInformation);
        }

        @Override
        public final void setPayeeReference(@NonNull String payeeReference) {
            payeeReferenceField.setText(payeeReference);
        }

        @Override
        public final void lockPayeeParticulars() {
            payeeParticularsField.lock();
        }

        @Override
        public final void finishWithDetails(@NonNull PayerPayeeStatementDetails inputState) {

            // Store the edited details in the activity's intent and return it as the result
            new StatementDetailsIntentArgs(getActivity().getIntent())
                    .putSerializable("SDBWSD", inputState);

            // The result is the launching intent, now holding the edited details, so the extras it
            // was started with also go back to the caller.
            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
            getActivity().finish();
        }

        @Override
        public final void hideKeyboard() {
            ActivityUtils.hideKeyboard(getActivity());
        }

        @Override
        public final void lockPayerParticulars() {
            payerParticularsField.lock();
        }

        @Override
        public final void showInternationalDetails() {
            internationalContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public final void lockPayerReference() {
            payerReferenceField.lock();
        }

        @Override
        public final void unlockPayeeCode() {
            payeeCodeField.unlock();

        }


        @Override
        public final void showCopyDownButton() {
            copyDownButton.setVisibility(View.VISIBLE);
        }


        @Override
        public final void hidePayeeDetails() {
            payeeContainer.setVisibility(View.GONE);
        }

        @Override
        public final void lockPayerCode() {
            payerCodeField.lock();
        }

        @Override
        public final void setBeneficiaryInformation(@NonNull String beneficiaryInformation) {
            beneficiaryInformationView.setText(beneficiaryInformation);
        }

        @Override
        public final void setPayeeCode(@NonNull String payeeCode) {
            payeeCodeField.setText(payeeCode);
        }

        @Override
        public final void setInputFilters(@NonNull InputFilter[] inputFilters) {
            // One shared filter array goes to all six fields, so payer and payee fields follow the
            // same input rules. setFilters replaces any filters a field already had.
            payerParticularsField.setFilters(inputFilters);
            payerCodeField.setFilters(inputFilters);
            payerReferenceField.setFilters(inputFilters);
            payeeParticularsField.setFilters(inputFilters);
            payeeCodeField.setFilters(inputFilters);
            payeeReferenceField.setFilters(inputFilters);
        }

        @Override
        public final void hideCopyDownButton() {
            copyDownButton.setVisibility(View.GONE);
        }

        @Override
        public final void unlockPayerParticulars() {
            payerParticularsField.unlock();
        }

        @Override
        public final void unlockPayerCode() {
            payerCodeField.unlock();
        }

        @Override
        public final void setDoneOnPayerReference() {
            // Only the payer reference changes here. The payee reference keeps whatever IME action
            // it already had.
            payerReferenceField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        @Override
        public final void setPayerReference(@NonNull String payerReference) {
            payerReferenceField.setText(payerReference);
        }

        @Override
        public final void lockPayeeCode() {
            payeeCodeField.lock();
        }

        @Override
        public final void setPayeeParticulars(@NonNull String payeeParticulars) {
            payeeParticularsField.setText(payeeParticulars);
        }

        @Override
        public final void unlockPayerReference() {
            payerReferenceField.unlock();
        }

        @Override
        public final void setPayerCode(@NonNull String payerCode) {
            payerCodeField.setText(payerCode);
        }

        @Override
        public final void lockPayeeReference() {
            payeeReferenceField.lock();
        }

        @Override
        public final void setPayerParticulars(@NonNull String payerParticulars) {
            payerParticularsField.setText(payerParticulars);
        }

        @Override
        public final void setDoneOnPayeeReference() {
            // The payer reference gets Next so the keyboard moves on to the payee fields, and the
            // payee reference gets Done.
            payerReferenceField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            payeeReferenceField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        @Override
        public final void unlockPayeeParticulars() {
            payeeParticularsField.unlock();
        }
    };


    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.statement_details_fragment, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Cleared after super so the fragment holds no views of the destroyed hierarchy. presenter
        // is left in place.
        payerParticularsField = null;
        payerCodeField = null;
        payerReferenceField = null;

        payeeContainer = null;

        payeeParticularsField = null;
        payeeCodeField = null;
        payeeReferenceField = null;

        copyDownButton = null;

        internationalContainer = null;

        additionalInformationView = null;
        beneficiaryInformationView = null;
    }

    @Override
    public final void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen title goes to the host through notifyHost before any widget is looked up.
        notifyHost(getString(R.string.paymentdetailsactivity_title));

        // Each cast assumes the layout declares that id with the matching widget type; any other
        // type throws ClassCastException.
        payerParticularsField = (BNZEditText) view.findViewById(R.id.paymentDetails_payerParticulars);
        payerCodeField = (BNZEditText) view.findViewById(R.id.paymentDetails_payerCode);
        payerReferenceField = (BNZEditText) view.findViewById(R.id.paymentDetails_payerReference);
        copyDownButton = view.findViewById(R.id.paymentDetails_copyDownButton);

        payeeContainer = view.findViewById(R.id.paymentDetails_payeeContainer);

        payeeParticularsField = (BNZEditText) view.findViewById(R.id.paymentDetails_payeeParticulars);
        payeeCodeField = (BNZEditText) view.findViewById(R.id.paymentDetails_payeeCode);
        payeeReferenceField = (BNZEditText) view.findViewById(R.id.paymentDetails_payeeReference);

        internationalContainer = view.findViewById(R.id.paymentDetails_internationalContainer);

        additionalInformationView = (BNZTextView) view.findViewById(R.id.paymentDetails_additionalInformation);
        beneficiaryInformationView = (BNZTextView) view.findViewById(R.id.paymentDetails_beneficiaryInformation);

        // Section headers get the bold font and the copy-down label the semibold one.
        // setHeaderFont needs getContext(), so the fragment must be attached.
        setHeaderFont(view, R.id.paymentDetails_payerHeader, R.font.serranopro_bold);
        setHeaderFont(view, R.id.paymentDetails_payeeHeader, R.font.serranopro_bold);
        setHeaderFont(view, R.id.paymentDetails_additionalInformationHeader, R.font.serranopro_bold);
        setHeaderFont(view, R.id.paymentDetails_beneficiaryInformationHeader, R.font.serranopro_bold);
        setHeaderFont(view, R.id.paymentDetails_copyDownButtonTextView, R.font.serranopro_semibold);

        // Watchers are added before the initial setText calls further down, so those calls trigger
        // them just as typing does.
        payerParticularsField.addTextChangedListener(new StatementDescriptionWatcher(this));
        payerCodeField.addTextChangedListener(new StatementSecondFieldWatcher(this));
        payerReferenceField.addTextChangedListener(new StatementThirdFieldWatcher(this));

        // The click listener is attached whether or not the button is later shown.
        copyDownButton.setOnClickListener(new StatementDetailsClickListener(this));

        payeeParticularsField.addTextChangedListener(new StatementFourthFieldWatcher(this));
        payeeCodeField.addTextChangedListener(new StatementFifthFieldWatcher(this));
        payeeReferenceField.addTextChangedListener(new StatementSixthFieldWatcher(this));

        // Later views created on this same instance still find the widgets and get watchers above,
        // but they skip everything in this block.
        if (presenter == null) {
            // The helper's result is cast to AppComponent. injectStatementDetails must fill
            // presenter, which the next line reads.
            final AppComponent component = (AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2();
            component.injectStatementDetails(this);
            final AmountInputController controller = presenter;
            final Bundle arguments = getArguments();
            // controller.view is set before the arguments check, and every setup call below goes
            // through controller.view rather than straight to the widgets.
            controller.view = ProxyFactory.create(AmountInputController.AmountInputView.class, listener);
            if (arguments == null) {
                throw new UnsupportedOperationException("Attempted to use the payment details screen without providing an extras bundle.");
            }
            final BundleWrapper extras = new StatementDetailsIntentArgs(arguments);
            // Screen tracking is on by default; only an explicit false under "SDBWLPTA" skips it.
            if (extras.getBoolean("SDBWLPTA", true)) {
                controller.repository.trackScreen("PaymentDetails");
            }

            // Fall back to the default character set when none is supplied
            String validCharacters = extras.getString("SDBWVIC");
            // Null is turned into an empty string so that a missing "SDBWVIC" and a blank one take
            // the same path. For example, no extra gives null, then "", then the IBCharacterSet
            // resource.
            if (validCharacters == null) {
                validCharacters = "";
            }
            final String characterSet = StringUtil.isBlank(validCharacters) ? controller.context.getString(R.string.IBCharacterSet) : validCharacters;
            controller.view.setInputFilters(InputFilters.createInputFilters(12, characterSet));

            // The payee section shows unless "SDBWDPD" is explicitly false, and the lock mask
            // defaults to 0.
            final boolean showPayee = extras.getBoolean("SDBWDPD", true);
            final boolean lockAllFields = extras.getBoolean("SDBWLAF");
            final int lockedFields = extras.getInt("SDBWLFF", 0);

            // Each bit of lockedFields locks one field: payer particulars, code, reference, then payee particulars, code, reference
            if (lockAllFields) {
                // When lockAllFields is set, the mask is ignored. For example, lockAllFields true
                // with mask 5 still locks all six fields.
                controller.view.lockPayerParticulars();
                controller.view.lockPayerCode();
                controller.view.lockPayerReference();
                controller.view.lockPayeeParticulars();
                controller.view.lockPayeeCode();
                controller.view.lockPayeeReference();
            } else if (lockedFields == 0) {
                controller.view.unlockPayerParticulars();
                controller.view.unlockPayerCode();
                controller.view.unlockPayerReference();
                controller.view.unlockPayeeParticulars();
                controller.view.unlockPayeeCode();
                controller.view.unlockPayeeReference();
            } else {
                // Every field is explicitly locked or unlocked, so no earlier lock state survives.
                // For example, mask 5 (binary 000101) locks payer particulars and payer reference
                // and unlocks the other four, while mask -1 has every bit set and locks all six.
                if ((lockedFields & 1) == 1) {
                    controller.view.lockPayerParticulars();
                } else {
                    controller.view.unlockPayerParticulars();
                }
                if ((lockedFields & 2) == 2) {
                    controller.view.lockPayerCode();
                } else {
                    controller.view.unlockPayerCode();
                }
                if ((lockedFields & 4) == 4) {
                    controller.view.lockPayerReference();
                } else {
                    controller.view.unlockPayerReference();
                }
                if ((lockedFields & 8) == 8) {
                    controller.view.lockPayeeParticulars();
                } else {
                    controller.view.unlockPayeeParticulars();
                }
                // 0x10 and 0x20 are 16 and 32, the payee code and payee reference bits.
                if ((lockedFields & 0x10) == 16) {
                    controller.view.lockPayeeCode();
                } else {
                    controller.view.unlockPayeeCode();
                }
                if ((lockedFields & 0x20) == 32) {
                    controller.view.lockPayeeReference();
                } else {
                    controller.view.unlockPayeeReference();
                }
            }

            // Copying down needs a visible payee section with at least one editable payee field
            boolean copyDownEnabled = false;
            // The condition holds when the mask is 0 or negative, or when it leaves at least one
            // payee bit clear. Copy-down is then enabled only if lockAllFields is false and the
            // payee section shows. For example, mask 56 (8+16+32) locks every payee field and
            // disables copy-down, while mask 7 keeps it enabled.
            if (lockedFields <= 0 || (lockedFields & 8) != 8 || (lockedFields & 0x10) != 16 || (lockedFields & 0x20) != 32) {
                copyDownEnabled = !lockAllFields && showPayee;
            }
            // inputEnabled is read again below to decide which reference field gets the Done
            // action.
            controller.inputEnabled = copyDownEnabled;
            // The controller keeps the flag.
            if (copyDownEnabled) {
                controller.view.showCopyDownButton();
            } else {
                controller.view.hideCopyDownButton();
            }
            // Done goes on the payee reference only when the payee section shows and copy-down is
            // enabled. For example, payee shown with mask 56 leaves Done on the payer reference.
            if (showPayee) {
                controller.view.showPayeeDetails();
                if (controller.inputEnabled) {
                    controller.view.setDoneOnPayeeReference();
                } else {
                    controller.view.setDoneOnPayerReference();
                }
            } else {
                // A hidden payee section always puts Done on the payer reference.
                controller.view.hidePayeeDetails();
                controller.view.setDoneOnPayerReference();
            }

            // inputState is assigned before the null check. The cast throws ClassCastException if
            // the extra holds some other type.
            final PayerPayeeStatementDetails details = (PayerPayeeStatementDetails) extras.getSerializable("SDBWSD");
            controller.inputState = details;
            if (details == null) {
                throw new UnsupportedOperationException("Attempted to use the payment details screen without a valid EXTRA_STATEMENT_DETAILS bundle property.");
            }
            // A null from normalise becomes an empty string.
            final String payerParticulars = StringUtil.trimNullable(details.payerParticulars);
            // Each value is trimmed before display. The first read goes through details and the
            // rest through controller.inputState, which is the same object.
            controller.view.setPayerParticulars(payerParticulars == null ? "" : payerParticulars);
            final String payerCode = StringUtil.trimNullable(controller.inputState.payerCode);
            controller.view.setPayerCode(payerCode == null ? "" : payerCode);
            final String payerReference = StringUtil.trimNullable(controller.inputState.payerReference);
            controller.view.setPayerReference(payerReference == null ? "" : payerReference);
            final String payeeParticulars = StringUtil.trimNullable(controller.inputState.payeeParticulars);
            controller.view.setPayeeParticulars(payeeParticulars == null ? "" : payeeParticulars);
            final String payeeCode = StringUtil.trimNullable(controller.inputState.payeeCode);
            controller.view.setPayeeCode(payeeCode == null ? "" : payeeCode);
            final String payeeReference = StringUtil.trimNullable(controller.inputState.payeeReference);
            controller.view.setPayeeReference(payeeReference == null ? "" : payeeReference);

            final PayerPayeeStatementDetails statementDetails = controller.inputState;
            // Only RecurringStatementDetails carries the extra text.
            if (statementDetails instanceof RecurringStatementDetails) {
                // Both texts are filled in before the international section is made visible.
                final RecurringStatementDetails internationalDetails = (RecurringStatementDetails) statementDetails;
                controller.view.setAdditionalInformation(internationalDetails.additionalInformation);
                controller.view.setBeneficiaryInformation(internationalDetails.beneficiaryInformation);
                controller.view.showInternationalDetails();
            } else {
                // Any details type other than RecurringStatementDetails hides the international
                // section.
                controller.view.hideInternationalDetails();
            }
        }
    }

    /**
     * Finds the view with id dest under parent and applies the font resource. The id must name a
     * TextView or subclass, and getContext() must be non-null.
     */
    public final void setHeaderFont(final View parent, final Integer dest, @FontRes final Integer font) {
        ((TextView) parent.findViewById(dest)).setTypeface(ResourcesCompat.getFont(this.getContext(), font));
    }
}

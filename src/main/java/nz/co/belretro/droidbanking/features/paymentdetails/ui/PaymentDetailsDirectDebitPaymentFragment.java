/*
 * Shows a direct debit payment as four form cells backed by an injected
 * PaymentDetailsFromBulkViewLogic: amount, payment date, initiator name and an optional hash
 * total. The constructor injects the logic. inflateContent binds the layout to it and registers it
 * with the base view logic as both bulkPaymentLogic and contentLogic. onViewCreated attaches the
 * callbacks for progress, the date picker and dismissal, and onResume and onPause keep the logic
 * registered on its event bus only while the fragment is resumed. showPayment checks nothing about
 * the payment, so a null amount or initiator info surfaces as a NullPointerException.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.ui;

import android.text.InputType;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import javax.inject.Inject;

import app.media.ActivityUtils;

import app.injection.PersonalDaggerHelper;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.domain.payments.PaymentInitiatorInfo;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBulkPaymentBaseViewLogic;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.FromBulkDatePickerClickListener;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsFromBulkViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.ui.datepicker.QuickDatePickerDialogFragment;
import nz.co.belretro.droidbanking.util.DateFormats;

import app.databinding7.PaymentDetailsFormBinding;

import app.feed.chart.AppComponent;

public class PaymentDetailsDirectDebitPaymentFragment extends PaymentDetailsBaseFragment {
    /**
     * Injected in the constructor, so it is non-null for every lifecycle method and for
     * showPayment.
     */
    @Inject
    public PaymentDetailsFromBulkViewLogic logic;

    /**
     * Callbacks through which the logic drives the UI; progress goes to the inherited
     * viewLogicListener.
     */
    public final PaymentDetailsBulkPaymentBaseViewLogic.PaymentDetailsView listener =
            new PaymentDetailsBulkPaymentBaseViewLogic.PaymentDetailsView() {
                @Override
                public final void showLoading(@NonNull String message) {
                    viewLogicListener.showProgress(message);
                }

                @Override
                public final void showDatePicker(@NonNull Date date, @NonNull Date minDate, @NonNull Date maxDate) {
                    // The date picker dialog uses the tag "PaymentDate", the same tag the bulk
                    // payment screen uses.
                    QuickDatePickerDialogFragment.show(getActivity(), date, minDate, maxDate, "PaymentDate");
                }

                @Override
                public final void dismissDatePicker() {
                    // Dismissing only hides the soft keyboard.
                    ActivityUtils.hideKeyboard(getActivity());
                }
            };

    /**
     * The injection runs here, so the reflective no-arg construction in the activity produces a
     * usable fragment.
     */
    public PaymentDetailsDirectDebitPaymentFragment() {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectDirectDebitFragment(this);
    }

    @Override
    public final void inflateContent(@NonNull LayoutInflater inflater, @NonNull FrameLayout content) {
        PaymentDetailsFormBinding binding = PaymentDetailsFormBinding.inflate(inflater, content, true);
        PaymentDetailsFromBulkViewLogic.FromBulkFormCells formCells = logic.formCells;
        // Dark mode is set on all four cells before the layout is bound.
        formCells.firstFormCell.enableDarkMode();
        formCells.secondFormCell.enableDarkMode();
        formCells.thirdFormCell.enableDarkMode();
        formCells.fourthFormCell.enableDarkMode();

        binding.setViewModel(logic);
        // The same logic object serves both roles in the inherited view logic.
        viewLogic.bulkPaymentLogic = logic;
        viewLogic.contentLogic = logic;
    }

    @Override
    public final void onPause() {
        super.onPause();
        PaymentDetailsBulkPaymentBaseViewLogic baseLogic = logic;
        // Paired with the register call in onResume so that bus events reach the logic only while
        // the fragment is resumed.
        baseLogic.eventBus.unregister(baseLogic);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PaymentDetailsBulkPaymentBaseViewLogic baseLogic = logic;
        baseLogic.eventBus.register(baseLogic);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The logic can call the listener only after this attach, which needs the view to exist.
        logic.attachView(listener);
    }

    @Override
    public final void showPayment(@NonNull BasePayment payment) {
        PaymentDetailsFromBulkViewLogic.FromBulkFormCells formCells = logic.formCells;
        Context context = logic.context;
        formCells.firstFormCell.text.set(context.getString(R.string.Amount));
        // Hides the currency symbols and the minus sign and shows grouping separators.
        String amount = payment.amount.format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide);
        SGCellFormModel amountCell = formCells.firstFormCell;
        amountCell.value.set(amount);
        amountCell.makeReadOnly();
        // The payment rules pick for each payment either a picker click listener or a read-only
        // date cell.
        SGCellFormModel dateCell = formCells.secondFormCell;
        dateCell.text.set(context.getString(R.string.Date));
        dateCell.value.set(DateFormats.formatDateOrDefault(null, payment.paymentDate));
        if (logic.payeeLookup.canEdit(payment)) {
            dateCell.clickListener.set(new FromBulkDatePickerClickListener(logic));
        } else {
            dateCell.makeReadOnly();
        }
        SGCellFormModel initiatorCell = formCells.thirdFormCell;
        // The initiator name is always shown, read-only, in up to three multi-line text lines.
        initiatorCell.text.set(context.getString(R.string.PaymentDetailsDirectDebitPayment_InitiatorName));
        PaymentInitiatorInfo initiatorInfo = payment.initiatorInfo;
        initiatorCell.value.set(initiatorInfo.name);
        initiatorCell.maxLines.set(3);
        initiatorCell.keyboardInputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        initiatorCell.makeReadOnly();
        // Only when initiator info carries a hash total is the fourth cell made visible and
        // filled; otherwise it is hidden.
        boolean hasHashTotal = initiatorInfo.hasHashTotal();
        SGCellFormModel hashTotalCell = formCells.fourthFormCell;
        if (hasHashTotal) {
            hashTotalCell.visible.set(true);
            hashTotalCell.text.set(context.getString(R.string.PaymentDetailsBulkPayment_HashTotal));
            hashTotalCell.makeReadOnly();
            hashTotalCell.maxLines.set(3);
            hashTotalCell.keyboardInputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            hashTotalCell.value.set(initiatorInfo.hashTotal);
            // Clears a secondary value that could remain on the reused cell from an earlier
            // payment.
            hashTotalCell.secondaryValue.set(null);
        } else {
            hashTotalCell.visible.set(false);
        }
    }
}

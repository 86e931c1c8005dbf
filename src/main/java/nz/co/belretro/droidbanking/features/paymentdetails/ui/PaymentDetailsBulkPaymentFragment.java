/*
 * Shows a bulk payment as three form cells: amount, payment date and an optional hash total, all
 * backed by an injected PaymentDetailsToBulkViewLogic. The constructor injects the logic.
 * inflateContent binds the layout to it and registers it as the base view logic's contentLogic,
 * and onViewCreated attaches the view callbacks the logic uses. onResume and onPause register and
 * unregister the logic on its event bus, so it receives events only while the fragment is resumed.
 * showPayment writes the payment's values into the logic's shared cells, which the bound layout
 * displays.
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
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBulkPaymentBaseViewLogic;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsToBulkViewLogic;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.ToBulkDatePickerClickListener;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.ui.datepicker.QuickDatePickerDialogFragment;
import nz.co.belretro.droidbanking.util.DateFormats;

import app.databinding7.PaymentFormBinding;

import app.feed.chart.AppComponent;

public class PaymentDetailsBulkPaymentFragment extends PaymentDetailsBaseFragment {
    /**
     * Filled in by the constructor's injection call, so it is set before any lifecycle method or
     * showPayment runs.
     */
    @Inject
    public PaymentDetailsToBulkViewLogic logic;

    /**
     * Callbacks the logic invokes once attachView has been called; each one needs the fragment's
     * activity, so they are only meaningful while attached.
     */
    public final PaymentDetailsBulkPaymentBaseViewLogic.PaymentDetailsView listener =
            new PaymentDetailsBulkPaymentBaseViewLogic.PaymentDetailsView() {
                @Override
                public final void showLoading(@NonNull String message) {
                    // Progress display goes through the inherited viewLogicListener rather than
                    // being drawn here.
                    viewLogicListener.showProgress(message);
                }

                @Override
                public final void showDatePicker(@NonNull Date date, @NonNull Date minDate, @NonNull Date maxDate) {
                    // The picker is bounded by minDate and maxDate and shown under the tag
                    // "PaymentDate".
                    QuickDatePickerDialogFragment.show(getActivity(), date, minDate, maxDate, "PaymentDate");
                }

                @Override
                public final void dismissDatePicker() {
                    // Dismissing only hides the soft keyboard; the dialog itself is not touched
                    // here.
                    ActivityUtils.hideKeyboard(getActivity());
                }
            };

    public PaymentDetailsBulkPaymentFragment() {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectBulkPayment(this);
    }

    @Override
    public final void inflateContent(@NonNull LayoutInflater inflater, @NonNull FrameLayout content) {
        // The binding is attached straight into the content frame because the last argument is
        // true.
        PaymentFormBinding binding = PaymentFormBinding.inflate(inflater, content, true);
        PaymentDetailsToBulkViewLogic.ToBulkFormCells formCells = logic.formCells;
        // All three cells are switched to dark mode before binding so the first render already
        // uses it.
        formCells.firstFormCell.enableDarkMode();
        formCells.secondFormCell.enableDarkMode();
        formCells.thirdFormCell.enableDarkMode();

        binding.setModel(logic);
        // Lets the inherited view logic reach this fragment's form logic.
        viewLogic.contentLogic = logic;
    }

    @Override
    public final void onPause() {
        super.onPause();
        PaymentDetailsBulkPaymentBaseViewLogic baseLogic = logic;
        // Mirrors the register call in onResume; a second register without this unregister would
        // pair wrongly with the bus.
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
        // Attached after the view exists, so the date picker and progress callbacks can reach a
        // live activity.
        logic.attachView(listener);
    }

    @Override
    public final void showPayment(@NonNull BasePayment payment) {
        // Preconditions: a non-bulk payment or a null amount throws IllegalArgumentException
        // before any cell is changed.
        if (!payment.isBulkPayment()) {
            throw new IllegalArgumentException("Payment is not classified as a bulk payment.");
        }
        if (payment.amount == null) {
            throw new IllegalArgumentException("Unexpected null payment amount.");
        }
        PaymentDetailsToBulkViewLogic.ToBulkFormCells formCells = logic.formCells;
        Context context = logic.context;
        formCells.firstFormCell.text.set(context.getString(R.string.Amount));
        // Currency prefix, suffix and minus sign are hidden and thousands separators shown, so a
        // negative amount appears unsigned with grouping.
        String amount = payment.amount.format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide);
        SGCellFormModel amountCell = formCells.firstFormCell;
        amountCell.value.set(amount);
        amountCell.makeReadOnly();
        SGCellFormModel dateCell = formCells.secondFormCell;
        dateCell.text.set(context.getString(R.string.Date));
        dateCell.value.set(DateFormats.formatDateOrDefault(null, payment.paymentDate));
        // The payment rules decide per payment whether the date cell opens the picker or stays
        // read-only.
        if (logic.paymentPresenter.canEdit(payment)) {
            dateCell.clickListener.set(new ToBulkDatePickerClickListener(logic));
        } else {
            dateCell.makeReadOnly();
        }
        // The hash total cell is shown only when the initiator info reports one; otherwise it is
        // hidden and left unfilled.
        boolean hasHashTotal = payment.initiatorInfo.hasHashTotal();
        SGCellFormModel hashTotalCell = formCells.thirdFormCell;
        if (hasHashTotal) {
            hashTotalCell.visible.set(true);
            hashTotalCell.text.set(context.getString(R.string.PaymentDetailsBulkPayment_HashTotal));
            hashTotalCell.makeReadOnly();
            // Allows up to three lines of multi-line text input with suggestions turned off for
            // the hash total.
            hashTotalCell.maxLines.set(3);
            hashTotalCell.keyboardInputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            hashTotalCell.value.set(payment.initiatorInfo.hashTotal);
            // Clears any secondary value that a previous payment may have left on this shared
            // cell.
            hashTotalCell.secondaryValue.set(null);
        } else {
            hashTotalCell.visible.set(false);
        }
    }

}

/*
 * Shows a tax payment as four form cells backed by an injected PaymentDetailsTaxPaymentViewLogic.
 * In order they hold the tax type, an optional period end date, the amount and the payment date.
 * The constructor injects the logic, inflateContent binds it to the layout and to the base view
 * logic's contentLogic, and onViewCreated attaches the date picker callbacks. onResume and onPause
 * register and unregister the logic on its event bus. showPayment stores the payment on the logic,
 * validates it, then fills the cells; only the date cell can become interactive.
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
import androidx.databinding.ObservableBoolean;

import java.util.Date;

import javax.inject.Inject;

import app.media.ActivityUtils;

import app.injection.PersonalDaggerHelper;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.domain.payments.PaymentType;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsDomesticPaymentBaseViewLogic;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.TaxPaymentDatePickerClickListener;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsTaxPaymentViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.ui.datepicker.QuickDatePickerDialogFragment;
import nz.co.belretro.droidbanking.util.DateFormats;

import app.databinding7.PaymentDetailsTaxPaymentFragmentBinding;

import app.feed.chart.AppComponent;

public class PaymentDetailsTaxPaymentFragment extends PaymentDetailsBaseFragment {
    @Inject
    public PaymentDetailsTaxPaymentViewLogic logic;

    /**
     * Date picker callbacks shared in shape with the domestic screen, including its
     * "PaymentDateDomestic" tag.
     */
    public final PaymentDetailsDomesticPaymentBaseViewLogic.DomesticPaymentView listener =
            new PaymentDetailsDomesticPaymentBaseViewLogic.DomesticPaymentView() {
                @Override
                public final void showDatePicker(@NonNull Date date, @NonNull Date minDate, @NonNull Date maxDate) {
                    QuickDatePickerDialogFragment.show(getActivity(), date, minDate, maxDate, "PaymentDateDomestic");
                }

                @Override
                public final void dismissDatePicker() {
                    ActivityUtils.hideKeyboard(getActivity());
                }
            };

    public PaymentDetailsTaxPaymentFragment() {
        // The injection runs here, so the reflectively created fragment already holds its logic.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectTaxPayment(this);
    }

    @Override
    public final void inflateContent(@NonNull LayoutInflater inflater, @NonNull FrameLayout content) {
        PaymentDetailsTaxPaymentFragmentBinding binding = PaymentDetailsTaxPaymentFragmentBinding.inflate(inflater, content, true);
        PaymentDetailsTaxPaymentViewLogic.TaxPaymentFormCells formCells = logic.cells;
        // All four cells get dark mode before the binding is set.
        formCells.firstFormCell.enableDarkMode();
        formCells.secondFormCell.enableDarkMode();
        formCells.thirdFormCell.enableDarkMode();
        formCells.fourthFormCell.enableDarkMode();

        binding.setPaymentFormModel(logic);
        // Hands this logic to the inherited view logic as its content logic.
        viewLogic.contentLogic = logic;
    }

    @Override
    public final void onPause() {
        super.onPause();
        PaymentDetailsDomesticPaymentBaseViewLogic baseLogic = logic;
        // Balances the register in onResume so the logic only hears events while the fragment is
        // resumed.
        baseLogic.eventBus.unregister(baseLogic);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PaymentDetailsDomesticPaymentBaseViewLogic baseLogic = logic;
        baseLogic.eventBus.register(baseLogic);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached once the view exists so picker requests can reach an activity.
        logic.attachView(listener);
    }

    @Override
    public final void showPayment(@NonNull BasePayment payment) {
        // Stored before validation, so a rejected payment is still left on the logic.
        logic.payment = payment;
        // Preconditions: the type code must be TaxPayment and the amount non-null, otherwise
        // IllegalArgumentException is thrown before any cell changes.
        if (payment.paymentType.code != PaymentType.PaymentTypeCode.TaxPayment) {
            throw new IllegalArgumentException("Invalid payment type supplied");
        }
        if (payment.amount == null) {
            throw new IllegalArgumentException("Unexpected null payment amount");
        }
        PaymentDetailsTaxPaymentViewLogic.TaxPaymentFormCells formCells = logic.cells;
        Context context = logic.context;
        // The third cell holds the amount here, unlike the other screens, where the amount is in
        // the first cell.
        formCells.thirdFormCell.text.set(context.getString(R.string.Amount));
        String amount = payment.amount.format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide);
        SGCellFormModel amountCell = formCells.thirdFormCell;
        amountCell.value.set(amount);
        // Read-only is set through the two flags directly rather than through makeReadOnly.
        amountCell.editable.set(false);
        amountCell.readOnly.set(true);
        Date periodEndDate = payment.taxEndPeriodDate;
        ObservableBoolean periodEndDateVisible = formCells.isExpanded;
        SGCellFormModel periodEndDateCell = formCells.secondFormCell;
        // isExpanded shows the period end cell only when the date exists; otherwise the cell is
        // hidden without being filled.
        if (periodEndDate != null) {
            periodEndDateCell.text.set(context.getString(R.string.PaymentDetailsTaxPayment_PeriodEndDate));
            periodEndDateCell.value.set(DateFormats.formatDateOrDefault(null, payment.taxEndPeriodDate));
            periodEndDateVisible.set(true);
        } else {
            periodEndDateVisible.set(false);
        }
        // The period end cell is locked whether or not it is visible.
        periodEndDateCell.editable.set(false);
        periodEndDateCell.readOnly.set(true);
        SGCellFormModel taxTypeCell = formCells.firstFormCell;
        taxTypeCell.text.set(context.getString(R.string.PaymentDetailsTaxPayment_TaxType));
        taxTypeCell.value.set(payment.taxTypeName);
        taxTypeCell.editable.set(false);
        taxTypeCell.readOnly.set(true);
        // The tax type name may wrap over up to three lines of multi-line text with suggestions
        // off.
        taxTypeCell.maxLines.set(3);
        taxTypeCell.keyboardInputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // The fourth cell holds the payment date, the only cell that may receive a click listener.
        SGCellFormModel dateCell = formCells.fourthFormCell;
        dateCell.text.set(context.getString(R.string.Date));
        dateCell.value.set(DateFormats.formatDateOrDefault(null, payment.paymentDate));
        // The payment rules decide per payment whether tapping the date opens the picker or the
        // cell stays read-only.
        if (logic.payeeLookup.canEdit(payment)) {
            dateCell.clickListener.set(new TaxPaymentDatePickerClickListener(logic));
        } else {
            dateCell.makeReadOnly();
        }
    }

}

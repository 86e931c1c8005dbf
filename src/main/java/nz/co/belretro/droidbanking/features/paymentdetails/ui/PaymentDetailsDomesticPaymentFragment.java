/*
 * Shows a domestic payment as an amount cell, a date cell and a status cell that appears only for
 * processed payments, all backed by an injected PaymentDetailsDomesticViewLogic. The constructor
 * injects the logic, inflateContent binds the layout to it, and onViewCreated attaches the date
 * picker callbacks. onResume and onPause register and unregister the logic on its event bus.
 * showPayment stores the payment on the logic before filling its cells, so the logic's date picker
 * handling sees the current payment.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.ui;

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
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsDomesticPaymentBaseViewLogic;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.DomesticDatePickerClickListener;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsDomesticViewLogic;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.ui.datepicker.QuickDatePickerDialogFragment;
import nz.co.belretro.droidbanking.util.DateFormats;

import app.databinding7.PaymentDetailsDomesticPaymentFragmentBinding;

import app.feed.chart.AppComponent;

public class PaymentDetailsDomesticPaymentFragment extends PaymentDetailsBaseFragment {
    @Inject
    public PaymentDetailsDomesticViewLogic logic;

    /**
     * Only the date picker callbacks exist here; this view interface has no progress callback.
     */
    public final PaymentDetailsDomesticPaymentBaseViewLogic.DomesticPaymentView listener =
            new PaymentDetailsDomesticPaymentBaseViewLogic.DomesticPaymentView() {
                @Override
                public final void showDatePicker(@NonNull Date date, @NonNull Date minDate, @NonNull Date maxDate) {
                   // Uses the tag "PaymentDateDomestic", distinct from the bulk screens'
                   // "PaymentDate".
                   QuickDatePickerDialogFragment.show(getActivity(), date, minDate, maxDate, "PaymentDateDomestic");
                }

                @Override
                public final void dismissDatePicker() {
                    ActivityUtils.hideKeyboard(getActivity());
                }
            };

    public PaymentDetailsDomesticPaymentFragment() {
        // Injection in the constructor makes the logic field usable right after reflective
        // construction.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectDomesticPayment(this);
    }

    @Override
    public final void inflateContent(@NonNull LayoutInflater inflater, @NonNull FrameLayout content) {
        PaymentDetailsDomesticPaymentFragmentBinding binding = PaymentDetailsDomesticPaymentFragmentBinding.inflate(inflater, content, true);
        PaymentDetailsDomesticViewLogic.DomesticFormCells formCells = logic.cells;
        formCells.firstFormCell.enableDarkMode();
        formCells.secondFormCell.enableDarkMode();
        formCells.thirdFormCell.enableDarkMode();

        // Binds the logic as the layout's model; no contentLogic is handed to the inherited view
        // logic here.
        binding.setPaymentModel(logic);
    }

    @Override
    public final void onPause() {
        super.onPause();
        PaymentDetailsDomesticPaymentBaseViewLogic baseLogic = logic;
        // Undoes the register in onResume so events stop while paused.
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
        // Attaching after the view exists lets the logic open the picker against the current
        // activity.
        logic.attachView(listener);
    }

    @Override
    public final void showPayment(@NonNull BasePayment payment) {
        // The payment is stored first so the date picker listener, which receives the logic, works
        // on this payment.
        logic.payment = payment;
        PaymentDetailsDomesticViewLogic.DomesticFormCells formCells = logic.cells;
        Context context = logic.context;
        formCells.firstFormCell.text.set(context.getString(R.string.Amount));
        // Shown without currency symbols or a minus sign but with thousands separators.
        String amount = payment.amount.format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide);
        SGCellFormModel amountCell = formCells.firstFormCell;
        amountCell.value.set(amount);
        amountCell.makeReadOnly();
        SGCellFormModel dateCell = formCells.secondFormCell;
        dateCell.text.set(context.getString(R.string.Date));
        dateCell.value.set(DateFormats.formatDateOrDefault(null, payment.paymentDate));
        // The payment rules decide per payment whether tapping the date opens the picker.
        if (logic.dataSource.canEdit(payment)) {
            dateCell.clickListener.set(new DomesticDatePickerClickListener(logic));
        } else {
            dateCell.makeReadOnly();
        }
        BasePayment.PaymentStatus status = payment.status;
        BasePayment.PaymentStatus processed = BasePayment.PaymentStatus.Processed;
        // isExpanded controls whether the status cell is visible.
        ObservableBoolean statusVisible = formCells.isExpanded;
        // Only Processed shows a status. The cell then displays Processed's display text, and any
        // other status hides the cell without filling it.
        if (status == processed) {
            statusVisible.set(true);
            SGCellFormModel statusCell = formCells.thirdFormCell;
            statusCell.makeReadOnly();
            statusCell.text.set(context.getString(R.string.PaymentDetails_Status));
            statusCell.value.set(processed.displayText());
        } else {
            statusVisible.set(false);
        }
    }
}

/*
 * Click handler for the tax payment date. It asks PaymentDetailsTaxPaymentViewLogic to show the
 * picker and registers a callback. The callback stores the chosen date, cut to midnight by
 * LocalDate, on the payment and shows it formatted in cells.fourthFormCell. The callback runs only
 * for date events tagged "PaymentDateDomestic".
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Date;

import org.joda.time.LocalDate;

import nz.co.belretro.droidbanking.util.DateFormats;

public final class TaxPaymentDatePickerClickListener implements View.OnClickListener {
    public final PaymentDetailsTaxPaymentViewLogic logic;

    public TaxPaymentDatePickerClickListener(final PaymentDetailsTaxPaymentViewLogic logic) {
      this.logic = logic;
    }

    @Override
    public void onClick(View v) {
        logic.showDatePicker(new PaymentDetailsDomesticPaymentBaseViewLogic.DateSelectionListener() {
          @Override
          public void onDateSelected(@NonNull final Date date) {
            logic.payment.paymentDate = new LocalDate(date).toDate();
            logic.cells.fourthFormCell.value.set(DateFormats.formatDateOrDefault(null, date));
          }
        });
    }
  }

/*
 * Click handler for the bulk "from" screen. It asks PaymentDetailsFromBulkViewLogic to show the
 * date picker and registers a callback. The callback stores the chosen date on the payment and
 * puts the formatted date into formCells.secondFormCell. The callback fires only for date events
 * tagged "PaymentDate", which the bulk base logic accepts.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Date;

import org.joda.time.LocalDate;

import nz.co.belretro.droidbanking.util.DateFormats;

public final class FromBulkDatePickerClickListener implements View.OnClickListener {
    public final PaymentDetailsFromBulkViewLogic logic;

    public FromBulkDatePickerClickListener(final PaymentDetailsFromBulkViewLogic logic) {
      this.logic = logic;
    }

    @Override
    public void onClick(View v) {
        logic.showDatePicker(new PaymentDetailsDomesticPaymentBaseViewLogic.DateSelectionListener() {
          @Override
          public void onDateSelected(@NonNull final Date date) {
            // LocalDate drops the time part, so the stored date is midnight of the chosen day.
            logic.payment.paymentDate = new LocalDate(date).toDate();
            logic.formCells.secondFormCell.value.set(DateFormats.formatDateOrDefault(null, date));
          }
        });
    }
  }

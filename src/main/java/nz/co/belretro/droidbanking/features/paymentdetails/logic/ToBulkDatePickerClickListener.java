/*
 * Click handler for the bulk "to" date. It asks PaymentDetailsToBulkViewLogic to show the picker.
 * On a date event tagged "PaymentDate", it stores the date at midnight, since LocalDate drops the
 * time, and shows it formatted in formCells.secondFormCell.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Date;

import org.joda.time.LocalDate;

import nz.co.belretro.droidbanking.util.DateFormats;

public final class ToBulkDatePickerClickListener implements View.OnClickListener {
  public final PaymentDetailsToBulkViewLogic logic;

  public ToBulkDatePickerClickListener(final PaymentDetailsToBulkViewLogic logic) {
    this.logic = logic;
  }

  @Override
  public void onClick(View v) {
    logic.showDatePicker(new PaymentDetailsDomesticPaymentBaseViewLogic.DateSelectionListener() {
      @Override
      public void onDateSelected(@NonNull final Date date) {
        logic. payment.paymentDate = new LocalDate(date).toDate();
        logic.formCells.secondFormCell.value.set(DateFormats.formatDateOrDefault(null, date));
      }
    });
  }
}

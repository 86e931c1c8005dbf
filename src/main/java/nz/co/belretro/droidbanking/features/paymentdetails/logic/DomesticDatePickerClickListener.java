/*
 * Click handler that opens the payment date picker through a PaymentDetailsDomesticViewLogic. When
 * a date is chosen, it stores that date on the logic's payment and shows the formatted date in the
 * second form cell. The callback runs only when the logic receives a date event tagged
 * "PaymentDateDomestic".
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Date;

import org.joda.time.LocalDate;

import nz.co.belretro.droidbanking.util.DateFormats;

public final class DomesticDatePickerClickListener implements View.OnClickListener {
    public final PaymentDetailsDomesticViewLogic logic;

    public DomesticDatePickerClickListener(final PaymentDetailsDomesticViewLogic logic) {
      this.logic = logic;
    }

    @Override
    public void onClick(View v) {
       logic.showDatePicker(new PaymentDetailsDomesticPaymentBaseViewLogic.DateSelectionListener() {
         @Override
         public void onDateSelected(@NonNull Date date) {
           // Joda's LocalDate drops the time of day. For example, 14:30 on a day is stored as
           // midnight of that day in the default zone.
           logic.payment.paymentDate = new LocalDate(date).toDate();
           logic.cells.secondFormCell.value.set(DateFormats.formatDateOrDefault(null, date));
         }
       });
    }
  }

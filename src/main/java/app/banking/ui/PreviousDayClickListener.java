/*
 * Click handler that moves a date picker's selected date back one day and shows the result through
 * updateDisplay.
 */
package app.banking.ui;

import android.view.View;

import java.util.Calendar;

import nz.co.belretro.droidbanking.ui.widgets.BNZDatePickerWidget;

public final class PreviousDayClickListener implements View.OnClickListener {
    public final BNZDatePickerWidget datePicker;

    public PreviousDayClickListener(BNZDatePickerWidget datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(View view) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(datePicker.selectedDate);
        // Going back from the first day of a month lands on the previous month's last day, and the
        // year also rolls back when needed.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        datePicker.updateDisplay(cal.getTime());
    }
}

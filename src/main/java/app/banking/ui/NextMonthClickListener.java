/*
 * Click handler that moves a date picker's selected date forward one month and shows the result
 * through updateDisplay.
 */
package app.banking.ui;

import android.view.View;

import java.util.Calendar;

import nz.co.belretro.droidbanking.ui.widgets.BNZDatePickerWidget;

public final class NextMonthClickListener implements View.OnClickListener {
    public final BNZDatePickerWidget datePicker;

    public NextMonthClickListener(BNZDatePickerWidget datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(View view) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(datePicker.selectedDate);
        // When the next month is shorter, Calendar clamps the day to that month's last day rather
        // than overflowing.
        cal.add(Calendar.MONTH, 1);
        datePicker.updateDisplay(cal.getTime());
    }
}

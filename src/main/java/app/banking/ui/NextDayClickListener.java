/*
 * Click handler that moves a date picker's selected date forward one day and shows the result
 * through updateDisplay.
 */
package app.banking.ui;

import android.view.View;

import java.util.Calendar;

import nz.co.belretro.droidbanking.ui.widgets.BNZDatePickerWidget;

public final class NextDayClickListener implements View.OnClickListener {
    public final BNZDatePickerWidget datePicker;

    public NextDayClickListener(BNZDatePickerWidget datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(View view) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(datePicker.selectedDate);
        // Calendar rolls the month and year over, so the last day of a month becomes the first day
        // of the next.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        datePicker.updateDisplay(cal.getTime());
    }
}

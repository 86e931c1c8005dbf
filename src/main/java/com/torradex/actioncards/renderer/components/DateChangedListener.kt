package com.torradex.actioncards.renderer.components

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class DateChangedListener(
    val adapter: DatePicker.DateDropdownAdapter, val picker: DatePicker
) : android.widget.DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: android.widget.DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // The widget's month runs from 0 and LocalDate's from 1, so 0 maps to January. The chosen
        // date is stored at midnight.
        picker.currentSelectedDate = LocalDateTime.of(LocalDate.of(year, month + 1, dayOfMonth), LocalTime.of(0, 0, 0))
        // After the throttle delay the chosen date is written to form state, as onCreate writes the
        // initial one, and the row is redrawn.
        adapter.itemHelper.run(
            Runnable { adapter.stateManager.putValue(picker.currentSelectedDate.toString(), picker.props.cardId, picker.props.name) },
            NotifyAdapterAction(adapter)
        )
    }
}

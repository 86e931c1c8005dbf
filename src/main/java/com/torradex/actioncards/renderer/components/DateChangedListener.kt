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
        adapter.itemHelper.run(androidx.core.content.res.a_2(1, adapter, picker), NotifyAdapterAction(adapter))
    }
}

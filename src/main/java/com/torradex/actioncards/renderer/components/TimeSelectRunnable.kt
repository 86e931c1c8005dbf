/*
 * Copies a chosen hour and minute into the picker's selected fields.
 */
package com.torradex.actioncards.renderer.components

class TimeSelectRunnable(
  val picker: TimePicker,
  val hour: Int,
  val minute: Int
) : Runnable {
  override fun run() {
    picker.selectedHours = hour
    picker.selectedMinutes = minute
  }
}

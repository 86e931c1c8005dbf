/*
 * Turns each time change of an Android TimePicker into a selection update and a change action,
 * both handed to the adapter's itemHelper to run.
 */
package com.torradex.actioncards.renderer.components

class TimePickerChangeListener(
  val owner: TimePicker.TimeAdapter,
  val picker: TimePicker
) : android.widget.TimePicker.OnTimeChangedListener {
  override fun onTimeChanged(timePicker: android.widget.TimePicker?, hours: Int, minutes: Int) {
    val updateAction = TimeSelectRunnable(picker, hours, minutes)

    val changeAction = TimeChangeAction(owner, picker, hours, minutes)

    owner.itemHelper.run(updateAction, changeAction)
  }
}

/*
 * Applies a chosen hour and minute: refreshes the adapter, stores the time on the picker, then
 * saves it as an ISO time string under the card id and name.
 */
package com.torradex.actioncards.renderer.components

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class TimeChangeAction(
  val owner: TimePicker.TimeAdapter,
  val picker: TimePicker,
  val hour: Int,
  val minute: Int
) : () -> Unit {
  override fun invoke() {
    owner.notifyDataSetChanged()

    val date = LocalTime.of(hour, minute)

    picker.hoursAndMinutes = date

    val attributes = owner.props
    owner.stateManager.putValue(
        picker.hoursAndMinutes.format(DateTimeFormatter.ISO_TIME),
        attributes.cardId,
        attributes.name
    )
  }
}

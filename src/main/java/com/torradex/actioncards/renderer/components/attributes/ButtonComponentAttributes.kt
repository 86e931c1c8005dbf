/*
 * Reads a button's settings from ComponentAttributes once, at construction; text fields pass
 * through variable replacement and the rest are cast. The snooze period string is split at T into
 * date and time parts and folded into an ISODuration.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep
import com.torradex.actioncards.feed.data.model.RuntimeVariable
import com.torradex.actioncards.feed.feature.snooze.ISODuration
import app.feed.actions.ActivityUtils.parseIsoDuration
import org.threeten.bp.Duration
import org.threeten.bp.Period
import logging.Logger

@Keep
class ButtonComponentAttributes(attributes: ComponentAttributes) {

  val componentType = attributes.componentType
  val cardInstanceId = attributes.cardInstanceId
  val runtimeVariables: List<RuntimeVariable> = attributes.runtimeVariables
  val text = attributes.getVariableString("text")
  val icon = attributes.getVariableString("icon")
  val layoutId = attributes.getAttribute<String>("layoutId")

  val url = attributes.getVariableString("url")
  /**
   * A missing or wrongly typed values attribute gives an empty map.
   */
  val values = attributes.getAttribute<HashMap<String, String>>("values") ?: hashMapOf()
  val action = attributes.getAttribute<Map<String, String>>("action")

  private val snoozeDuration = attributes.getAttribute<String>("snoozePeriod")
  /**
   * Example: "P1DT2H" splits into "P1D" and "2H", giving 1 day and 7200 seconds; a string with
   * more than one T gives null.
   */
  val snoozePeriod = snoozeDuration?.split("T")?.let {
    if (it.size != 1 && it.size != 2) null else {
      var parsedDuration: Period?
      var parsedTime: Duration? = null
      if (it.size == 1) {
        parsedDuration = parseIsoDuration(it[0])
        parsedTime = Duration.ZERO // no time
      } else {
        // A value such as "PT30M" leaves only "P" before the T, so there is no date part and
        // Period.ZERO is used.
        parsedDuration = if (it[0] == "P") Period.ZERO
        else parseIsoDuration(it[0])

        val time = "PT${it[1]}"
        try {
          // A time part that fails to parse is logged and counts as zero seconds.
          parsedTime = Duration.parse(time)
        } catch (e: Exception) {
          Logger.error(
              "Failed to parse time component of ISO-8601 duration ($time).",
              e
          )
        }
      }

      ISODuration(
          parsedDuration?.years?.toLong() ?: 0L,
          parsedDuration?.months?.toLong() ?: 0L,
          parsedDuration?.days?.toLong() ?: 0L,
          parsedTime?.seconds ?: 0L
      )
    }
  }
}

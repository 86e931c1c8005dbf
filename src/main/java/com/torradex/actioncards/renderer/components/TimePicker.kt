/*
 * Shows a time field as a one-row spinner whose drop-down is a platform TimePicker, and keeps the
 * chosen time in form state. onCreate picks the starting time: a time saved under the field name
 * for this card wins, otherwise the current time plus five minutes rounded up to a quarter hour,
 * and it writes that time back at once. applyTheme builds the adapter on its first call and
 * rethemes it after. Changes from the drop-down go through TimePickerChangeListener with the
 * adapter's throttled runner, and the validation error hooks do nothing.
 */
package com.torradex.actioncards.renderer.components

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.annotation.Keep
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.DatePickerAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import dropdown.DropdownHolder
import nz.co.belretro.droidbanking.R
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import app.text2.IconColor
import app.text2.ThemeColorKey
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import throttle.ThrottledRunner
import java.util.Calendar
import kotlin.math.ceil

@Keep
class TimePicker(attributes: ComponentAttributes): ValidatableComponent<LocalTime>(attributes) {
  /**
   * Set to now when the component is constructed; onCreate adjusts it in place to get the starting
   * time.
   */
  private val rightNow = Calendar.getInstance()

  val props = DatePickerAttributes(attributes)
  var selectedHours = 0
  var selectedMinutes = 0

  lateinit var hoursAndMinutes: LocalTime

  private var _binding: DropdownHolder? = null
  private val binding get() = _binding!!

  private var adapter: TimeAdapter? = null

  override fun applyTheme(theme: ThemeManager) {
    super.applyTheme(theme)
    binding.openIcon.setColorFilter(theme.getIconColor(IconColor.dropdown), PorterDuff.Mode.SRC_IN)
    binding.root.findViewById<View>(R.id.aac_subviewComponentDivider)!!.setBackgroundColor(theme.getBorderColor(ThemeColorKey.component))
    theme.applyStyledText(binding.spinnerErrorMessage, ThemeColorRole.error, ThemeTextRole.error, true)
    if (adapter == null){
      setupAdapter(theme)
    } else {
      adapter?.theme = theme
      adapter?.notifyDataSetChanged()
    }
  }

  override val value: LocalTime get() = hoursAndMinutes

  override fun onCreate() {
    super.onCreate()
    _binding = DropdownHolder.Factory.inflate(layoutInflater)
    // Add a little bit of space between right now and the prefilled time
    val tempMinutes: Double = rightNow.get(Calendar.MINUTE) + 5.0
    // Round up to the nearest 15 minutes
    val rounded = (ceil(tempMinutes / 15) * 15).toInt()
    rightNow.clear(Calendar.MINUTE)
    rightNow.add(Calendar.MINUTE, rounded)

    // A saved value must be a string in ISO local time form, since LocalTime.parse throws on
    // anything else; a missing or non-string value keeps the rounded time.
    stateManager.getOrCreateResponse(attributes.cardInstanceId).responseValues[props.name]
      ?.let { it as? String }
      ?.let { LocalTime.parse(it) }
      ?.let {
        rightNow.set(Calendar.HOUR_OF_DAY, it.hour)
        rightNow.set(Calendar.MINUTE, it.minute)
      }
    selectedMinutes = rightNow.get(Calendar.MINUTE)
    selectedHours = rightNow.get(Calendar.HOUR_OF_DAY)
    hoursAndMinutes = LocalTime.of(selectedHours, selectedMinutes)
    // Writing the starting time here means the form holds a value even if the user never opens the
    // picker.
    stateManager.putValue(hoursAndMinutes.format(DateTimeFormatter.ISO_TIME), attributes.cardInstanceId, props.name)
    binding.root.setOnClickListener { openPicker(this, it) }
  }

  override fun hideValidationErrors() {
  }

  override val containerView: View get() = binding.root

  override fun displayValidationErrors(errorMessage: String) {
  }

  override fun render(): View {
    return containerView
  }

  private fun setupAdapter(manager: ThemeManager) {
    adapter = TimeAdapter(stateManager, props, manager)
    binding.spinner.adapter = adapter
  }

  inner class TimeAdapter(val stateManager: FormStateManager, val props: DatePickerAttributes, var theme: ThemeManager): BaseAdapter() {
    val itemHelper: ThrottledRunner = ThrottledRunner()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
      val view = convertView ?: layoutInflater.inflate(R.layout.aac_dropdown_item, parent, false)
      // Text and styling are applied only when a new row is inflated; a recycled convertView is
      // returned as it is.
      if (convertView == null) {
        val valueLabel = view.findViewById<TextView>(R.id.aac_dropdownItemTitle)!!
        val subValueLabel = view.findViewById<TextView>(R.id.aac_dropdownItemLabel)!!
        val props = props
        subValueLabel.text = props.label
        // Converts the 24-hour fields to a 12-hour label: 0:05 shows as 12:05 AM, 12:30 as 12:30
        // PM and 15:00 as 3:00 PM.
        val timeLabel: String = "${if (selectedHours > 12) selectedHours - 12 else if (selectedHours == 0) 12 else selectedHours}:${String.format("%02d", selectedMinutes)} ${if (selectedHours >= 12) "PM" else "AM"}"
        valueLabel.text = timeLabel
        theme.applyStyledText(subValueLabel, ThemeColorRole.primary, ThemeTextRole.primary, true)
        theme.applyStyledText(valueLabel, ThemeColorRole.secondary, ThemeTextRole.secondary, true)

        // Without a thumbnail, drop the default padding
        if (props.thumbnailSrc.isBlank()) {
          view.setPadding(0, 0, 0, 0)
        }
      }

      return view
    }

    override fun getItem(position: Int): Any? {
      return null
    }

    /**
     * A single row holds the current time, so getItem and getItemId return fixed values with no
     * backing list.
     */
    override fun getCount(): Int { return 1 }

    override fun getItemId(position: Int): Long {
      return 0
    }
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
      val view = convertView ?: layoutInflater.inflate(R.layout.aac_timepicker_item, parent, false)
      view.findViewById<android.widget.TimePicker>(R.id.aac_timePickerPicker)!!.apply {
        // The drop-down picker opens on the stored selection.
        this.currentHour = selectedHours
        this.currentMinute = selectedMinutes
        // The redraw and the saved time go through the adapter's ThrottledRunner instead of being
        // run directly on each change.
        this.setOnTimeChangedListener(TimePickerChangeListener(this@TimeAdapter, this@TimePicker))
      }
      return view
    }
  }

  companion object {
    @JvmStatic
    fun openPicker(picker: TimePicker, view: View) {
      // Opening the spinner shows getDropDownView, which is the time picker itself.
      picker.binding.spinner.performClick()
    }
  }
}

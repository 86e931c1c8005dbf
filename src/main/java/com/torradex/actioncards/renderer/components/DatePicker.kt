/*
 * A form field that shows the selected date as a single-row spinner and opens an Android calendar
 * picker as that spinner's dropdown. onCreate inflates the DropdownHolder layout, seeds
 * currentSelectedDate from the stored response, the default value or the minimum-date rule, and
 * writes it back to FormStateManager. applyTheme then creates or refreshes DateDropdownAdapter,
 * whose getView draws the collapsed row and whose getDropDownView sets the picker's bounds and
 * starting date. binding is only usable after onCreate, so theming, rendering and thumbnail calls
 * must come after it.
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
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import dropdown.DropdownHolder
import app.coroutines2.ErrorLogger
import nz.co.belretro.droidbanking.R
import app.text2.IconColor
import app.text2.ThemeColorKey
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import throttle.ImageTransform
import throttle.ThrottledRunner
import app.validation.MaximumDateRule
import app.validation.MinimumDateRule
import app.validation.ValidationRule

@Keep
class DatePicker(attributes: ComponentAttributes) :
    ValidatableComponent<LocalDateTime?>
        (attributes) {
    /**
     * Null until onCreate inflates the layout; reading binding before then throws on the !! below.
     */
    private var _binding: DropdownHolder? = null

    private val binding get() = _binding!!
    /**
     * Created on the first applyTheme call; later calls only swap its theme.
     */
    private var adapter: DateDropdownAdapter? = null

    var props = DatePickerAttributes(attributes)
    /**
     * Also serves as the value checked by validation.
     */
    var currentSelectedDate: LocalDateTime? = null

    /**
     * Chooses both the row layout and the text roles used in the adapter's getView.
     */
    private val isStacked = props.format == "stacked"

    /**
     * Null or blank input yields null so callers can fall back; non-blank text that is not an ISO
     * local date-time throws, and onCreate catches that.
     */
    private fun convertISODate(dateString: String?): LocalDateTime? {
        return if (dateString != null && !dateString.isBlank()
        ) {
            LocalDateTime.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        } else {
            null
        }
    }

    /**
     * Only the first matching rule of each kind is used, both for seeding the initial value and
     * for bounding the picker.
     */
    private val minDate: ValidationRule? =
        attributes.validations.firstOrNull { it is MinimumDateRule }
    private val maxDate: ValidationRule? =
        attributes.validations.firstOrNull { it is MaximumDateRule }

    /**
     * Sizes the image from the thumbnail view's current width and height, so it is called again
     * from componentDidRender once the view has been laid out.
     */
    private fun renderThumbnail() {
        if (!props.thumbnailSrc.isBlank()) {
            val creator = picasso.load(props.thumbnailSrc)
            creator.transform(ImageTransform())
            creator.noFade()
            val width = binding.thumbnail.width
            val height = binding.thumbnail.height
            creator.resize(width, height)
            creator.into(binding.thumbnail, null)
        }
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        binding.openIcon.setColorFilter(
            theme
                .getIconColor(IconColor.dropdown), PorterDuff.Mode.SRC_IN
        )
        binding.openIcon.setColorFilter(
            theme
                .getIconColor(IconColor.dropdown), PorterDuff.Mode.SRC_IN
        )

        binding.root.findViewById<View>(R.id.aac_subviewComponentDivider)!!
            .setBackgroundColor(theme.getBorderColor(ThemeColorKey.component))

        theme.applyStyledText(
            binding.spinnerErrorMessage,
            ThemeColorRole.error,
            ThemeTextRole.error,
            true
        )

        if (adapter == null) {
            setupAdapter(theme)
        } else {
            // notifyDataSetChanged makes the spinner call getView again with the new theme.
            adapter!!.theme = theme
            adapter!!.notifyDataSetChanged()
        }
    }

    override val containerView: View?
        get() = binding.root

    override val value: LocalDateTime?
        get() = currentSelectedDate

    override fun hideValidationErrors() {
        binding.spinnerErrorMessage.setVisibility(View.GONE)
    }

    override fun displayValidationErrors(errorMessage: String) {
        binding.spinnerErrorMessage.setVisibility(View.VISIBLE)
        binding.spinnerErrorMessage.setText(errorMessage)
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = DatePickerAttributes(newAttributes)
        renderThumbnail()
        updateThumbVisibility()
    }

    override fun onCreate() {
        super.onCreate()
        _binding = DropdownHolder.Factory.inflate(layoutInflater)

        // Precedence is the saved response for this card first, then props.defaultValue; a saved
        // value that is not a String is ignored.
        var initialValue =
            (stateManager.getOrCreateResponse(attributes.cardInstanceId)
                .responseValues.get(props.name) as? String)
                ?: props.defaultValue

        // Used only when both earlier sources are blank. Comparing against "null" detects a
        // missing attribute, because toString on null gives that text. The 'Z' is stripped so
        // ISO_LOCAL_DATE_TIME will accept the value.
        if (minDate != null) {
            val rawMinDateValue =
                minDate.validation.attributes["minimumDate"].toString()

            if (initialValue.isBlank() &&
                minDate.validation.attributes["minimumDate"].toString() != "null") {
                initialValue = rawMinDateValue.filter { it != 'Z' }
            }
        }

        // If there is no value or parsing fails, the date falls back to now.
        currentSelectedDate = try {
            convertISODate(initialValue) ?: LocalDateTime.now()
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e)
            LocalDateTime.now()
        }

        // Stored even when the value fell back to now, so the response always holds a date;
        // LocalDateTime.toString produces ISO local text that convertISODate can read back.
        stateManager.putValue(
            currentSelectedDate.toString(),
            props.cardId,
            props.name
        )

        // Delegates to the companion so a tap anywhere on the row opens the spinner.
        binding.root.setOnClickListener { handleContainerClick(this, it) }
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    override fun render(): View? {
        updateThumbVisibility()
        return containerView
    }

    /**
     * Can only make the thumbnail visible; a later blank source leaves its visibility unchanged.
     */
    private fun updateThumbVisibility() {
        if (!props.thumbnailSrc.isBlank()) {
            binding.thumbnail.setVisibility(View.VISIBLE)
        }
    }

    private fun setupAdapter(manager: ThemeManager) {
        adapter = DateDropdownAdapter(stateManager, manager)
        binding.spinner.setAdapter(adapter)
    }

    inner class DateDropdownAdapter(
        val stateManager: FormStateManager,
        var theme: ThemeManager,
    ) : BaseAdapter() {
        val itemHelper = ThrottledRunner()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val resource = if (isStacked) {
                R.layout.aac_dropdown_item_stacked
            } else {
                R.layout.aac_dropdown_item
            }

            // Reuses a recycled row when one is offered; text and styling are applied only when a
            // new row is inflated.
            val view = convertView ?: layoutInflater.inflate(resource, parent, false)

            if (convertView == null) {
                val titleView = view.findViewById<TextView>(R.id.aac_dropdownItemTitle)!!
                val labelView = view.findViewById<TextView>(R.id.aac_dropdownItemLabel)!!
                labelView.setText(props.label)
                // The pattern gives a two-digit day, short month name and four-digit year.
                titleView.setText(currentSelectedDate!!.format(DateTimeFormatter.ofPattern("dd MMM yyyy")))

                val labelRole = if (isStacked) ThemeColorRole.pinned else ThemeColorRole.primary
                val labelTextRole = if (isStacked) ThemeTextRole.pinned else ThemeTextRole.primary
                val titleRole = if (isStacked) ThemeColorRole.primary else ThemeColorRole.secondary
                val titleTextRole = if (isStacked) ThemeTextRole.primary else ThemeTextRole.secondary
                theme.applyStyledText(labelView, labelRole, labelTextRole, true)
                theme.applyStyledText(titleView, titleRole, titleTextRole, true)

                if (props.thumbnailSrc.isBlank()) {
                    view.setPadding(0, 0, 0, 0)
                }
            }
            return view
        }

        /**
         * Exactly one row, so the spinner shows a single entry and there is no item object behind
         * it.
         */
        override fun getCount(): Int = 1
        override fun getItem(position: Int): Any? = null
        override fun getItemId(position: Int): Long = 0

        /**
         * The dropdown content is a full calendar picker rather than a list of choices.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView
                ?: layoutInflater.inflate(R.layout.aac_datepicker_item, parent, false)

            val datepicker = view.findViewById<android.widget.DatePicker>(R.id.aac_datePickerPicker)!!

            // ISO_DATE_TIME accepts an offset such as Z, unlike the parse in onCreate. The local
            // time is read in the device's zone and turned into epoch milliseconds; on a parse
            // failure the error is logged and that bound stays unset.
            val minDateString = minDate?.validation?.attributes?.get("minimumDate").toString()
            if (minDate != null) {
                try {
                    val minLocalDateTime =
                        LocalDateTime.parse(minDateString, DateTimeFormatter.ISO_DATE_TIME)

                    datepicker.setMinDate(
                        ZonedDateTime.ofLocal(minLocalDateTime, ZoneId.systemDefault(), null)
                            .toEpochSecond() * 1000
                    )
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }

            val maxDateString = maxDate?.validation?.attributes?.get("maximumDate").toString()
            if (maxDate != null) {
                try {
                    val maxLocalDateTime =
                        LocalDateTime.parse(maxDateString, DateTimeFormatter.ISO_DATE_TIME)

                    datepicker.setMaxDate(
                        ZonedDateTime.ofLocal(maxLocalDateTime, ZoneId.systemDefault(), null)
                            .toEpochSecond() * 1000
                    )
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }

            val year = currentSelectedDate?.year!!
            // Android's picker counts months from zero, so, for example, March (monthValue 3) is
            // passed as 2.
            val month = currentSelectedDate?.monthValue!! - 1
            val day = currentSelectedDate?.dayOfMonth!!
            datepicker.init(
                year,
                month,
                day,
                DateChangedListener(this, this@DatePicker)
            )

            return view
        }
    }

    companion object {
        /** A tap anywhere on the row opens the spinner. */
        @JvmStatic
        fun handleContainerClick(picker: DatePicker, view: View) {
            picker.binding.spinner.performClick()
        }
    }
}

/*
 * Renders a spinner-based choice component and stores the selected option per card instance in the
 * shared state manager, under the options' name, so the choice survives re-renders and is exposed
 * through value for validation. onCreate must run first: it inflates the holder, wires the
 * OptionAdapter and the selection listener, and restores any saved or default value. After that,
 * render, componentDidRender and onAttributesUpdate only adjust the thumbnail and the selection.
 * The adapter draws the collapsed row from getView and the open list from getDropDownView, with
 * the first option hidden from the open list.
 */
package com.torradex.actioncards.renderer.components

import android.graphics.PorterDuff
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep

import util.lang.StringUtils
import app.text2.IconColor
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorKey
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole

import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.DropdownAttributes
import com.torradex.actioncards.renderer.components.attributes.DropdownAttributes.DropdownOption
import com.torradex.actioncards.renderer.theme.ThemeManager

import display.DensityConverter

import dropdown.DropdownHolder

import nz.co.belretro.droidbanking.R

import throttle.ImageTransform

/**
 * Allows a user to choose from a range of options that is populated based on a provided list.
 */
@Keep
class Dropdown(
        attributes: ComponentAttributes
) : ValidatableComponent<String?>(attributes) {

    /**
     * Parsed once at construction; the rest of the class reads the options, label, name, default
     * value and thumbnail source from here.
     */
    private val props = DropdownAttributes(attributes)
    /**
     * Picks the "stacked" row layout and swaps which theme roles color the label and the item
     * title; any other format string uses the default layout.
     */
    private val isStacked = props.format == "stacked"
    /**
     * Last non-empty value selected or restored; it stays null until a saved or default value
     * exists.
     */
    private var currentValue: String? = null
    private var _binding : DropdownHolder? = null
    /**
     * Throws if read before onCreate has inflated the holder, so every view access in this class
     * depends on onCreate having run.
     */
    private val binding: DropdownHolder get() = _binding!!
    private lateinit var listAdapter: OptionAdapter

    /**
     * Loads the thumbnail only when a source is set, and sizes the request to the image view's
     * current width and height; it is called from componentDidRender and onAttributesUpdate.
     */
    private fun renderThumbnail() {
        if (!StringUtils.isEmpty(props.thumbnailSrc)) {
            val requestBuilder = picasso.load(props.thumbnailSrc)
            requestBuilder.transform(ImageTransform());
            val width = binding.thumbnail.width
            val height = binding.thumbnail.height
            requestBuilder.resize(width, height)
            requestBuilder.into(binding.thumbnail, null)
        }
    }

    override val containerView: View get() = binding.root

    /**
     * Only visibility is set here; the image itself is loaded later in componentDidRender.
     */
    override fun render(): View {
        updateThumbnailVisibility()
        return containerView
    }

    override fun onCreate() {
        super.onCreate()
        _binding = DropdownHolder.inflate(layoutInflater)

        // The third argument tells the adapter whether a thumbnail is shown; rows without one have
        // their padding removed.
        listAdapter = OptionAdapter(
            props.values,
            props.label,
            !StringUtils.isEmpty(props.thumbnailSrc)
        )
        binding.spinner.adapter = listAdapter

        // Each selection the spinner reports is written to state through setSelectedValue; options
        // whose value is null are skipped.
        binding.spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                (parent.getItemAtPosition(position) as DropdownOption).value?.let { setSelectedValue(it) }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // do nothing
            }

        }

        // when the component itself is clicked, trigger a click on the underlying dropdown
        binding.root.setOnClickListener { binding.spinner.performClick() }

        // Set the value of this dropdown if it was previously saved to state, or if a default value needs to be set
        updateSelectedValue()
    }

    /**
     * Reads the saved response for this card first, and falls back to the attribute default when
     * nothing is saved or the saved entry is not a String. Example: with no saved entry, default
     * "b" and options a, b, c, it stores "b" and selects index 1.
     */
    private fun updateSelectedValue() {
        currentValue = stateManager.getOrCreateResponse(attributes.cardInstanceId)
            .responseValues[props.name] as? String ?: props.defaultValue

        currentValue?.let { value ->
            setSelectedValue(value)
            // The match is on option value, not title, so a default only selects an option when it
            // equals that option's value.
            var index = props.values.indexOfFirst { it.value == currentValue }
            binding.spinner.setSelection(index)
        }
    }

    /**
     * Empty values are not stored, so state and currentValue keep the previous choice.
     */
    private fun setSelectedValue(value: String) {
        if (!StringUtils.isEmpty(value)) {
            stateManager.putValue(value, attributes.cardInstanceId, props.name)
            currentValue = value
        }
    }

    /**
     * Thumbnail loading is deferred to this point, after render has already set the thumbnail's
     * visibility.
     */
    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    /**
     * Re-applies thumbnail visibility, reloads the image and re-reads the stored value, all from
     * props.
     */
    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        updateThumbnailVisibility()
        renderThumbnail()
        updateSelectedValue()
    }

    private fun updateThumbnailVisibility() {
        binding.thumbnail.visibility =
            if(!StringUtils.isEmpty(props.thumbnailSrc)) View.VISIBLE else View.GONE
    }

    /**
     * Shows the message under the spinner; hideValidationErrors collapses it with GONE so it takes
     * no space.
     */
    override fun displayValidationErrors(errorMessage: String) {
        binding.spinnerErrorMessage.visibility = View.VISIBLE;
        binding.spinnerErrorMessage.text = errorMessage;
    }

    override fun hideValidationErrors() {
        binding.spinnerErrorMessage.visibility = View.GONE;
    }

    override val value: String?
        get() = currentValue

    /**
     * Tints the open icon, colors the divider found by id and styles the error text, then hands
     * the theme to the adapter. notifyDataSetChanged makes the spinner rebuild rows that were
     * drawn before the theme existed.
     */
    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        theme.applyStyledText(
            view = binding.spinnerErrorMessage,
            themeColorRole = ThemeColorRole.error,
            themeTextRole = ThemeTextRole.error,
            applyBackground = true
        );

        binding.openIcon.setColorFilter(
            theme.getIconColor(IconColor.dropdown),
            PorterDuff.Mode.SRC_IN
        )

        // dropdown divider color
        binding.root.findViewById<View>(R.id.aac_subviewComponentDivider)!!.setBackgroundColor(
            theme.getBorderColor(
                ThemeColorKey.component
            )
        )

        // provide the theme to the list adapter to apply to its views while it's bound and rendering
        listAdapter.theme = theme
        listAdapter.notifyDataSetChanged()
    }

    /**
     * An inner class, so rows can read isStacked and the component's context. theme stays null
     * until applyTheme sets it, and until then rows keep the layout's own styling.
     */
    inner class OptionAdapter(
            val options: ArrayList<DropdownOption>,
            val labelText: String,
            val hasThumbnail: Boolean
    ): BaseAdapter() {
        var theme: ThemeManager? = null

        override fun getCount(): Int = options.size

        override fun getItem(position: Int): Any = options[position]

        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * Builds the collapsed spinner row: a fixed label above the selected option's title. The
         * stacked layout colors the label with the pinned roles and the title with primary; the
         * default layout uses primary and secondary.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val layoutResource = if (isStacked) R.layout.aac_dropdown_item_stacked else R.layout.aac_dropdown_item

            val theme = this.theme
            val labelColorRole = if (isStacked) ThemeColorRole.pinned else ThemeColorRole.primary
            val labelTextRole = if (isStacked) ThemeTextRole.pinned else ThemeTextRole.primary

            val itemColorRole = if (isStacked) ThemeColorRole.primary else ThemeColorRole.secondary
            val itemTextRole = if (isStacked) ThemeTextRole.primary else ThemeTextRole.secondary

            // Reuses convertView when the spinner passes one, and otherwise inflates the layout
            // chosen by isStacked.
            val view = convertView ?: LayoutInflater.from(context).inflate(layoutResource, parent, false)
            val dropdownItemTitle = view.findViewById<TextView>(R.id.aac_dropdownItemTitle)!!
            val optionLabel = view.findViewById<TextView>(R.id.aac_dropdownItemLabel)!!

            if(!hasThumbnail) {
                view.setPadding(0, 0, 0, 0)
            }

            if(labelText.isNotEmpty()) {
                optionLabel.text = labelText
            } else {
                // Without a label, the title gets a fixed 30dp height and a 5dp top margin,
                // converted to pixels for this display's metrics, and is centered vertically in
                // place of the hidden label.
                optionLabel.visibility = View.GONE

                // get current device density
                val displayMetrics: DisplayMetrics = context.resources.displayMetrics

                // convert dp to pixels
                val densityConverter = DensityConverter(displayMetrics)
                val thumbnailSize = densityConverter.dpToPx(30f)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, thumbnailSize)
                layoutParams.topMargin = densityConverter.dpToPx(5f)
                dropdownItemTitle.layoutParams = layoutParams
                dropdownItemTitle.gravity = Gravity.CENTER_VERTICAL
            }
            dropdownItemTitle.text = options[position].title

            if (theme != null) {
                theme.applyStyledText(
                    view = optionLabel,
                    themeColorRole = labelColorRole,
                    themeTextRole = labelTextRole,
                    applyBackground = true
                )
                theme.applyStyledText(
                    view = dropdownItemTitle,
                    themeColorRole = itemColorRole,
                    themeTextRole = itemTextRole,
                    applyBackground = true
                )
            }
            return view
        }

        /**
         * Builds each row of the opened list from the aac_dropdown_value layout, inflating a fresh
         * view every time rather than reusing convertView.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // the first option gets an empty view, so it is not shown in the opened dropdown
            if(position == 0) {
                // Position 0 still counts in getCount, and getView can still show it as the
                // selected item.
                return View(context)
            }

            val theme = this.theme
            val view = LayoutInflater.from(context).inflate(R.layout.aac_dropdown_value, parent, false)
            val optionView = view.findViewById<TextView>(R.id.aac_dropdownValueText)!!
            optionView.text = options[position].title

            // Without a theme, the row keeps the layout's own background and text styling.
            if (theme != null) {
                view.setBackgroundColor(
                    theme.getBackgroundColor(ThemeBackgroundRole.component)
                );
                theme.applyStyledText(
                    view = optionView,
                    themeColorRole = ThemeColorRole.primary,
                    themeTextRole = ThemeTextRole.primary,
                    applyBackground = true
                );
            }
            return view
        }

    }
}

/*
 * Renders a labelled toggle row with an optional thumbnail, and mirrors its checked state into the
 * card's state manager under the switch name. onCreate inflates the row, fills the binding, and
 * seeds currentValue from any stored Boolean before writing it back. applyTheme caches the on and
 * off colors that setSwitchColor uses for the thumb and track. The listener from renderSwitch
 * recolors the switch and stores each new value. Thumbnails load through picasso after render and
 * on attribute updates.
 */
package com.torradex.actioncards.renderer.components

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.viewbinding.ViewBindings
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorKey
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.viewbinding.SwitchRowBinding
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.SwitchAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import nz.co.belretro.droidbanking.R
import throttle.ImageTransform

@Keep
class Switch(attributes: ComponentAttributes) : Component(attributes) {

    /**
     * Replaced on each attribute update; the name and card id used as state keys are read from it.
     */
    var props: SwitchAttributes = SwitchAttributes(attributes)
    /**
     * Holds the toggle state between renders; renderSwitch pushes it into the view, and the change
     * listener keeps it in step.
     */
    var currentValue: Boolean = false
    /**
     * Both colors are set by applyTheme and hold 0 before that.
     */
    private var switchOnColor: Int = 0
    private var switchOffColor: Int = 0
    private var _binding: SwitchRowBinding? = null
    private val binding: SwitchRowBinding get() = _binding!!

    override val containerView: View
        get() = binding.rootView

    override fun invalidate() {
        super.invalidate()
        binding.rootView.invalidate()
    }

    override fun onCreate() {
        super.onCreate()
        val view = layoutInflater.inflate(R.layout.aac_switch_input, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.aac_switchContainer
        // Each child that is found advances missingId, so the error names the first view the
        // layout lacks, for example the label when the container and switch both exist.
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.aac_switchContainer) != null) {
            missingId = R.id.aac_switchInput
            val switchView = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.aac_switchInput)
            if (switchView != null) {
                missingId = R.id.aac_switchLabel
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.aac_switchLabel)
                if (titleText != null) {
                    missingId = R.id.aac_switchThumbnail
                    val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.aac_switchThumbnail)
                    if (iconImage != null) {
                        _binding = SwitchRowBinding(view as ConstraintLayout, switchView, titleText, iconImage)

                        // A stored response is used only if it is a Boolean; a missing value or a
                        // stored "true" string falls back to defaultValue.
                        currentValue = stateManager.getOrCreateResponse(attributes.cardInstanceId).responseValues[props.name] as? Boolean
                            ?: props.defaultValue

                        // Writing the seeded value back means the state holds an entry for this
                        // switch even if the user never toggles it.
                        stateManager.putValue(currentValue, props.cardInstanceId, props.name)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyStyledText(binding.titleText, ThemeColorRole.primary, ThemeTextRole.primary, true)
        switchOnColor = theme.getBackgroundColor(ThemeBackgroundRole.switchOn)
        switchOffColor = theme.getBackgroundColor(ThemeBackgroundRole.switchOff)
        // The divider is looked up outside the binding, and the non-null assertion throws if the
        // layout lacks it.
        binding.rootView.findViewById<View>(R.id.aac_subviewComponentDivider)!!
            .setBackgroundColor(theme.getBorderColor(ThemeColorKey.component))
        // Colors are applied for the current checked state here because the listener only recolors
        // on later changes.
        setSwitchColor(binding.switchView.isChecked)
    }

    private fun renderThumbnail() {
        // A blank source skips loading and leaves the thumbnail view as it was.
        if (!props.thumbnailSrc.isBlank()) {
            val request = picasso.load(props.thumbnailSrc)
            request.transform(ImageTransform())
            request.noFade()
            // Size the request to the thumbnail view
            val width = binding.iconImage.width
            // Uses the view's current size, so the result depends on the view having been laid out
            // by the time this runs; componentDidRender starts the first load.
            val height = binding.iconImage.height
            request.resize(width, height)
            request.into(binding.iconImage, null)
        }
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = SwitchAttributes(newAttributes)
        renderSwitch()
        renderThumbnail()
    }

    /**
     * For example, isOn true picks switchOnColor, and the thumb and track both receive the same
     * color.
     */
    private fun getSwitchColor(isOn: Boolean): Int = if (isOn) switchOnColor else switchOffColor

    private fun renderSwitch() {
        if (!props.thumbnailSrc.isBlank()) {
            binding.iconImage.visibility = View.VISIBLE
        }
        binding.titleText.apply {
            text = props.label
            contentDescription = props.label
        }
        binding.switchView.apply {
            // currentValue is set on the view before this call attaches its new listener.
            setChecked(currentValue)
            // The accessibility description is the field name, not the label.
            contentDescription = props.name
            setOnCheckedChangeListener { _, isChecked ->
                setSwitchColor(isChecked)
                currentValue = isChecked
                // Each toggle overwrites the stored value under the same card id and name.
                stateManager.putValue(currentValue, props.cardInstanceId, props.name)
            }
        }
    }

    private fun setSwitchColor(isOn: Boolean) {
        binding.switchView.thumbDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                getSwitchColor(isOn),
                BlendModeCompat.SRC_IN
            )
        )
        binding.switchView.trackDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                getSwitchColor(isOn),
                BlendModeCompat.SRC_IN
            )
        )
    }

    override fun render(): View {
        renderSwitch()
        return containerView
    }
}

/*
 * Builds a themed button for an action card that can swap its label for a spinner while work is in
 * progress. onCreate inflates the layout and fills the binding, so it must run before any other
 * member uses the binding. applyTheme paints a rounded ripple background and tints the spinner.
 * render and onAttributesUpdate set the text and click handler from the current props.
 */
package com.torradex.actioncards.renderer.components

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ProgressBar
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.viewbinding.ViewBindings
import app.coroutines2.ErrorLogger
import actions.ActionEvent
import app.text2.BorderRadiusKey
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.viewbinding.SubviewButtonBinding
import com.torradex.actioncards.renderer.components.attributes.ButtonComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import nz.co.belretro.droidbanking.R

@Keep
class SubviewButton(attributes: ComponentAttributes) : Component(attributes) {

    /**
     * Rebuilt on each attribute update, and hideProgress reads its text, so the label that comes
     * back after progress is the latest one.
     */
    private var props: ButtonComponentAttributes = ButtonComponentAttributes(attributes)
    private var _binding: SubviewButtonBinding? = null
    /**
     * Throws if read before onCreate has filled _binding, which makes onCreate a precondition for
     * every member that draws or themes the button.
     */
    private val binding get() = _binding!!

    override val containerView: View
        get() = binding.rootLayout

    override fun invalidate() {
        super.invalidate()
        binding.rootLayout.invalidate()
    }

    override fun onCreate() {
        super.onCreate()
        val view = layoutInflater.inflate(R.layout.aac_subview_button, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.aac_subviewButton
        // Children are checked in order and missingId moves forward, so if the button exists but
        // the progress bar does not, the error names the progress bar's id.
        val button = ViewBindings.findChildViewById<Button>(view, R.id.aac_subviewButton)
        if (button != null) {
            val layout = view as ConstraintLayout
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.aac_subviewButtonProgressBar)
            if (progressBar != null) {
                _binding = SubviewButtonBinding(layout, button, progressBar)
                return
            }
            missingId = R.id.aac_subviewButtonProgressBar
        }
        // Reached only when a child was not found; the thrown message carries the resource name of
        // the first missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        val radius = theme.getBorderRadius(BorderRadiusKey.button).toFloat()
        // The eight values are an x and y radius for each of the four corners, so every corner
        // gets the same theme radius, and a radius of 0 gives square corners.
        val shape = RoundRectShape(
            floatArrayOf(
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
            ),
            null,
            null
        )
        val shapeDrawable = ShapeDrawable(shape).apply {
            paint.style = Paint.Style.FILL
            paint.color = theme.getBackgroundColor(ThemeBackgroundRole.button)
        }
        // With no mask layer, the ripple is clipped to the rounded fill, so the active color
        // follows the button's corners.
        val rippleDrawable = RippleDrawable(
            ColorStateList.valueOf(theme.getBackgroundColor(ThemeBackgroundRole.buttonActive)),
            shapeDrawable, null
        )

        binding.button.apply {
            background = rippleDrawable
        }

        binding.progressBar.indeterminateDrawable.apply {
            val textColor = theme.getTextColor(ThemeTextRole.button)
            // SRC_IN recolors the spinner's drawn pixels with the button text color, so it matches
            // the label it stands in for.
            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                textColor,
                BlendModeCompat.SRC_IN
            )
        }

        theme.applyStyledText(
            binding.button, ThemeColorRole.button, ThemeTextRole.button, false
        )
    }

    private fun renderButton() {
        binding.button.apply {
            text = props.text
            contentDescription = props.text
            // This replaces any earlier listener, and props is read at click time, so an attribute
            // update changes the behavior right away.
            setOnClickListener {
                val url = props.url
                // Only link buttons with a well-formed URL open a view intent; other buttons go
                // straight to dispatch.
                if (props.componentType == ComponentType.linkButton.name && URLUtil.isValidUrl(
                        url
                    )
                ) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        this@SubviewButton.context.startActivity(intent)
                    } catch (e: Exception) {
                        ErrorLogger.logException(e)
                    }
                }
                this@SubviewButton.dispatch.onAction(ActionEvent(this@SubviewButton, this@SubviewButton.attributes))
            }
        }
    }

    fun showProgress() {
        // Blanking the text leaves the spinner as the only content, and the large elevation keeps
        // the bar drawn above the button.
        binding.button.text = ""
        binding.progressBar.elevation = 999F
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.button.text = props.text
        // INVISIBLE rather than GONE keeps the bar's layout space, so the button does not shift
        // between states.
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = ButtonComponentAttributes(newAttributes)
        renderButton()
    }

    override fun render(): View {
        renderButton()
        return containerView
    }
}

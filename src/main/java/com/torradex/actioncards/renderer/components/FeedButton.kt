/*
 * Renders a tappable action row with an optional icon glyph beside a text label, and sends an
 * ActionEvent to the dispatcher when tapped. onCreate inflates the layout and builds a
 * DualRowBinding by hand, throwing if either text view is missing. render and onAttributesUpdate
 * then fill the row from props through renderButton. The icon is text: its name is looked up in
 * the map held by CacheHolder.store and drawn in a font loaded from the app's assets, while
 * applyTheme styles both text views and gives the row a ripple.
 */
package com.torradex.actioncards.renderer.components

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.viewbinding.ViewBindings

import app.storage.CacheHolder
import app.text2.IconColor
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.viewbinding.DualRowBinding

import com.torradex.actioncards.renderer.components.attributes.ButtonComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager

import util.lang.StringUtils

import actions.ActionEvent

import nz.co.belretro.droidbanking.R

@Keep
class FeedButton(
    attributes: ComponentAttributes
) : Component(attributes) {
    /**
     * Replaced on each attribute update, so renderButton always reads the latest icon and text.
     */
    var props = ButtonComponentAttributes(attributes)
    private var _binding: DualRowBinding? = null
    private val binding get() = _binding!!

    override val containerView: View get() = binding.rootView
    override fun render(): View {
        renderButton()
        return containerView
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = ButtonComponentAttributes(newAttributes)
        renderButton()
    }

    override fun invalidate() {
        super.invalidate()
        binding.rootView.invalidate()
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        theme.applyStyledText(
            view = binding.secondText,
            themeColorRole = ThemeColorRole.action,
            themeTextRole = ThemeTextRole.action,
            applyBackground = true
        )

        theme.applyTextStyle(
            binding.firstText,
            ThemeColorRole.action,
            IconColor.action
        )

        // The ripple color comes from the buttonActive background role, and the ShapeDrawable mask
        // bounds the ripple to the row.
        val rippleColor =
            ColorStateList.valueOf(
                theme.getBackgroundColor(
                    ThemeBackgroundRole.buttonActive
                )
            )
        val backgroundRipple = RippleDrawable(rippleColor, null, ShapeDrawable())
        binding.secondRow.background = backgroundRipple
    }

    override fun onCreate() {
        super.onCreate()
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.aac_feed_button_component, null, false)

        // The LinearLayout root fills both the root slot and the second-row slot of the binding,
        // so the ripple set in applyTheme covers the whole row.
        _binding = view.run {
            val firstText: TextView? = ViewBindings.findChildViewById(view, R.id.aac_feedButtonIcon)
            if (firstText == null) {
                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.aac_feedButtonIcon)))
            }
            val buttonView = view as LinearLayout
            val secondText: TextView? = ViewBindings.findChildViewById(view, R.id.aac_feedButtonText)
            if (secondText == null) {
                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.aac_feedButtonText)))
            }
            DualRowBinding(buttonView, firstText, buttonView, secondText)
        }
    }

    private fun renderButton() {
        // Throws IllegalStateException when the store is not initialized, even if no icon is set;
        // the font is also read from assets on every call.
        val store = CacheHolder.store ?: throw IllegalStateException("You must initialize the IconHelper with a context")
        val font = Typeface.createFromAsset(context.assets, "fa-solid-900.ttf")

        // With an icon, its name is the key into the store's map and the resulting string is drawn
        // in the asset font; a name that is not in the map leaves the icon view blank.
        if (!StringUtils.isEmpty(props.icon)) {
            binding.firstText.typeface = font
            @Suppress("UNCHECKED_CAST")
            binding.firstText.text =
                (store.data as HashMap<String, String>)[props.icon]
            binding.firstText.visibility = View.VISIBLE
        } else {
            // Without an icon, the label gets wrap-content params with zero margins, so it keeps
            // no space for the hidden icon.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 0, 0)
            binding.secondText.layoutParams = params
            binding.firstText.visibility = View.GONE
        }

        binding.secondText.text = props.text
        binding.secondText.contentDescription = props.text
        (containerView as ViewGroup).setOnClickListener {
            dispatch.onAction(
                ActionEvent(
                    this,
                    attributes
                )
            )
        }
    }
}

/*
 * Shows a single headline text built from TextComponentAttributes. onCreate inflates the layout
 * and wraps its ConstraintLayout root and text view in a CaptionBinding, throwing if the text view
 * is missing. render and onAttributesUpdate copy the current text into the view and also use it as
 * the content description. applyTheme styles the text with the headline color and text roles.
 */
package com.torradex.actioncards.renderer.components

import android.view.View
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.viewbinding.CaptionBinding

import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.TextComponentAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager

import nz.co.belretro.droidbanking.R

/**
 * Used to display headline text.
 */
@Keep
class Headline(attributes: ComponentAttributes): Component(attributes) {
    var props = TextComponentAttributes(attributes)
    private var _binding: CaptionBinding? = null
    /**
     * Throws if read before onCreate has built the binding.
     */
    private val binding get() = _binding!!

    override val containerView: View get() = binding.rootView
    override fun render(): View {
        renderText()
        return containerView
    }

    /**
     * A fresh props object is built from the new attributes before rendering, so the view shows
     * the updated text.
     */
    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = TextComponentAttributes(newAttributes)
        renderText()
    }

    override fun onCreate() {
        super.onCreate()
        val view = layoutInflater.inflate(R.layout.aac_headline_component, null, false)
        _binding = view.run {
            val captionTextView: TextView? = ViewBindings.findChildViewById(view, R.id.aac_headlineTextView)
            if (captionTextView == null) {
                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.aac_headlineTextView)))
            }
            val captionLayout = view as ConstraintLayout
            CaptionBinding(captionLayout, captionTextView)
        }
    }

    override fun invalidate() {
        super.invalidate()
        binding.rootView.invalidate()
    }

    /**
     * Text and content description come from the same value, so accessibility services read what
     * is displayed.
     */
    private fun renderText(){
        binding.captionText.text =props.text
        binding.captionText.contentDescription =props.text
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        theme.applyStyledText(
            view = binding.captionText,
            themeColorRole = ThemeColorRole.headline,
            themeTextRole = ThemeTextRole.headline,
            applyBackground = true
        );
    }
}

/*
 * Shows a themed text label that, when tapped, dispatches an ActionEvent carrying the component's
 * media attributes. onCreate inflates the binding and must precede applyTheme, render, invalidate
 * and containerView, which read it through !!. render sets the label and installs the click
 * listener, whose taps run through onTextImageClick.
 */
package com.torradex.actioncards.renderer.components

import android.view.View
import androidx.annotation.Keep
import app.viewbinding.TextVideoBinding
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import actions.ActionEvent
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager

@Keep
class TextImage(attributes: ComponentAttributes) : Component(attributes) {

    private var _binding: TextVideoBinding? = null
    /**
     * Built once from the constructor attributes and never replaced, so the label and the
     * dispatched attributes stay fixed.
     */
    private val props = MediaAttributes(attributes)
    private val binding get() = _binding!!

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyStyledText(binding.titleText, ThemeColorRole.body, ThemeTextRole.link, true)
    }

    override val containerView: View
        get() = binding.rootLayout

    override fun invalidate() {
        super.invalidate()
        binding.rootLayout.invalidate()
    }

    override fun onCreate() {
        super.onCreate()
        _binding = TextVideoBinding.inflate(layoutInflater)
    }

    override fun render(): View {
        binding.titleText.text = props.label
        binding.titleText.setOnClickListener(ActionClickListener())
        return containerView
    }

    private inner class ActionClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            onTextImageClick(this@TextImage, view)
        }
    }

    companion object {
        fun onTextImageClick(imageSlide: TextImage, view: View) {
            // Sends props.attributes unchanged as the action's attributes, with the component as
            // the event source.
            imageSlide.dispatch.onAction(ActionEvent(imageSlide, imageSlide.props.attributes))
        }
    }
}

/*
 * Renders one themed text label that, when tapped, sends an ActionEvent carrying the current
 * attributes to the dispatcher. onCreate creates the binding, so render, applyTheme and attribute
 * updates must come after it. Each attribute update rebuilds props and applies the label and click
 * listener again.
 */
package com.torradex.actioncards.renderer.components

import android.view.View
import androidx.annotation.Keep
import actions.ActionEvent
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.viewbinding.TextVideoBinding
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager

@Keep
class TextVideo(attributes: ComponentAttributes): Component(attributes) {

    private var _binding: TextVideoBinding? = null

    private val binding get() = _binding!!

    var props: MediaAttributes = MediaAttributes(attributes)

    override val containerView: View
        get() = binding.root

    override fun onCreate() {
        super.onCreate()
        _binding = TextVideoBinding.inflate(layoutInflater)
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = MediaAttributes(newAttributes)
        renderLink()
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyStyledText(binding.titleText, ThemeColorRole.body, ThemeTextRole.link, true)
    }

    override fun render(): View {
        renderLink()
        return containerView
    }

    /**
     * Besides the base invalidation, asks the inflated root view to redraw.
     */
    override fun invalidate() {
        super.invalidate()
        binding.root.invalidate()
    }

    private fun renderLink() {
        binding.titleText.text = props.label
        // The listener is replaced on each call and reads props when tapped, so a click after an
        // attribute update sends the newest attributes.
        binding.titleText.setOnClickListener {
            dispatch.onAction(ActionEvent(this, props.attributes))
        }
    }
}

/*
 * Shows a card's description text as a themed label. onCreate inflates the description layout and
 * builds the label binding by hand from its root and its text view. render and each attribute
 * update then copy the current text into the label, and also into its content description.
 * applyTheme styles the label with the category colour and text roles.
 */
package com.torradex.actioncards.renderer.components

import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.viewbinding.LabelBinding
import com.torradex.actioncards.renderer.components.attributes.CardDescriptionAttributes
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import nz.co.belretro.droidbanking.R

@Keep
class CardDescription(attributes: ComponentAttributes) : Component(attributes) {
    private var _binding: LabelBinding? = null;
    private val binding: LabelBinding get() = _binding!!;

    var props = CardDescriptionAttributes(attributes)

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = CardDescriptionAttributes(newAttributes)
        this.renderText()
    }

    override fun onCreate() {
        super.onCreate()
        // Inflated with no parent, so the root gets its layout params only once some caller adds
        // it to a parent.
        val view = this.layoutInflater.inflate(R.layout.aac_card_description, null, false)
        // Find the text view and assign it to the binding
        val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.aac_cardDescriptionText)
        // A missing text view fails here, with the resource name in the message, rather than at
        // first use of the binding.
        if (labelText == null) {
            val missingId = view.resources.getResourceName(R.id.aac_cardDescriptionText)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The cast throws if the layout's root is not a ConstraintLayout.
        this._binding = LabelBinding(
            view as ConstraintLayout,
            labelText,
        )
    }

    override fun render(): View? {
        this.renderText()
        return this.containerView
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyStyledText(this.binding.labelText, ThemeColorRole.category, ThemeTextRole.category, true)
    }

    private fun renderText() {
        this.binding.labelText.text = this.props.text
        // Screen readers read out the same text that is displayed.
        this.binding.labelText.contentDescription = this.props.text
    }

    override val containerView: View?
        get() = this.binding.root

    override fun invalidate() {
        super.invalidate()
        this.binding.root.invalidate()
    }
}

/*
 * Seeds the form's default field values into the card's state in onCreate, and renders only a
 * full-width spacer 20 pixels tall, so render must follow onCreate.
 */
package com.torradex.actioncards.renderer.components

import android.view.View

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout

import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.FormAttributes

@Keep
class Form(attributes: ComponentAttributes): Component(attributes) {
    val props = FormAttributes(attributes)
    var spacer: View? = null
    override fun render(): View? {
        spacer!!.run {
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 20)
        }
        return spacer
    }
    override fun invalidate() {
        super.invalidate()
    }

    override fun onCreate() {
        super.onCreate()
        spacer = View(context)
        // Each default is stored under its own field name for this card instance.
        for ((name, value) in props.defaultValues) {
            stateManager.putValue(value, attributes.cardInstanceId, name)
        }
    }
}

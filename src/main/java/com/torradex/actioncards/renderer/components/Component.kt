/*
 * Base for card components: it holds the attributes given at construction plus the context, action
 * listener, form state, inflater and Picasso instance supplied through initialise. Each lifecycle
 * method here does nothing, and render and containerView return null, so subclasses override only
 * the steps they need.
 */
package com.torradex.actioncards.renderer.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import actions.ActionListener
import com.squareup.picasso.Picasso

@Keep
abstract class Component {
    /**
     * Fixed at construction; later changes arrive through onAttributesUpdate, which subclasses
     * store in their own props.
     */
    val attributes: ComponentAttributes;

    /**
     * These lateinit fields throw if read before initialise runs, so it must be called before
     * onCreate, which subclasses use to inflate their layouts.
     */
    lateinit var context: Context
    lateinit var dispatch: ActionListener;
    lateinit var stateManager: FormStateManager
    lateinit var layoutInflater: LayoutInflater
    lateinit var picasso: Picasso;

    constructor(attributes: ComponentAttributes) {
        this.attributes = attributes;
    }
    fun initialise(ctx: Context, dispatch: ActionListener, stateManager: FormStateManager, layoutInflater: LayoutInflater, picasso: Picasso) {
        this.context = ctx;
        this.dispatch = dispatch;
        this.stateManager = stateManager;
        this.layoutInflater = layoutInflater;
        this.picasso = picasso;
    }
    open fun applyTheme(theme: ThemeManager) {

    }
    open fun onCreate() {

    }

    open fun render(): View? {
        return null;
    }

    open val containerView: View?
        get() = null

    open fun componentDidRender(rootView: View) {
    }

    open fun invalidate() {

    }

    open fun onAttributesUpdate(newAttributes: ComponentAttributes) {

    }
}

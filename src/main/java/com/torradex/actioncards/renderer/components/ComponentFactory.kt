/*
 * Maps layout node type strings to Component classes and builds those components by reflection.
 * Three lookup tables are filled once in init: one for general component types, and two for image
 * and video variants keyed by the node's "format" attribute. createComponent chooses the class,
 * and in workflow mode it swaps the three main button types for SubviewButton. It then hands off
 * to constructComponent, which calls the one-argument ComponentAttributes constructor and then
 * initialise, logging any failure and returning null. canRender lets callers check a node before
 * building it.
 */
package com.torradex.actioncards.renderer.components

import actions.ActionListener
import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.Keep
import com.torradex.actioncards.feed.data.model.LayoutNode
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import app.coroutines2.ErrorLogger
import com.squareup.picasso.Picasso

@Keep
object ComponentFactory {
    /**
     * Keys are ComponentType enum names, and several button types share FeedButton, so many keys
     * can map to the same class.
     */
    private val componentMap = HashMap<String, Class<out Component>>()
    /**
     * Keyed by MediaType names, which are matched against the node's format attribute rather than
     * its type.
     */
    private val videoComponentMap = HashMap<String, Class<out Component>>()
    private val imageComponentMap = HashMap<String, Class<out Component>>()

    init {
        componentMap[ComponentType.button.name] = FeedButton::class.java
        componentMap[ComponentType.headline.name] = Headline::class.java
        componentMap[ComponentType.form.name] = Form::class.java
        componentMap[ComponentType.linkButton.name] = FeedButton::class.java
        componentMap[ComponentType.list.name] = List::class.java
        componentMap[ComponentType.submitButton.name] =
            FeedButton::class.java
        componentMap[ComponentType.text.name] = Text::class.java
        componentMap[ComponentType.textInput.name] = TextInput::class.java
        componentMap[ComponentType.numberInput.name] = NumberInput::class.java
        componentMap[ComponentType.cardDescription.name] = CardDescription::class.java
        componentMap[ComponentType.switch_.name] = Switch::class.java
        componentMap[ComponentType.stepper.name] = Stepper::class.java
        componentMap[ComponentType.dropdown.name] = Dropdown::class.java
        componentMap[ComponentType.datePicker.name] = DatePicker::class.java
        componentMap[ComponentType.timePicker.name] = TimePicker::class.java
        componentMap[ComponentType.dismissButton.name] = FeedButton::class.java
        componentMap[ComponentType.snoozeButton.name] = FeedButton::class.java
        componentMap[ComponentType.voteUpButton.name] = FeedButton::class.java
        componentMap[ComponentType.voteDownButton.name] = FeedButton::class.java

        videoComponentMap[MediaType.banner.name] = BannerVideo::class.java
        videoComponentMap[MediaType.inline.name] = InlineVideo::class.java
        videoComponentMap[MediaType.thumbnail.name] = ThumbnailVideo::class.java
        videoComponentMap[MediaType.text.name] = TextVideo::class.java

        imageComponentMap[MediaType.banner.name] = BannerImage::class.java
        imageComponentMap[MediaType.inline.name] = InlineImage::class.java
        imageComponentMap[MediaType.thumbnail.name] = ThumbnailImage::class.java
        imageComponentMap[MediaType.text.name] = TextImage::class.java
    }

    /**
     * Returns null when the node is neither image nor video, when it has no format, or when the
     * format names no registered entry; for example, type image with format banner resolves to
     * BannerImage.
     */
    private fun getMediaClass(node: LayoutNode): Class<out Component>? {
        val format = node.attributes["format"]
        return if (node.type == ComponentType.image.name) {
            val f = format?.toString() ?: return null
            imageComponentMap[f]
        } else if (node.type == ComponentType.video.name) {
            val f = format?.toString() ?: return null
            videoComponentMap[f]
        } else {
            null
        }
    }

    /**
     * Differs from the non-workflow lookup only for button, submitButton and linkButton, which
     * become SubviewButton; dismiss, snooze and vote buttons still resolve to FeedButton through
     * componentMap.
     */
    private fun getWorkflowComponent(node: LayoutNode): Class<out Component>? {
        if (node.type == ComponentType.button.name || node.type == ComponentType.submitButton.name || node.type == ComponentType.linkButton.name
        ) {
            return SubviewButton::class.java
        }
        return if (isMediaComponent(node.type)) {
            getMediaClass(node)
        } else {
            componentMap[node.type]
        }
    }

    fun constructComponent(
        ctx: Context,
        dispatch: ActionListener,
        stateManager: FormStateManager,
        componentClass: Class<out Component>,
        attributes: ComponentAttributes,
        layoutInflater: LayoutInflater,
        picasso: Picasso,
    ): Component? = try {
        // Each registered class needs a public constructor taking exactly ComponentAttributes; if
        // it is missing, getConstructor throws and the catch below returns null.
        val component = componentClass
            .getConstructor(ComponentAttributes::class.java)
            .newInstance(attributes)
        // Runs before the component is returned, so a non-null result has been initialised; an
        // exception thrown here also ends in the catch.
        component.initialise(ctx, dispatch, stateManager, layoutInflater, picasso)
        component
    } catch (error: Exception) {
        ErrorLogger.logError(Error("Could not create component with error: ${error.message}"))
        null
    }

    fun createComponent(
        node: LayoutNode,
        ctx: Context,
        attributes: ComponentAttributes,
        dispatch: ActionListener,
        stateManager: FormStateManager,
        isWorkflow: Boolean,
        layoutInflater: LayoutInflater,
        picasso: Picasso,
    ): Component? {
        val componentClass = if (isWorkflow) {
            getWorkflowComponent(node)
        } else {
            if (isMediaComponent(node.type)) {
                getMediaClass(node)
            } else {
                componentMap[node.type]
            }
        }
        // A null class, from an unknown type or an unmatched media format, short-circuits to null
        // without logging anything.
        return componentClass?.let {
            constructComponent(
                ctx,
                dispatch,
                stateManager,
                it,
                attributes,
                layoutInflater,
                picasso,
            )
        }
    }

    private fun isMediaComponent(type: String?) = type == ComponentType.video.name || type == ComponentType.image.name

    /**
     * Looser than createComponent: any image or video node passes here whatever its format, so
     * createComponent can still return null for a node this accepts.
     */
    fun canRender(node: LayoutNode): Boolean {
        return componentMap.containsKey(node.type) || isMediaComponent(node.type)
    }
}

/*
 * Shows one remote thumbnail image inside an inflated media layout, with a themed placeholder
 * behind it, and turns taps on the image into action events. onCreate inflates the binding, and
 * every other member that touches views depends on that having happened first. render attaches the
 * tap listener and returns the root view. applyTheme tints the placeholder and the thumbnail
 * background. componentDidRender and onAttributesUpdate both run renderThumbnail, which starts a
 * Picasso load bracketed by the start and finish render callbacks.
 */
package com.torradex.actioncards.renderer.components

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import nz.co.belretro.droidbanking.R
import app.viewbinding.InlineMediaBinding
import app.text2.IconColor
import app.text2.ThemeBackgroundRole
import app.coroutines2.ErrorLogger
import actions.ActionEvent
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.squareup.picasso.Callback
import throttle.ImageTransform

/**
 * Creates the render output for an Inline Image
 */
@Keep
class InlineImage : Component {
    /**
     * Stays null until onCreate inflates the layout, and the binding getter asserts non-null, so
     * any view access before onCreate throws.
     */
    private var _binding: InlineMediaBinding? = null
    /**
     * Replaced on each onAttributesUpdate. The click listener reads this property when a tap
     * happens, so a tap dispatches whatever attributes are current at that moment.
     */
    var props = MediaAttributes(attributes)
    private val binding
        get() = _binding!!

    // Render callbacks
    private var onStartRender: () -> Unit
    /**
     * Runs once for each load that onStartRender announced, on success and on error alike, so
     * start and finish calls stay paired. With an empty source, neither callback runs.
     */
    private var onFinishRender: () -> Unit

    /**
     * Without explicit callbacks, both render hooks are no-ops, so renderThumbnail can invoke them
     * unconditionally.
     */
    constructor(attributes: ComponentAttributes) : super(attributes) {
        onStartRender = {}
        onFinishRender = {}
    }

    constructor(attributes: ComponentAttributes, onStartRenderMethod: () -> Unit, onFinishRenderMethod: () -> Unit) : super(attributes) {
        onStartRender = onStartRenderMethod
        onFinishRender = onFinishRenderMethod
    }

    private fun renderThumbnail() {
        // With an empty source no request is made, and the placeholder is left as it is.
        if (!props.thumbnailSrc.isEmpty()) {
            onStartRender.invoke()

            // Configure the image request and load it into the thumbnail
            val request = picasso.load(props.thumbnailSrc)
            // fit() sizes the decoded image to the target view's measured size, and centerCrop()
            // then fills that size while cropping any overflow.
            request.transform(ImageTransform())
            request.noFade()
            request.fit()
            request.centerCrop()
            request.into(binding.thumbnail, object : Callback {
                override fun onError(e: Exception) {
                    onFinishRender.invoke()
                }

                override fun onSuccess() {
                    // The placeholder is hidden only after a successful load; after an error it
                    // stays in place.
                    binding.placeholder.visibility = View.INVISIBLE
                    onFinishRender.invoke()
                }
            })
        }
        // The content description is set whether or not an image loads. For example, alt text
        // "Sunset" becomes the description, while null alt text or an empty one falls back to the
        // generic image string.
        val altThumbnailSrc: String = props.altText?.thumbnailSrc.orEmpty()
        binding.thumbnail.contentDescription = if (altThumbnailSrc.isNotEmpty()) altThumbnailSrc else {
            context.getString(R.string.aac_image_accessible_description)
        }
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        // Setup placeholder
        binding.placeholder.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.aac_ic_image_placeholder))
        // SRC_IN keeps the placeholder's shape and replaces its colour with the theme's media
        // banner icon colour.
        binding.placeholder.setColorFilter(theme.getIconColor(IconColor.mediaBanner), PorterDuff.Mode.SRC_IN)

        // The thumbnail background is expected to be a GradientDrawable; failures are reported
        try {
            (binding.thumbnail.background as GradientDrawable).setColor(theme.getBackgroundColor(ThemeBackgroundRole.media))
        } catch (e: Exception) {
            // If the background is not a GradientDrawable, the cast throws and the error is
            // reported, leaving the background colour unchanged while the rest of theming
            // proceeds.
            ErrorLogger.report(e)
        }
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = MediaAttributes(newAttributes)
        // Reloads so the thumbnail, placeholder and description follow the new props.
        renderThumbnail()
    }

    override fun onCreate() {
        super.onCreate()
        _binding = InlineMediaBinding.inflate(layoutInflater)
    }

    override val containerView: View?
        get() = binding.root

    override fun render(): View? {
        binding.thumbnail.setOnClickListener {
            dispatch.onAction(ActionEvent(this, props.attributes))
        }
        return containerView
    }
}

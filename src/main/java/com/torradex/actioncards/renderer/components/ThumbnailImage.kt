/*
 * Shows a media card with a title, subtitle, action link and a thumbnail loaded through Picasso,
 * with a themed placeholder icon visible until an image loads. onCreate inflates the binding,
 * render fills in the text and the click handler, and the thumbnail load waits until
 * componentDidRender; attribute updates load the thumbnail and text again. Optional start and
 * finish callbacks passed to the secondary constructor bracket each load, so a caller can track
 * pending images. Tapping the card dispatches an ActionEvent with the current attributes.
 */
package com.torradex.actioncards.renderer.components

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import actions.ActionEvent
import app.text2.IconColor
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.viewbinding.ThumbnailImageBinding
import app.coroutines2.ErrorLogger
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.squareup.picasso.Callback
import nz.co.belretro.droidbanking.R
import throttle.ThumbnailTransformation

@Keep
class ThumbnailImage(attributes: ComponentAttributes): Component(attributes) {

    private var _binding: ThumbnailImageBinding? = null

    private val binding get() = _binding!!

    /**
     * Default to no-ops so the single-argument constructor can load images without callbacks.
     */
    private var onStartRender: () -> Unit = {}
    private var onFinishRender: () -> Unit = {}

    constructor(
        attributes: ComponentAttributes,
        onStartRenderMethod: () -> Unit,
        onFinishRenderMethod: () -> Unit
    ) : this(attributes) {
        onStartRender = onStartRenderMethod
        onFinishRender = onFinishRenderMethod
    }

    var props = MediaAttributes(attributes)

    override val containerView: View
        get() = binding.root

    override fun onCreate() {
        super.onCreate()
        _binding = ThumbnailImageBinding.inflate(layoutInflater)
    }

    override fun render(): View {
        renderText()
        binding.aacThumbnailActionLink.text= context.getString(R.string.aac_image_action)
        binding.aacThumbnailContainer.setOnClickListener {
            dispatch.onAction(ActionEvent(this, props.attributes))
        }
        return containerView
    }

    /**
     * The thumbnail is loaded only after render, since fit() waits for the target view to have a
     * measured size.
     */
    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = MediaAttributes(newAttributes)
        renderThumbnail()
        renderText()
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyStyledText(binding.aacThumbnailTitle, ThemeColorRole.mediaTitle, ThemeTextRole.mediaTitle, true)
        theme.applyStyledText(binding.aacThumbnailSubtitle, ThemeColorRole.mediaSubtitle, ThemeTextRole.mediaSubtitle, true)
        theme.applyStyledText(binding.aacThumbnailActionLink, ThemeColorRole.mediaAction, ThemeTextRole.mediaAction, true)
        // The placeholder drawable and its tint are set on every theme application, so a theme
        // change recolors it.
        binding.aacThumbnailPlaceholder.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.aac_ic_image_placeholder))
        binding.aacThumbnailPlaceholder.setColorFilter(theme.getIconColor(IconColor.mediaBanner), PorterDuff.Mode.SRC_IN)

        // If the background is not a LayerDrawable, or layer shape01 is missing or not a
        // GradientDrawable, the cast throws; the error is reported instead of failing the theming.
        try {
            val background = binding.aacThumbnailImage.background as LayerDrawable
            val image = background.findDrawableByLayerId(R.id.shape01) as GradientDrawable
            image.setColor(theme.getBackgroundColor(ThemeBackgroundRole.media))
        } catch (e: Exception) {
            ErrorLogger.DefaultErrorReporter.report(e)
        }
    }

    private fun renderText() {
        binding.aacThumbnailTitle.text = props.label
        binding.aacThumbnailSubtitle.text = props.description
    }

    private fun renderThumbnail() {
        if (!props.thumbnailSrc.isBlank()) {
            // onStartRender runs only when a load starts, and both callbacks below call
            // onFinishRender, so each start is paired with one finish; a blank thumbnailSrc calls
            // neither.
            onStartRender()
            val request = picasso.load(props.thumbnailSrc)
            request.noFade()
            request.transform(ThumbnailTransformation(3))
            request.fit()
            request.centerCrop()
            request.into(binding.aacThumbnailImage, object: Callback {

                override fun onError(e: Exception) {
                    onFinishRender()
                }

                override fun onSuccess() {
                    // The placeholder is hidden only on success; after an error it stays visible.
                    binding.aacThumbnailPlaceholder.visibility = View.INVISIBLE
                    onFinishRender()
                }
            })
        }
        // The content description is set only when the alt text has a thumbnailSrc; otherwise any
        // earlier value is kept.
        props.altText?.thumbnailSrc?.let {
            binding.aacThumbnailImage.contentDescription = it
        }
        // Visibility follows props.src, not thumbnailSrc: the action link is hidden when src is
        // empty.
        binding.aacThumbnailActionLink.visibility = if (props.src.isEmpty()) View.GONE else View.VISIBLE
    }
}

/*
 * Shows a video's poster thumbnail with a themed placeholder, play button and controls, and turns
 * taps on the thumbnail into action events. onCreate inflates the binding and installs the tap
 * listener, and each later view access depends on that having happened. applyTheme tints the
 * placeholder and controls and installs a recoloured play button drawable. componentDidRender and
 * onAttributesUpdate run renderThumbnail, which loads the poster through Picasso, bracketed by the
 * start and finish callbacks. The play button and controls are made visible only after a
 * successful load, or at once when there is no thumbnail.
 */
package com.torradex.actioncards.renderer.components

import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import nz.co.belretro.droidbanking.R
import app.viewbinding.InlineMediaBinding
import app.text2.IconColor
import app.text2.ThemeBackgroundRole
import actions.ActionEvent
import util.lang.StringUtils
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.squareup.picasso.Callback
import throttle.ImageTransform

/**
 * Creates the render output for an Inline Video
 */
@Keep
class InlineVideo : Component {
    /**
     * Null until onCreate; the binding getter asserts non-null, so touching views earlier throws.
     */
    private var _binding: InlineMediaBinding? = null
    /**
     * Replaced by onAttributesUpdate. The tap listener reads it when clicked, so a tap dispatches
     * the current attributes.
     */
    var props = MediaAttributes(attributes)
    private val binding
        get() = _binding!!

    // Render callbacks
    private var onStartRender: () -> Unit
    /**
     * Paired with each onStartRender call, on both success and error. Neither callback runs when
     * no thumbnail is requested.
     */
    private var onFinishRender: () -> Unit

    constructor(attributes: ComponentAttributes) : super(attributes) {
        onStartRender = {}
        onFinishRender = {}
    }

    constructor(attributes: ComponentAttributes, onStartRenderMethod: () -> Unit, onFinishRenderMethod: () -> Unit) : super(attributes) {
        onStartRender = onStartRenderMethod
        onFinishRender = onFinishRenderMethod
    }

    private fun renderThumbnail() {
        // Emptiness is judged by StringUtils.isEmpty rather than by the string's own isEmpty.
        if (!StringUtils.isEmpty(props.thumbnailSrc)) {
            onStartRender.invoke()

            // Configure the image request and load it into the thumbnail
            val request = picasso.load(props.thumbnailSrc)
            request.transform(ImageTransform())
            request.noFade()
            request.fit()
            request.centerCrop()
            request.into(binding.thumbnail, object : Callback {
                // On error, the placeholder stays and the play button and controls are not made
                // visible here.
                override fun onError(e: Exception) {
                    onFinishRender.invoke()
                }

                override fun onSuccess() {
                    binding.placeholder.visibility = View.INVISIBLE
                    binding.playButton.visibility = View.VISIBLE
                    binding.controls.visibility = View.VISIBLE
                    onFinishRender.invoke()
                }
            })
        } else {
            // With no thumbnail to wait for, the playback UI is revealed immediately over the
            // placeholder slot.
            binding.placeholder.visibility = View.INVISIBLE
            binding.playButton.visibility = View.VISIBLE
            binding.controls.visibility = View.VISIBLE
        }
        val altThumbnailSrc: String = props.altText?.thumbnailSrc.orEmpty()
        // Alt text from altText.thumbnailSrc wins. Null or empty alt text falls back to the
        // generic video description string.
        binding.thumbnail.contentDescription = if (altThumbnailSrc.isNotEmpty()) altThumbnailSrc else {
            context.getString(R.string.aac_video_accessible_description)
        }
    }

    override val containerView: View
        get() = binding.root

    private fun assignClickHandler() {
        // setOnClickListener replaces any earlier listener, so calling this again never stacks
        // handlers.
        binding.thumbnail.setOnClickListener {
            dispatch.onAction(ActionEvent(this, props.attributes))
        }
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        // Setup placeholder
        binding.placeholder.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.aac_ic_video_placeholder))
        // SRC_IN recolours the placeholder to the media banner icon colour while keeping its
        // shape.
        binding.placeholder.setColorFilter(theme.getIconColor(IconColor.mediaBanner), PorterDuff.Mode.SRC_IN)

        // Setup controls
        binding.controls.setColorFilter(theme.getIconColor(IconColor.mediaControl), PorterDuff.Mode.SRC_IN)

        // Setup play button
        val playButton = ContextCompat.getDrawable(context, R.drawable.aac_video_play_button)
        // If the drawable cannot be loaded, the play button keeps its existing background.
        if (playButton != null) {
            // The play button is tinted with the mediaControl background colour, not an icon
            // colour, while the controls above use the mediaControl icon colour.
            playButton.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(theme.getBackgroundColor(ThemeBackgroundRole.mediaControl), BlendModeCompat.SRC_IN)
            binding.playButton.background = playButton
        }
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = MediaAttributes(newAttributes)
        // Reinstalls the tap listener after the props change, then reloads the thumbnail.
        assignClickHandler()
        renderThumbnail()
    }

    override fun onCreate() {
        super.onCreate()
        _binding = InlineMediaBinding.inflate(layoutInflater)
        // The listener is installed right after inflation, because render only returns the root
        // and attaches nothing.
        assignClickHandler()
    }

    override fun render(): View? {
        return containerView
    }
}

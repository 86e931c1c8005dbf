/*
 * Shows a card's video thumbnail with a play button over it and sends an action when the banner is
 * tapped. It inflates the same media banner layout as the image banner and themes the placeholder
 * icon, the play icon and the play button. The thumbnail is loaded through Picasso after each
 * render or attribute update. The play controls appear once a thumbnail loads, or straight away
 * when there is no thumbnail, and onStartRender and onFinishRender bracket each load.
 */
package com.torradex.actioncards.renderer.components

import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.text2.IconColor
import app.text2.ThemeBackgroundRole
import app.viewbinding.MediaBannerBinding
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.squareup.picasso.Callback
import actions.ActionEvent
import nz.co.belretro.droidbanking.R

@Keep
class BannerVideo : Component {
    /**
     * Set in onCreate; the getter below throws if it is read before then.
     */
    private var _binding: MediaBannerBinding? = null;
    private val binding: MediaBannerBinding get() = _binding!!;

    var props = MediaAttributes(this.attributes)

    /**
     * Both hooks are no-ops when the one-argument constructor is used.
     */
    private var onStartRender: () -> Unit
    private var onFinishRender: () -> Unit

    constructor(attributes: ComponentAttributes) : super(attributes) {
        this.onStartRender = {}
        this.onFinishRender = {}
    }

    constructor(attributes: ComponentAttributes, onStartRenderMethod: () -> Unit, onFinishRenderMethod: () -> Unit) : super(attributes) {
        this.onStartRender = onStartRenderMethod
        this.onFinishRender = onFinishRenderMethod
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = MediaAttributes(newAttributes)
        // Attaches the tap listener again before the thumbnail reloads with the new props.
        assignClickHandler()
        renderThumbnail()
    }

    override fun onCreate() {
        super.onCreate()
        this._binding = MediaBannerBinding.inflate(this.layoutInflater)
    }

    override fun render(): View? {
        this.assignClickHandler()
        return this.containerView
    }

    private fun renderThumbnail() {
        if (!this.props.thumbnailSrc.isBlank()) {
            this.onStartRender()
            this.picasso.load(this.props.thumbnailSrc)
                .noFade()
                .fit()
                .centerCrop()
                .into(this.binding.thumbnailView, object : Callback {
                    // On failure the play controls keep the visibility the layout gave them, and
                    // only the finish hook runs.
                    override fun onError(e: Exception) {
                        this@BannerVideo.onFinishRender()
                    }

                    override fun onSuccess() {
                        this@BannerVideo.binding.playButton.visibility = View.VISIBLE
                        this@BannerVideo.binding.playIcon.visibility = View.VISIBLE

                        // The finish hook runs only after the play controls have been made
                        // visible.
                        this@BannerVideo.onFinishRender()
                    }

                })
        }
        else {
            // With no thumbnail to wait for, the play controls are shown at once and neither hook
            // runs.
            this.binding.playButton.visibility = View.VISIBLE
            this.binding.playIcon.visibility = View.VISIBLE
        }

        // An empty or missing alt-text value falls back to the generic video description string.
        val description = this.props.altText?.thumbnailSrc ?: ""
        this.binding.thumbnailView.contentDescription = if (description.isEmpty()) {
            this.context.getString(R.string.aac_video_accessible_description)
        } else {
            description
        }
    }

    override val containerView: View?
        get() = this.binding.root

    /**
     * The whole content layout is the tap target, not only the play button; the lambda reads props
     * at tap time.
     */
    private fun assignClickHandler() {
        this.binding.contentLayout.setOnClickListener {
            this.dispatch.onAction(ActionEvent(this@BannerVideo, this.props.attributes))
        }
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        this.binding.bannerIcon.apply {
            setImageDrawable(ContextCompat.getDrawable(this@BannerVideo.context, R.drawable.aac_ic_video_placeholder))
            setColorFilter(theme.getIconColor(IconColor.mediaBanner), PorterDuff.Mode.SRC_IN)
        }

        this.binding.playIcon.apply {
            // The play icon takes the mediaControl icon colour, while the button behind it takes
            // the mediaControl background colour below.
            setColorFilter(theme.getIconColor(IconColor.mediaControl), PorterDuff.Mode.SRC_IN)
        }

        val image = ContextCompat.getDrawable(this@BannerVideo.context, R.drawable.aac_video_play_button)
        // If the drawable cannot be loaded, the play button keeps its current background.
        if (image != null) {
            image.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(theme.getBackgroundColor(ThemeBackgroundRole.mediaControl), BlendModeCompat.SRC_IN)
            this.binding.playButton.background = image
        }
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        // Each completed render reloads the thumbnail and resets the play controls and content
        // description.
        this.renderThumbnail()
    }
}

/*
 * Shows a card's media thumbnail as a clickable banner image. onCreate inflates the media banner
 * layout, applyTheme tints the placeholder icon and rounds the image's top corners, and render
 * wires a tap on the image to the action listener. componentDidRender and onAttributesUpdate both
 * load the thumbnail through Picasso. Every binding access needs onCreate to have run first, and
 * onStartRender and onFinishRender bracket each image load so a caller can tell when loading ends.
 */
package com.torradex.actioncards.renderer.components

import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.text2.BorderRadiusKey
import app.text2.IconColor
import app.text2.ThemeColorKey
import app.viewbinding.MediaBannerBinding
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.google.android.material.shape.ShapeAppearanceModel
import com.squareup.picasso.Callback
import actions.ActionEvent
import nz.co.belretro.droidbanking.R

@Keep
class BannerImage : Component {
    /**
     * Null until onCreate inflates the layout; the non-null getter below throws if any method
     * reaches it earlier.
     */
    private var _binding: MediaBannerBinding? = null;
    private val binding: MediaBannerBinding get() = _binding!!;

    /**
     * Replaced whole on each attribute update; the click listener reads it at tap time, so a tap
     * sends whichever attributes were set last.
     */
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
        renderThumbnail()
    }

    override fun onCreate() {
        super.onCreate()
        this._binding = MediaBannerBinding.inflate(this.layoutInflater)
    }

    override fun render(): View? {
        this.binding.thumbnailView.setOnClickListener {
            this.dispatch.onAction(ActionEvent(this@BannerImage, this.props.attributes))
        }
        return this.containerView
    }

    private fun renderThumbnail() {
        // A blank source skips the load and both hooks, leaving the placeholder icon's visibility
        // as it was.
        if (!this.props.thumbnailSrc.isBlank()) {
            this.onStartRender()
            // fit() waits until the view has been measured, centerCrop() fills it and crops the
            // overflow, and noFade() shows the image without an animation.
            this.picasso.load(this.props.thumbnailSrc)
                .noFade()
                .fit()
                .centerCrop()
                .into(this.binding.thumbnailView, object : Callback {
                    // onFinishRender runs on both outcomes, so every onStartRender is paired with
                    // it; a failed load leaves the placeholder icon visible in place of the image.
                    override fun onError(e: Exception) {
                        this@BannerImage.onFinishRender()
                        this@BannerImage.binding.bannerIcon.visibility = View.VISIBLE
                    }

                    override fun onSuccess() {
                        this@BannerImage.onFinishRender()
                        this@BannerImage.binding.bannerIcon.visibility = View.INVISIBLE
                    }

                })

        }

        // Null alt text and an empty value both fall back to the generic image description string.
        val description = this.props.altText?.thumbnailSrc ?: ""
        this.binding.thumbnailView.contentDescription = if (description.isEmpty()) {
            this.context.getString(R.string.aac_image_accessible_description)
        } else {
            description
        }
    }

    override val containerView: View?
        get() = this.binding.root

    override fun invalidate() {
        super.invalidate()
        this.binding.root.invalidate()
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        this.binding.bannerIcon.apply {
            setImageDrawable(ContextCompat.getDrawable(this@BannerImage.context, R.drawable.aac_ic_image_placeholder))
            setColorFilter(theme.getIconColor(IconColor.mediaBanner), PorterDuff.Mode.SRC_IN)
        }

        this.binding.contentLayout.setBackgroundColor(theme.getBorderColor(ThemeColorKey.card))

        // Calculate border radius for corners
        val halfLineWidth = theme.getCardBorderWidth() / 2
        // halfLineWidth is an integer half, so a border width of 3 gives 1; with a card radius of
        // 12 the image corners become 11, which keeps them inside the curve of the card's border
        // line.
        val radius = theme.getBorderRadius(BorderRadiusKey.card).toFloat() - halfLineWidth

        // Only the top corners are rounded, so the image's bottom edge stays square against the
        // content below it.
        val shapeAppearanceModel: ShapeAppearanceModel = this.binding.thumbnailView.shapeAppearanceModel
            .toBuilder()
            .setTopLeftCornerSize(radius)
            .setTopRightCornerSize(radius)
            .build()


        // Insets the left, top and right sides by half the border width, so the border-coloured
        // background of the content layout shows around the image; the bottom gets no inset.
        this.binding.thumbnailView.setPadding(halfLineWidth, halfLineWidth, halfLineWidth, 0)
        this.binding.thumbnailView.shapeAppearanceModel = shapeAppearanceModel
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        // Each completed render reloads the thumbnail and resets its content description.
        this.renderThumbnail()
    }
}

/*
 * Shows a video card as a thumbnail with title, subtitle, action link and play button, and turns a
 * tap into an action event. The view binding is inflated in onCreate, so render, applyTheme and
 * componentDidRender must come after it. Text is filled in render, while the thumbnail waits for
 * componentDidRender because the image is sized to the laid-out view. Attribute updates rebuild
 * the props and run both steps again, and the optional start and finish callbacks bracket each
 * image load.
 */
package com.torradex.actioncards.renderer.components

import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import actions.ActionEvent
import com.squareup.picasso.Callback
import nz.co.belretro.droidbanking.R
import app.text2.IconColor
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import throttle.ThumbnailTransformation
import app.viewbinding.ThumbnailImageBinding

@Keep
class ThumbnailVideo: Component {
  /**
   * No-op callbacks used by the single-argument constructor, so the render hooks can be called
   * without null checks.
   */
  private object DefaultStartAction: () -> Unit {
    override operator fun invoke() {}
  }
  private object DefaultFinishAction: () -> Unit {
    override operator fun invoke() {}
  }

  private var props = MediaAttributes(attributes)
  private var onStartRender: () -> Unit = DefaultStartAction
  private var onFinishRender: () -> Unit = DefaultFinishAction

  private var _binding: ThumbnailImageBinding? = null
  /**
   * Throws if read before onCreate has inflated the layout.
   */
  private val binding get() = _binding!!

  constructor(attributes: ComponentAttributes): super(attributes)
  constructor(attributes: ComponentAttributes, onStartRenderMethod: () -> Unit, onFinishRenderMethod: () -> Unit):
    super(attributes) {
    onStartRender = onStartRenderMethod
    onFinishRender = onFinishRenderMethod
  }

  private fun renderThumbnail() {
    // Loading is skipped when there is no source or the image view has no size yet, since resize
    // needs real dimensions; the play controls are then shown at once.
    if (!props.thumbnailSrc.isBlank() && binding.aacThumbnailImage.width > 0 && binding.aacThumbnailImage.height > 0) {
      onStartRender()
      val request = picasso.load(props.thumbnailSrc)
      request.noFade()
      request.transform(ThumbnailTransformation(10))
      request.resize(binding.aacThumbnailImage.width, binding.aacThumbnailImage.height)
      request.centerCrop()
      // The finish callback runs on both outcomes, so every onStartRender is matched by one
      // onFinishRender; the play controls are only revealed on success.
      request.into(binding.aacThumbnailImage,
        object: Callback {
          override fun onError(e: Exception) { onFinishRender() }
          override fun onSuccess() {
            binding.aacThumbnailPlayButton.visibility = View.VISIBLE
            binding.aacThumbnailPlayIcon.visibility = View.VISIBLE
            onFinishRender()
          }
        })
    } else {
      binding.aacThumbnailPlayButton.visibility = View.VISIBLE
      binding.aacThumbnailPlayIcon.visibility = View.VISIBLE
    }

    // Accessibility text is only set when the alternate text carries a thumbnail entry; otherwise
    // any earlier description stays.
    props.altText?.thumbnailSrc?.let { binding.aacThumbnailImage.contentDescription = it }
  }

  override fun applyTheme(theme: ThemeManager) {
    super.applyTheme(theme)
    theme.applyStyledText(binding.aacThumbnailTitle, ThemeColorRole.mediaTitle, ThemeTextRole.mediaTitle, true)
    theme.applyStyledText(binding.aacThumbnailSubtitle, ThemeColorRole.mediaSubtitle, ThemeTextRole.mediaSubtitle, true)
    theme.applyStyledText(binding.aacThumbnailActionLink, ThemeColorRole.mediaAction, ThemeTextRole.mediaAction, true)
    binding.aacThumbnailPlaceholder.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.aac_ic_video_placeholder))
    val primaryColor = theme.getIconColor(IconColor.mediaBanner)
    binding.aacThumbnailPlaceholder.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
    binding.aacThumbnailPlayIcon.setColorFilter(theme.getIconColor(IconColor.mediaControl), PorterDuff.Mode.SRC_IN)
    // Update the playButton background colors
    val playButton = ContextCompat.getDrawable(context, R.drawable.aac_video_play_button)
    // getDrawable may return null, in which case the play button keeps its current background.
    if (playButton != null) {
      playButton.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(theme.getBackgroundColor(ThemeBackgroundRole.mediaControl), BlendModeCompat.SRC_IN)
      binding.aacThumbnailPlayButton.background = playButton
    }
  }

  override val containerView get() = binding.root

  private fun renderVideo() {
    binding.aacThumbnailTitle.text = props.label
    binding.aacThumbnailSubtitle.text = props.description
    binding.aacThumbnailActionLink.text = context.getString(R.string.aac_video_action)
    // The action link is hidden when there is no video source, though the container still
    // dispatches a click.
    binding.aacThumbnailActionLink.visibility = if (props.src.isEmpty()) View.GONE else View.VISIBLE
    binding.aacThumbnailContainer.setOnClickListener { onVideoClick(this, it) }
  }

  override fun componentDidRender(rootView: View) {
    super.componentDidRender(rootView)
    renderThumbnail()
  }

  override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
    props = MediaAttributes(newAttributes)
    renderVideo()
    renderThumbnail()
  }

  override fun onCreate() {
    super.onCreate()
    _binding = ThumbnailImageBinding.inflate(layoutInflater)
  }

  override fun render(): View {
    renderVideo()
    return containerView
  }

  companion object {
    @JvmStatic
    fun onVideoClick(video: ThumbnailVideo, view: View) {
      // Sends the current props' attributes, so a click after onAttributesUpdate reports the new
      // values.
      video.dispatch.onAction(ActionEvent(video, video.props.attributes))
    }
  }
}

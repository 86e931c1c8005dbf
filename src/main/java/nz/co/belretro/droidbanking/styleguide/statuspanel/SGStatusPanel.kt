package nz.co.belretro.droidbanking.styleguide.statuspanel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.databinding5.StatusPanelBinding
import nz.co.belretro.droidbanking.R
import statuspanel.LoadingIndicatorHideListener
import statuspanel.StatusPanelAlphaListener
import statuspanel.StatusTextHideListener

/**
 * Panel shown while a request runs: a spinner with a status text, then either the success
 * animation with a confirmation text, or an error/warning icon. Its own layout (sg_status_panel)
 * binds to the observable fields below; screens drive it through the setters (binding adapters)
 * and the play/show calls, whose listener is told once the animation has ended.
 */
class SGStatusPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Status { SUCCESS, WARNING, ERROR }

    val statusText = ObservableField<CharSequence>()
    val confirmationText = ObservableField<String>()
    val subMessageText = ObservableField<String>()
    val resultIconDrawable = ObservableField<Drawable>()
    val loadingIndicatorVisible = ObservableInt(View.VISIBLE)
    val subMessageTextVisible = ObservableInt(View.GONE)
    val statusTextVisible = ObservableBoolean(true)
    val confirmationTextVisible = ObservableBoolean(false)
    val successIconVisible = ObservableBoolean(false)
    val resultIconVisible = ObservableBoolean(false)

    val binding: StatusPanelBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sg_status_panel, this, true)

    private val listeners = mutableListOf<Animator.AnimatorListener>()

    /** Hands the end of the panel's animation on to the listeners registered for it. */
    private val endRelay = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            listeners.toList().forEach { it.onAnimationStart(animation) }
        }

        override fun onAnimationEnd(animation: Animator) {
            val ended = listeners.toList()
            listeners.clear()
            ended.forEach { it.onAnimationEnd(animation) }
        }
    }

    init {
        binding.setModel(this)
        binding.executePendingBindings()
    }

    fun setLoadingIndicatorVisible(visible: Boolean) {
        loadingIndicatorVisible.set(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    fun setStatusText(text: CharSequence?) {
        statusText.set(text)
    }

    fun setStatusTextVisible(visible: Boolean) {
        statusTextVisible.set(visible)
    }

    fun setConfirmationText(text: CharSequence?) {
        confirmationText.set(text?.toString())
    }

    fun setConfirmationTextVisible(visible: Boolean) {
        confirmationTextVisible.set(visible)
    }

    fun setSubMessageText(text: CharSequence?) {
        subMessageText.set(text?.toString())
    }

    fun setSubMessageTextVisible(visibility: Int) {
        subMessageTextVisible.set(visibility)
    }

    /** Applies a text appearance (light or dark panel) to the panel's texts. */
    fun setAppearance(@StyleRes style: Int) {
        TextViewCompat.setTextAppearance(binding.heading, style)
        TextViewCompat.setTextAppearance(binding.message, style)
        TextViewCompat.setTextAppearance(binding.detail, style)
    }

    /**
     * Replaces spinner and status text by the success animation and the confirmation text; the
     * listener hears onAnimationEnd once it has played.
     */
    fun playAnimation(listener: Animator.AnimatorListener) {
        listeners.add(listener)
        binding.spinner.animate().alpha(0f).setListener(LoadingIndicatorHideListener(this))
        binding.message.animate().alpha(0f).setListener(StatusTextHideListener(this))
        confirmationTextVisible.set(true)
        binding.heading.alpha = 0f
        binding.heading.animate().alpha(1f).setListener(StatusPanelFadeListener(this))
        resultIconVisible.set(false)
        successIconVisible.set(true)
        binding.executePendingBindings()
        binding.animation.playAnimation()
        startIconAnimation(binding.animation)
    }

    fun addAnimatorListener(listener: Animator.AnimatorListener) = playAnimation(listener)

    fun addListener(listener: Animator.AnimatorListener) = playAnimation(listener)

    fun setAnimationEndListener(listener: Animator.AnimatorListener) = playAnimation(listener)

    fun setAnimatorListener(listener: Animator.AnimatorListener) = playAnimation(listener)

    fun runAnimation(listener: Animator.AnimatorListener) = playAnimation(listener)

    fun animateCompletion(listener: Animator.AnimatorListener) = playAnimation(listener)

    fun showSuccess(listener: Animator.AnimatorListener) = playAnimation(listener)

    /**
     * Stops the spinner, hides the status text (the loading text; callers put a refusal's texts in
     * the confirmation and sub-message) and shows the icon for the status (success plays the
     * success animation); the listener hears onAnimationEnd once it has shown.
     */
    fun showStatus(listener: Animator.AnimatorListener, status: Status) {
        if (status == Status.SUCCESS) {
            playAnimation(listener)
            return
        }
        listeners.add(listener)
        loadingIndicatorVisible.set(View.INVISIBLE)
        statusTextVisible.set(false)
        successIconVisible.set(false)
        resultIconDrawable.set(
            ContextCompat.getDrawable(
                context,
                if (status == Status.ERROR) R.drawable.ic_status_error else R.drawable.ic_status_warning
            )
        )
        resultIconVisible.set(true)
        binding.detail.alpha = 0f
        binding.detail.animate().alpha(1f).setListener(StatusPanelAlphaListener(this))
        binding.executePendingBindings()
        startIconAnimation(binding.image)
    }

    fun show(listener: Animator.AnimatorListener, status: Status) = showStatus(listener, status)

    /** The listener is no longer told when the current animation ends. */
    fun removeListener(listener: Animator.AnimatorListener) {
        listeners.remove(listener)
    }

    /** Stops what is playing; registered listeners are dropped unheard. */
    fun cancelAnimation() {
        listeners.clear()
        binding.animation.cancelAnimation()
        binding.animation.clearAnimation()
        binding.image.clearAnimation()
    }

    /** Back to the loading state: spinner and status text, no icon, no confirmation. */
    fun reset() {
        cancelAnimation()
        binding.spinner.animate().setListener(null).cancel()
        binding.message.animate().setListener(null).cancel()
        binding.heading.animate().setListener(null).cancel()
        binding.spinner.alpha = 1f
        binding.message.alpha = 1f
        binding.heading.alpha = 1f
        binding.detail.alpha = 1f
        loadingIndicatorVisible.set(View.VISIBLE)
        statusTextVisible.set(true)
        confirmationTextVisible.set(false)
        successIconVisible.set(false)
        resultIconVisible.set(false)
        binding.executePendingBindings()
    }

    private fun startIconAnimation(icon: View) {
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = ICON_FADE_MS
        fadeIn.setAnimationListener(StatusPanelAnimationListener(endRelay, this))
        icon.startAnimation(fadeIn)
    }

    private companion object {
        const val ICON_FADE_MS = 300L
    }
}

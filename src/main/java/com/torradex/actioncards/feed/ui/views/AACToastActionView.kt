/*
 * Shows a temporary message panel in one of two forms, chosen by the aacVariant attribute: a toast
 * with optional action text that slides up from below, or a banner that slides down from above.
 * The constructor inflates the layout for that form, binds its child views into one binding, and
 * stores the panel root in layout. show, dismiss and resetView move that root using the offset
 * from getStartingYOffset. isShown, hideTimer and timerScheduled carry state between show calls,
 * dismiss and the panel's click listener.
 */
package com.torradex.actioncards.feed.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.toast.HideToastTask
import app.toast.ToastActionClickListener
import app.toast.ToastAnimationEndListener
import app.viewbinding.InfoPanelBinding
import app.viewbinding.OverlayBinding
import com.torradex.actioncards.renderer.theme.ThemeManager
import nz.co.belretro.droidbanking.R
import java.util.Timer

public class AACToastActionView : ConstraintLayout {
    /**
     * Read once in the constructor. Every method compares it with "toast" to decide which binding
     * and layout it uses.
     */
    private val variant: String
    /**
     * Only the binding that matches variant is ever assigned. Reading the other lateinit throws
     * UninitializedPropertyAccessException, so every access sits behind a variant check.
     */
    private lateinit var toastBinding: InfoPanelBinding
    private lateinit var bannerBinding: OverlayBinding
    /**
     * Root of the sliding panel, set in both constructor branches; show, dismiss, resetView and
     * getStartingYOffset all move or measure it.
     */
    private lateinit var layout: ConstraintLayout
    /**
     * True from the start of the entrance animation until dismiss. It decides whether show
     * animates the panel in or only restarts the hide timer.
     */
    private var isShown: Boolean = false
    /**
     * A cancelled java.util.Timer cannot schedule again, so every restart cancels this one and
     * assigns a new Timer.
     */
    @JvmField var hideTimer = Timer()
    @JvmField var timerScheduled: Boolean = false

    public constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    public constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AACToastActionView, 0, 0)
        
        val infoText = a.getString(R.styleable.AACToastActionView_aacInfoText)
        val actionText = a.getString(R.styleable.AACToastActionView_aacActionText)
        // Any variant other than "toast" inflates the banner layout.
        variant = a.getString(R.styleable.AACToastActionView_aacVariant) ?: "toast"
        
        if (variant == "toast") {
            LayoutInflater.from(context).inflate(R.layout.aac_info_toast, this)
            // Id of the view looked up last, reported if it is missing
            var missingId = R.id.aac_infoToastActionText
            // Each lookup runs only if the previous view was found, and missingId is advanced
            // before each one, so the exception names the first absent view. For example, if the
            // action text exists but aac_infoToastLayout does not, the message names
            // aac_infoToastLayout.
            val actionTextView = ViewBindings.findChildViewById<TextView>(this, R.id.aac_infoToastActionText)
            if (actionTextView != null) {
                missingId = R.id.aac_infoToastLayout
                val panelLayout = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.aac_infoToastLayout)
                if (panelLayout != null) {
                    missingId = R.id.aac_infoToastText
                    val infoTextView = ViewBindings.findChildViewById<TextView>(this, R.id.aac_infoToastText)
                    if (infoTextView != null) {
                        val b = InfoPanelBinding(this, actionTextView, panelLayout, infoTextView)
                        toastBinding = b
                        b.secondText.text = infoText
                        // toastBinding must already be assigned here, because setActionText reads
                        // it. A null action text hides the action view.
                        setActionText(actionText)
                        layout = b.panelLayout
                        a.recycle()
                        return
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        } else {
            LayoutInflater.from(context).inflate(R.layout.aac_info_banner, this)
            // Id of the view looked up last, reported if it is missing
            var missingId = R.id.aac_infoBannerLayout
            // Same chain as the toast branch: missingId names the first of the three banner views
            // that is absent.
            if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.aac_infoBannerLayout) != null) {
                missingId = R.id.aac_infoBannerLayoutWrapper
                val wrapperLayout = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.aac_infoBannerLayoutWrapper)
                if (wrapperLayout != null) {
                    missingId = R.id.aac_infoBannerText
                    val bannerTextView = ViewBindings.findChildViewById<TextView>(this, R.id.aac_infoBannerText)
                    if (bannerTextView != null) {
                        val b = OverlayBinding(this, wrapperLayout, bannerTextView)
                        bannerBinding = b
                        b.textView.text = infoText
                        layout = b.rootLayout
                        a.recycle()
                        return
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    /**
     * Before the first layout pass the height is 0, so the offset is 0 and the panel starts at its
     * rest position.
     */
    private fun getStartingYOffset(): Float {
        // A panel 120 px high starts at -120 as a banner, just above its rest position, or at +120
        // otherwise, just below it. Every value other than "toast" slides from above.
        return if (variant != "toast") {
            -(layout?.height?.toFloat() ?: 0f)
        } else {
            layout?.height?.toFloat() ?: 0f
        }
    }

    public fun applyTheme(manager: ThemeManager) {
        if (variant == "toast") {
            toastBinding?.let { b ->
                manager.applyStyledText(b.secondText, ThemeColorRole.toast, ThemeTextRole.toast, false)
                manager.applyStyledText(b.firstText, ThemeColorRole.toastAction, ThemeTextRole.toastAction, false)
                b.panelLayout.setBackgroundColor(manager.getBackgroundColor(ThemeBackgroundRole.toast))
            }
        } else {
            bannerBinding?.let { b ->
                manager.applyStyledText(b.textView, ThemeColorRole.banner, ThemeTextRole.banner, true)
                b.rootLayout.setBackgroundColor(manager.getBackgroundColor(ThemeBackgroundRole.banner))
            }
        }
    }

    public fun show(): Unit {
        if (!isShown) {
            // Place the panel at its starting offset and make it visible
            layout.translationY = getStartingYOffset()
            layout.visibility = View.VISIBLE
        }

        if (!isShown) {
            isShown = true
            // Cancels a dismiss that is still running. That dismiss listener sees the cancel and
            // skips resetView, which would otherwise hide the panel that was just shown.
            layout.animate()?.cancel()
            layout.animate()?.setListener(ToastAnimationEndListener(this))?.translationY(0f)?.setDuration(300L)
                ?.start()
        } else {
            // When show is called while the panel is shown, both branches drop any pending hide
            // and schedule a fresh HideToastTask 3000 ms later. The else branch also records that
            // a hide timer has been scheduled.
            if (timerScheduled) {
                hideTimer.cancel()
                hideTimer = Timer()
                hideTimer.schedule(HideToastTask(this), 3000L)
            } else {
                hideTimer.cancel()
                hideTimer = Timer()
                hideTimer.schedule(HideToastTask(this), 3000L)
                timerScheduled = true
            }
        }
    }

    public fun dismiss(): Unit {
        // Cleared first, so a show during the exit slide animates the panel in again instead of
        // only restarting the timer.
        isShown = false
        // Set when the animation is cancelled, so the view is only reset after a completed animation
        var cancelled = false

        // Replaces the listener that show set. Animator calls onAnimationEnd after
        // onAnimationCancel too, which is why the flag is needed.
        layout.animate()?.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    resetView(this@AACToastActionView)
                }
            }
        })?.translationY(getStartingYOffset())?.setDuration(300L)?.start()
    }

    public fun setActionText(text: String?): Unit {
        if (variant == "toast") {
            if (text != null) {
                toastBinding.firstText?.text = text
            } else {
                toastBinding.firstText?.visibility = View.GONE
                // With no action text, tapping the panel restarts the 3000 ms hide timer.
                toastBinding.panelLayout?.setOnClickListener {
                    hideTimer.cancel()
                    hideTimer = Timer()
                    hideTimer.schedule(HideToastTask(this), 3000L)
                    timerScheduled = true
                }
            }
        }
    }

    /**
     * The handler is attached only for the toast variant; a banner ignores it.
     */
    public fun setActionClickHandler(handler: (View) -> Unit): Unit {
        if (variant == "toast") {
             toastBinding.firstText?.setOnClickListener(ToastActionClickListener(this, handler))
        }
    }
    
    /**
     * For the toast this changes the info text and leaves the action text unchanged.
     */
    public fun setInfoText(text: String): Unit {
        if (variant == "toast") {
            toastBinding.secondText?.text = text
        } else {
            bannerBinding.textView?.text = text
        }
    }

    companion object {
        fun resetView(view: AACToastActionView): Unit {
            // INVISIBLE keeps the panel in layout, so its height stays available to the next
            // getStartingYOffset.
            view.layout.visibility = View.INVISIBLE
            view.layout.translationY = view.getStartingYOffset()
        }

        const val DEFAULT_FLAGS: Int = 0
    }

}

/*
 * Holds the observable state of a circular icon button cell and, as a lifecycle observer, posts
 * its alpha again after the owner pauses and resumes. Views bind to the IconState fields and
 * observe the one-shot events exposed through Events. This model posts alpha only on a resume that
 * follows a pause, so a view must add it to a lifecycle for that to happen.
 */
package nz.co.belretro.droidbanking.styleguide.cells.iconbutton.logic

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import nz.co.belretro.droidbanking.util.SingleLiveEvent as EventLiveData
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGIconButtonModel : SGCellModel(), DefaultLifecycleObserver {
    data class Events(
        val beginDelayedTransition: LiveData<Void?>,
        val updateAlpha: LiveData<Float>
    )

    interface Listener {
        fun onTriggered()
    }

    init {
        viewType = 33
    }

    private val beginDelayedTransitionEvent = EventLiveData<Void?>()
    private val alpha = EventLiveData<Float>()
    /**
     * Set by onPause, so a first resume with no earlier pause posts nothing.
     */
    private var wasPaused = false

    var listener: Listener? = null

    val state = IconState()

    override fun onResume(owner: LifecycleOwner) {
        if (wasPaused) {
            wasPaused = false
            Logger.debug("SGIconButtonModel: onResume: Calling appropriate events to re-trigger the UI after the activity has (possibly) been rotated.")
            // Enabled buttons are fully opaque and disabled ones use 0.4; for example, a disabled
            // button resumed after rotation gets alpha 0.4.
            val alphaValue = if (state.enabled.get()) {
                1f
            } else {
                0.4f
            }
            alpha.value = alphaValue
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        wasPaused = true
    }

    /**
     * Typed as read-only LiveData, so only this model posts the events.
     */
    val events = Events(beginDelayedTransitionEvent, alpha)

    class IconState {
        val rippleBackgroundRes = ObservableInt(IconStyle.Default.rippleBackgroundResourceId)
        val iconRes = ObservableInt(0)
        val contentDescription = ObservableField("")
        val textColourRes = ObservableField(IconStyle.Default.buttonTextColourResourceId)
        val textStyle: ObservableInt = ObservableInt(0)
        val enabled = ObservableBoolean(true)
    }

    /**
     * Each style pairs a ripple background with a matching text colour, and IconState starts from
     * Default.
     */
    enum class IconStyle(
        @DrawableRes val rippleBackgroundResourceId: Int,
        @ColorRes val buttonTextColourResourceId: Int
    ) {
        Default(
            R.drawable.circle_ripple_background_dn,
            R.color.SG_DN_Secondary_Button_Text
        ),
        Warning(
            R.drawable.circle_ripple_background_orange_dn,
            R.color.SG_DN_TextColor_Warning
        ),
        Error(
            R.drawable.circle_ripple_background_red_dn,
            R.color.SG_DN_TextColor_Error
        ),
        Success(
            R.drawable.circle_ripple_background_green_dn,
            R.color.SG_DN_TextColor_Success
        )
    }
}

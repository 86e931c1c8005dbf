package listeners

import android.view.animation.Animation
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadBase
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel

/**
 * Reports the end of a PIN pad's error shake to its model; unlike the mismatch shake, nothing
 * slides afterwards.
 */
class ShakeEndListener(private val pinPad: SGPinPadBase) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        pinPad.pinPadModel?.endAnimation(SGPinPadModel.AnimationType.ERROR_SHAKE)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}

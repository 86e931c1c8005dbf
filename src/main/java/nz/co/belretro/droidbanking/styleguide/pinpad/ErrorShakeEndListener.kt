/*
 * When the error shake finishes, it tells the model that animation has ended. It then starts the
 * second-pin slide-out at once, which chains the shake into the slide sequence in SGPinPadBase.
 */
package nz.co.belretro.droidbanking.styleguide.pinpad

import android.view.animation.Animation

internal class ErrorShakeEndListener(private val pinPad: SGPinPadBase) : Animation.AnimationListener {

    /**
     * {@inheritDoc}
     */
    override fun onAnimationStart(animation: Animation) {

    }

    /**
     * {@inheritDoc}
     */
    override fun onAnimationEnd(animation: Animation) {
        pinPad.pinPadModel?.endAnimation(SGPinPadModel.AnimationType.ERROR_SHAKE)
        SGPinPadBase.slideOutSecondPin(pinPad)
    }

    /**
     * {@inheritDoc}
     */
    override fun onAnimationRepeat(animation: Animation) {

    }
}

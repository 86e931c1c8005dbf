/*
 * Ends the second-to-first-pin transition. When the dots finish sliding in from the left, it only
 * tells the model that this animation has ended.
 */
package nz.co.belretro.droidbanking.styleguide.pinpad

import android.view.animation.Animation

internal class SecondPinSlideInListener(private val pinPad: SGPinPadBase) : Animation.AnimationListener {

    /**
     * {@inheritDoc}
     */
    override fun onAnimationStart(animation: Animation) {

    }

    /**
     * {@inheritDoc}
     */
    override fun onAnimationEnd(animation: Animation) {
        pinPad.pinPadModel?.endAnimation(SGPinPadModel.AnimationType.SECOND_PIN_TO_FIRST_PIN_SLIDE_IN)
    }

    /**
     * {@inheritDoc}
     */
    override fun onAnimationRepeat(animation: Animation) {

    }
}

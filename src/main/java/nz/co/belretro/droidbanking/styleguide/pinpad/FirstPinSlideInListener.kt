/*
 * Ends the first-to-second-pin transition. When the slide-in finishes, it only tells the model
 * that this animation has ended and starts nothing further.
 */
package nz.co.belretro.droidbanking.styleguide.pinpad

import android.view.animation.Animation

internal class FirstPinSlideInListener(private val pinPad: SGPinPadBase) : Animation.AnimationListener {

    /**
     * {@inheritDoc}
     */
    override fun onAnimationStart(animation: Animation) {

    }

    /**
     * {@inheritDoc}
     */
    override fun onAnimationEnd(animation: Animation) {
        pinPad.pinPadModel?.endAnimation(SGPinPadModel.AnimationType.FIRST_PIN_TO_SECOND_PIN_SLIDE_IN)
    }

    /**
     * {@inheritDoc}
     */
    override fun onAnimationRepeat(animation: Animation) {

    }
}

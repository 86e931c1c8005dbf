/*
 * The middle step of the first-to-second-pin transition. Once the dots have slid out to the left,
 * the model is told that animation ended. The same dot container then slides in from the right,
 * and the model is told that a slide-in has started.
 */
package nz.co.belretro.droidbanking.styleguide.pinpad

import android.view.animation.Animation

internal class FirstPinSlideOutListener(private val pinPad: SGPinPadBase) : Animation.AnimationListener {

    /**
     * {@inheritDoc}
     */
    override fun onAnimationStart(animation: Animation) {
    }

    /**
     * {@inheritDoc}
     */
    override fun onAnimationEnd(animation: Animation) {
        pinPad.pinPadModel?.endAnimation(SGPinPadModel.AnimationType.FIRST_PIN_TO_SECOND_PIN_SLIDE_OUT)

        // The slide-in gets its own listener so the model is also told when it ends.
        val animationListener = FirstPinSlideInListener(this@FirstPinSlideOutListener.pinPad)
        pinPad.slideInRightAnimation.setAnimationListener(animationListener)
        pinPad.dotContainer.startAnimation(pinPad.slideInRightAnimation)

        pinPad.pinPadModel?.startAnimation(SGPinPadModel.AnimationType.FIRST_PIN_TO_SECOND_PIN_SLIDE_IN)
    }

    /**
     * {@inheritDoc}
     */
    override fun onAnimationRepeat(animation: Animation) {

    }
}

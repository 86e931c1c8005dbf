/*
 * Once the dots have slid out to the right, it tells the model that animation has ended. It then
 * slides the dot container back in from the left and tells the model the slide-in has started.
 * SecondPinSlideInListener reports the end of that slide-in.
 */
package nz.co.belretro.droidbanking.styleguide.pinpad

import android.view.animation.Animation

internal class SecondPinSlideOutListener(private val pinPad: SGPinPadBase) : Animation.AnimationListener {

    /**
     * {@inheritDoc}
     */
    override fun onAnimationStart(animation: Animation) {

    }

    /**
     * {@inheritDoc}
     */
    override fun onAnimationEnd(animation: Animation) {
        pinPad.pinPadModel?.endAnimation(SGPinPadModel.AnimationType.SECOND_PIN_TO_FIRST_PIN_SLIDE_OUT)

        val animationListener = SecondPinSlideInListener(pinPad)
        pinPad.slideInLeftAnimation.setAnimationListener(animationListener)
        pinPad.dotContainer.startAnimation(pinPad.slideInLeftAnimation)

        pinPad.pinPadModel?.startAnimation(SGPinPadModel.AnimationType.SECOND_PIN_TO_FIRST_PIN_SLIDE_IN)
    }

    /**
     * {@inheritDoc}
     */
    override fun onAnimationRepeat(animation: Animation) {

    }
}

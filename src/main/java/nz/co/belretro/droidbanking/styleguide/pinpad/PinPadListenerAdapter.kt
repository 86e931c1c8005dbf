/*
 * Gives no-op defaults for every PinPadListener callback, so subclasses override only the events
 * they need; subclasses cannot override the animation-start callback.
 */
package nz.co.belretro.droidbanking.styleguide.pinpad

abstract class PinPadListenerAdapter : SGPinPadModel.PinPadListener {

    final override fun onAnimationStarted(animationType: SGPinPadModel.AnimationType) = Unit

    override fun onFirstPinEntered(firstPin: String) = Unit

    override fun onCurrentPinChanged(currentPin: String) = Unit

    override fun onPinReset() = Unit

    override fun onPinCompleted() = Unit

    override fun onAnimationEnded(animationType: SGPinPadModel.AnimationType) = Unit
}

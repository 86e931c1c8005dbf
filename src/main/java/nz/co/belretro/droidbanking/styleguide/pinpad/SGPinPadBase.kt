/*
 * A base view for pin pads. It builds one dot view per digit of the model's pin length and drives
 * the dot container's animations from the model's event streams. It also saves and restores the
 * model's pin fields along with its own instance state. Subclasses provide the dot container, the
 * binding and the dot drawable. Events are observed only once both a LifecycleOwner from the
 * context and a model are present. Each animation is bracketed by startAnimation and endAnimation
 * calls on the model, and the listener classes make the end call.
 */
package nz.co.belretro.droidbanking.styleguide.pinpad

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import listeners.ShakeEndListener
import nz.co.belretro.droidbanking.R

abstract class SGPinPadBase @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    abstract val dotContainer: LinearLayout
    abstract fun setModelToBinding(model: SGPinPadModel)
    abstract val dotShapeResource: Int

    @JvmField
    var pinPadModel: SGPinPadModel? = null
    private var lifecycleOwner: LifecycleOwner? = null

    // Holds one entry per pin digit, in display order. setPinPadModel fills it and the
    // dotsEnabledCount observer toggles it.
    private val dotViews: ArrayList<View> = ArrayList()
    // Each animation is loaded once per view and reused. Setting a listener replaces the previous
    // one on that shared Animation.
    val shakeAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.shake)
    val slideOutLeftAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_left)
    val slideInRightAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right)
    val slideOutRightAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_right)
    val slideInLeftAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left)

    private fun observeModel() {
        // Returns silently if the owner, the model or its event holder is missing. Any single
        // event stream that is null is skipped.
        val lifecycleOwner = this.lifecycleOwner ?: return
        val pinPadModel = this.pinPadModel ?: return
        val pinPadEvents = pinPadModel.getPinPadEvents() ?: return

        // Starts the first-to-second-pin chain: the dots slide out to the left, then
        // FirstPinSlideOutListener slides them in from the right.
        pinPadEvents.firstPinSlideOut?.observe(lifecycleOwner, Observer {
            val animationListener = FirstPinSlideOutListener(this)
            slideOutLeftAnimation.setAnimationListener(animationListener)
            dotContainer.startAnimation(slideOutLeftAnimation)

            this.pinPadModel?.startAnimation(SGPinPadModel.AnimationType.FIRST_PIN_TO_SECOND_PIN_SLIDE_OUT)
        })

        pinPadEvents.secondPinSlideOut?.observe(lifecycleOwner, Observer {
            // On this event the dots shake, and ErrorShakeEndListener runs the second-pin
            // slide-out when the shake ends.
            val animationListener = ErrorShakeEndListener(this)
            shakeAnimation.setAnimationListener(animationListener)
            dotContainer.startAnimation(shakeAnimation)

            this.pinPadModel?.startAnimation(SGPinPadModel.AnimationType.ERROR_SHAKE)
        })

        pinPadEvents.errorShake?.observe(lifecycleOwner, Observer {
            slideOutSecondPin(this)
        })

        pinPadEvents.secondPinError?.observe(lifecycleOwner, Observer {
            // Shakes the dots under a ShakeEndListener rather than the ErrorShakeEndListener
            // chain.
            val animationListener = ShakeEndListener(this)
            shakeAnimation.setAnimationListener(animationListener)
            dotContainer.startAnimation(shakeAnimation)

            this.pinPadModel?.startAnimation(SGPinPadModel.AnimationType.ERROR_SHAKE)
        })

        pinPadEvents.dotsEnabledCount?.observe(lifecycleOwner, Observer {
            this.pinPadModel?.apply {
                for (i in 0 until pinLength) {
                    // The value is a count of leading dots to enable. For example, with pinLength
                    // 5 and a value of 2, dots 0 and 1 are enabled and dots 2 to 4 are disabled.
                    dotViews[i].isEnabled = (i < it)
                }
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view's context must be a LifecycleOwner; any other context throws here, on attach.
        val lifecycleOwner = context as? LifecycleOwner
        if (lifecycleOwner == null) {
            throw IllegalStateException("Must be used from a component with LifecycleOwner")
        } else {
            this.lifecycleOwner = lifecycleOwner
            observeModel()
        }
    }

    public override fun onRestoreInstanceState(savedState: Parcelable) {
        var modifiedState: Parcelable = savedState
        if (modifiedState is Bundle) {
            // Pin fields are applied only if a model is already set. When a key is missing, the
            // pins and the validity flag fall back to the model's current values, the two flags
            // fall back to true, and the length falls back to 5.
            pinPadModel?.let { pinPadModel ->
                val bundle = modifiedState as Bundle

                pinPadModel.setFirstPin(bundle.getString(FIRST_PIN, pinPadModel.firstPin))
                pinPadModel.setSecondPin(bundle.getString(SECOND_PIN, pinPadModel.secondPin))
                pinPadModel.rememberPinCode = bundle.getBoolean(REMEMBER_PIN_CODE, true)
                pinPadModel.pinPadState.isFirstPinValid.set(bundle.getBoolean(FIRST_PIN_VALID, pinPadModel.pinPadState.isFirstPinValid.get()))
                pinPadModel.savePinValues = bundle.getBoolean(SAVE_PIN_VALUES, true)
                pinPadModel.pinLength = bundle.getInt(PIN_LENGTH, 5)
            }
            (modifiedState as Bundle).getParcelable<Parcelable>(BASE_STATE)?.let { modifiedState = it }
        }

        super.onRestoreInstanceState(modifiedState)
    }

    public override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()

        bundle.putParcelable(BASE_STATE, super.onSaveInstanceState())

        // Model fields are written only when a model is set, so a later restore without a model
        // finds just the base state.
        pinPadModel?.let {
            if (it.savePinValues) {
                bundle.putString(FIRST_PIN, it.firstPin)
                bundle.putString(SECOND_PIN, it.secondPin)
            } else {
                bundle.putString(FIRST_PIN, "")
                bundle.putString(SECOND_PIN, "")
            }
            bundle.putBoolean(REMEMBER_PIN_CODE, it.rememberPinCode)
            bundle.putBoolean(FIRST_PIN_VALID, it.pinPadState.isFirstPinValid.get())
            bundle.putBoolean(SAVE_PIN_VALUES, it.savePinValues)
            bundle.putInt(PIN_LENGTH, it.pinLength)
        }

        return bundle
    }

    // The model is bound first, then the dots are rebuilt, then events are observed. Old dots are
    // cleared before rebuilding, so each call leaves exactly pinLength dots, and all of them start
    // disabled.
    fun setPinPadModel(model: SGPinPadModel) {
        pinPadModel = model
        setModelToBinding(model)
        pinPadModel?.apply {
            dotViews.clear()
            dotContainer.removeAllViews()
            val inflater = LayoutInflater.from(this@SGPinPadBase.context)
            for (i in 0 until pinLength) {
                val dotView = inflater.inflate(R.layout.sg_pinpad_dot, dotContainer, false)
                dotView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                dotView.isEnabled = false
                (dotView as? ImageView)?.apply {
                    setImageResource(dotShapeResource)
                }
                dotViews.add(dotView)
                dotContainer.addView(dotView)
            }
        }

        // Called here as well as on attach, because attach may run before any model exists.
        observeModel()
        model.context = context
        model.pinPadState.forgotPinLabel.set(context.getString(R.string.ForgotQuestion))
    }

    companion object {
        internal val INITIAL_INDEX = 0

        private val FIRST_PIN = "SGPPVL_BFV"
        private val SECOND_PIN = "SGPPVL_BSV"
        private val REMEMBER_PIN_CODE = "SGPPVL_BRPC"
        private val FIRST_PIN_VALID = "SGPPVL_BFPV"
        private val SAVE_PIN_VALUES = "SGPPVL_BSPTB"
        private val PIN_LENGTH = "SGPPVL_BPL"
        private val BASE_STATE = "SGPP_BSS"

        /**
         * Shared by the errorShake observer and ErrorShakeEndListener. It slides the dots out to
         * the right, passes the end of that slide to SecondPinSlideOutListener, and reports the
         * start to the model.
         */
        internal fun slideOutSecondPin(sgPinPad: SGPinPadBase) {
            val animationListener = SecondPinSlideOutListener(sgPinPad)
            sgPinPad.slideOutRightAnimation.setAnimationListener(animationListener)
            sgPinPad.dotContainer.startAnimation(sgPinPad.slideOutRightAnimation)

            sgPinPad.pinPadModel?.startAnimation(SGPinPadModel.AnimationType.SECOND_PIN_TO_FIRST_PIN_SLIDE_OUT)
        }
    }
}

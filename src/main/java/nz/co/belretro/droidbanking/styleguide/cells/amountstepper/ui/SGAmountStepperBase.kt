/*
 * Shared behaviour for the amount stepper cells: subclasses expose their layout's views through
 * the proxy properties, and this class wires an SGAmountStepperModel to them. Binding a model
 * first detaches observers left by the previous one. When the context is a LifecycleOwner, it then
 * subscribes to the model's event streams to animate, tint, fade, lock or focus the amount field,
 * adjusts the text colour to the style and refreshes the model. Every model, including null, is
 * finally handed to the subclass binding.
 */
package nz.co.belretro.droidbanking.styleguide.cells.amountstepper.ui

import android.content.Context
import android.graphics.PorterDuff
import android.text.InputType
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel
import nz.co.belretro.droidbanking.styleguide.image.SGCheckableImageView
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import app.stepper.inflate.AmountStepperKeyListener

abstract class SGAmountStepperBase : SGCellBase<SGCellModel> {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None
    
    /**
     * Each subclass implements these over its own binding; the base class reads views only through
     * them, so both layouts share one behaviour.
     */
    abstract val proxyLabelText: SGTextView
    abstract val proxyAmount: AppCompatEditText
    abstract val proxyMessageIcon: ImageView
    abstract val proxyMessageText: SGTextView
    abstract val proxyDecreaseAmount: SGCheckableImageView
    abstract val proxyIncreaseAmount: SGCheckableImageView
    abstract val proxyRootView: ViewGroup
    
    /**
     * Optional outer container; when set, the transitions event animates layout changes across it
     * instead of only inside this cell's root.
     */
    var ownerRootView: ViewGroup? = null
    
    abstract fun bindModel(model: SGAmountStepperModel?)
    
    abstract val isDnStyle: Boolean
    
    /**
     * Events are observed only for a non-null model whose context is a LifecycleOwner. In every
     * other case the model, even null, is only bound. Each call replaces the observers added for
     * the previously bound model with a fresh set.
     */
    private fun setModel(model: SGAmountStepperModel?) {
        // Must run before new observers are added, otherwise a rebind would leave the old model's
        // observers firing into these views.
        releaseObservedModel()
        if (model != null) {
            if (context is LifecycleOwner) {
                Logger.i("SGAmountStepperBase: Adding model as lifecycle owner")
                (context as LifecycleOwner).lifecycle.addObserver(model)
                observedModel = model
                
                model.events.transitions.observe(
                    context as LifecycleOwner, Observer {
                        // Any transition pending on the chosen root is ended before a new delayed
                        // one starts on that same root.
                        ownerRootView?.also { ownerRootView ->
                            TransitionManager.endTransitions(ownerRootView)
                            TransitionManager.beginDelayedTransition(ownerRootView)
                        } ?: run {
                            TransitionManager.endTransitions(proxyRootView)
                            TransitionManager.beginDelayedTransition(proxyRootView)
                        }
                    })
                
                model.events.colorChanges.observe(
                    context as LifecycleOwner, Observer { state ->
                        Logger.i(
                            "SGAmountStepperBase: Changing color to ${
                                context.resources.getResourceName(
                                    state.color.resource
                                )
                            }"
                        )
                        // mutate() gives this view its own drawable state, so the tint and alpha
                        // do not spread to other views using the same background resource.
                        proxyAmount.background.mutate().apply {
                            setColorFilter(
                                ContextCompat.getColor(
                                    context, state.color.resource
                                ), PorterDuff.Mode.SRC_IN
                            )
                            alpha = state.alpha
                        }.also { proxyAmount.background = it }
                    }
                )
                
                // Underline alpha is an Int on the 0 to 255 drawable scale and text alpha a view
                // fraction; for example underlineAlpha 128 logs 50% through integer division
                // (12800 / 255) and textAlpha 0.5 logs 50%.
                model.events.alphaChanges.observe(
                    context as LifecycleOwner, Observer { state ->
                        Logger.i(
                            "SGAmountStepperBase: Changing underline alpha to " +
                                    "${state.underlineAlpha * 100 / 255}%, " +
                                    "and text alpha to ${(state.textAlpha * 100).toInt()}%"
                        )
                        proxyAmount.background.mutate().apply {
                            alpha = state.underlineAlpha
                        }.also { proxyAmount.background = it }
                        proxyLabelText.alpha = state.textAlpha
                        proxyAmount.alpha = state.textAlpha
                        proxyMessageIcon.alpha = state.textAlpha
                        proxyMessageText.alpha = state.textAlpha
                        proxyDecreaseAmount.alpha = state.textAlpha
                        proxyIncreaseAmount.alpha = state.textAlpha
                        // A fully transparent underline means the amount is read-only
                        if (state.underlineAlpha == 0) {
                            // Without a key listener typed keys do not edit the field; setting
                            // inputType in the other branch installs a numeric listener again.
                            proxyAmount.keyListener = null
                        } else {
                            proxyAmount.inputType = InputType.TYPE_CLASS_NUMBER or
                                    InputType.TYPE_NUMBER_FLAG_DECIMAL
                            proxyAmount.isFocusableInTouchMode = true
                            proxyAmount.requestFocus()
                        }
                    }
                )
                
                model.events.colorFilterClears.observe(
                    context as LifecycleOwner, Observer {
                        proxyAmount.background.clearColorFilter()
                    }
                )
                
                model.events.cursorHides.observe(
                    context as LifecycleOwner, Observer {
                        // The cursor is hidden and shown again 10 ms later through the view's
                        // message queue.
                        proxyAmount.isCursorVisible = false
                        proxyAmount
                            .postDelayed({ proxyAmount.isCursorVisible = true }, 10)
                    }
                )
                
                model.events.focusRequests.observe(
                    context as LifecycleOwner, Observer {
                        proxyAmount.requestFocus()
                        // Focusing alone does not open the keyboard, so the input method service
                        // is asked to show it for this field.
                        proxyAmount.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                            .let { it as InputMethodManager }
                            .showSoftInput(proxyAmount, 0)
                    }
                )
                
                proxyAmount.setOnKeyListener(
                    AmountStepperKeyListener(model)
                )
                
                // Swap the default text colour to the one that suits this style
                model.state.run {
                    dnStyle.set(isDnStyle)
                    if (isDnStyle) {
                        // Only the other style's default colour is swapped; for example a DN
                        // stepper given SG_Blue shows SG_DN_TextColor_Primary, while any other
                        // colour is left unchanged.
                        if (textColor.get() == R.color.SG_Blue)
                            textColor.set(R.color.SG_DN_TextColor_Primary)
                    } else {
                        if (textColor.get() == R.color.SG_DN_TextColor_Primary)
                            textColor.set(R.color.SG_Blue)
                    }
                }
                
                // Called last, after every observer and the key listener are attached.
                model.refresh()
            }
        }
        // Reached for every model, including null or one bound without a LifecycleOwner context;
        // executePendingBindings then applies the binding now instead of on the next frame.
        bindModel(model)
        executePendingBindings()
    }
    
    /**
     * The model whose lifecycle and event observers are currently registered; set only on the
     * LifecycleOwner path, so releaseObservedModel knows what to undo.
     */
    private var observedModel: SGAmountStepperModel? = null

    private fun releaseObservedModel() {
        val old = observedModel ?: return
        observedModel = null
        val owner = context as? LifecycleOwner ?: return
        owner.lifecycle.removeObserver(old)
        old.events.run {
            // These six streams match the ones observed in setModel; a stream added there must
            // also be listed here.
            listOf(transitions, colorChanges, alphaChanges, colorFilterClears, cursorHides, focusRequests)
                .forEach { it.removeObservers(owner) }
        }
    }

    /**
     * Entry point from the cell base class; a model that is not an SGAmountStepperModel throws
     * ClassCastException here.
     */
    override fun bindModel(model: SGCellModel) {
        setModel(model as SGAmountStepperModel)
    }

    /**
     * Public entry point that, unlike the cell-base override, accepts null.
     */
    fun setDataModel(model: SGAmountStepperModel?) {
        setModel(model)
    }
}

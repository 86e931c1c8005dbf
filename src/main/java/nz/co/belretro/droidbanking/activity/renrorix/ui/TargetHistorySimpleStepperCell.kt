/*
 * Draws one dot per step and enables only the dot at the model's current step index. Each
 * bindModel call rebuilds the dots from the model's value. It then moves a property-changed
 * callback from the previously bound step observable onto the new one, so a reused cell stops
 * reacting to its old model. dotViews keeps the added dots in the same order as the container's
 * children. setDotsEnabledStatus walks that list, so it only affects dots created by the latest
 * bind.
 */
package nz.co.belretro.droidbanking.activity.renrorix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.databinding6.LinearContainerBinding
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistorySimpleStepperCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * A Cell which shows a row of step dots with the current step enabled.
 * @param context The context this class belongs to.
 * @param attrs Optional attributes read from XML layouts.
 * @param defStyle Optional default style taken from app theme/defaults.
 */
class TargetHistorySimpleStepperCell : SGCellBase<SGCellModel> {

    private val binding: LinearContainerBinding
    /**
     * Holds the dots in container order; the index in this list is the step index passed to
     * setDotsEnabledStatus.
     */
    private val dotViews = ArrayList<View>()
    /**
     * The observable that stepCallback is currently registered on, kept so that the next bind can
     * unregister it.
     */
    private var boundStep: Observable? = null
    private var stepCallback: Observable.OnPropertyChangedCallback? = null

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<LinearContainerBinding>(layoutInflater,
            R.layout.target_history_simple_stepper_cell, this, true, DataBindingUtil.getDefaultComponent())
    }

    private fun setModel(simpleStepperCellModel: TargetHistorySimpleStepperCellModel) {
        // Invalidates all binding expressions so they are re-evaluated on the next
        // pending-bindings pass.
        binding.invalidateAll()
    }

    override fun bindModel(model: SGCellModel) {
        val simpleStepperCellModel = model as TargetHistorySimpleStepperCellModel
        setModel(simpleStepperCellModel)

        // The value is used as the dot count; 0 or a negative number gives an empty range and so
        // no dots.
        val dotCount = simpleStepperCellModel.value.get()
        binding.container.removeAllViews()
        dotViews.clear()
        for (i in 0 until dotCount) {
            // Inflating with a null root means the dot layout's own root layout params are not
            // applied; the container's default params are used when it is added.
            val dotView = View.inflate(context, R.layout.target_history_simple_stepper_dot, null)
            // A dot is added to both the container and dotViews, or to neither, so the two stay in
            // step.
            dotView?.let {
                binding.container.addView(dotView)
                dotViews.add(dotView)
            }
        }

        val selectedStep = simpleStepperCellModel.step
        // Unregisters from the previous model's step before subscribing to the new one; otherwise
        // old models would keep driving these dots.
        stepCallback?.let { boundStep?.removeOnPropertyChangedCallback(it) }
        // Applies the current step at once, since the callback only fires on later changes.
        setDotsEnabledStatus(selectedStep.get())
        // update the enabled dot when the step changes
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                setDotsEnabledStatus(simpleStepperCellModel.step.get())
            }
        }
        selectedStep.addOnPropertyChangedCallback(callback)
        boundStep = selectedStep
        stepCallback = callback
    }

    /**
     * Enables only the dot whose index equals idx. For example, with 4 dots and idx 2, only the
     * third dot is enabled. An idx outside 0 until size, such as -1, leaves every dot disabled.
     */
    fun setDotsEnabledStatus(idx: Int) {
        for (i in 0 until dotViews.size) {
            val dotContainer = dotViews[i]
            // Each dot layout's root must be a ViewGroup whose first child is the dot itself;
            // otherwise the cast throws.
            val dot = (dotContainer as ViewGroup).getChildAt(0)
            dot.isEnabled = i == idx
        }
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    /**
     * Represents the [CellViewHolder] containing a [TargetHistorySimpleStepperCell]
     */
    class CellHolder(view: SGCellBase<*>,
                     cellClickListener: CellViewHolder.OnCellClickListener?,
                     enableGenericCellAccessibilityBindings: Boolean)
        : CellViewHolder(view, cellClickListener, enableGenericCellAccessibilityBindings) {
    }
}

package nz.co.belretro.droidbanking.styleguide.cells.iconbutton.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.transition.TransitionManager
import app.ui.iconbutton.SGIconButtonBinder
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.iconbutton.logic.SGIconButtonModel

/**
 * A button that displays as a circle with a label and a possible icon.
 *
 *  @see SGIconButtonModel
 */
class SGIconButton : SGCellBase<SGCellModel> {
    private val viewBindingLazy = lazy(SGIconButtonBinder(this))
    private var boundModel: SGIconButtonModel? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Only in the layout editor is the layout inflated here; at runtime the binding is created
        // lazily on first use.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.sg_icon_button, this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.sg_icon_button, this)
        }
    }

    private val viewBinding get() = viewBindingLazy.value

    private fun setModel(
        model: SGIconButtonModel?
    ) {
        (context as? LifecycleOwner)?.let { owner ->
            boundModel?.let { previous ->
                owner.lifecycle.removeObserver(previous)
                previous.events.beginDelayedTransition.removeObservers(owner)
                previous.events.updateAlpha.removeObservers(owner)
            }
        }
        boundModel = model
        // Events are wired only when the context is a LifecycleOwner; otherwise the model is still
        // bound, but alpha and transitions from events are never applied.
        if (model != null && context is LifecycleOwner) {
            val lifecycleOwner = context as LifecycleOwner
            // SGIconButtonModel is a lifecycle observer that should handle changes in the lifecycle and notify the
            // UI listeners that they're able to trigger piggy back events on the back of the change in lifecycle.
            // For example, when the activity has been rotated, the alpha animation may need to be re-triggered
            // as we've now got a new reference to this instance.
            Logger.debug("SGIconButton: Adding model as lifecycle owner")
            lifecycleOwner.lifecycle.addObserver(model)
            model.events.let { iconButtonEvents ->
                iconButtonEvents.beginDelayedTransition.observe(lifecycleOwner) {
                    // Animates the layout changes that follow under the root view.
                    TransitionManager.beginDelayedTransition(viewBinding.root as ViewGroup)
                }
                iconButtonEvents.updateAlpha.observe(lifecycleOwner) { alpha ->
                    Logger.debug("SGIconButton: Changing text alpha to ${(alpha * 100).toInt()}%")
                    viewBinding.label.alpha = alpha
                    viewBinding.icon.alpha = alpha
                }
            }
        }
        viewBinding.setModel(model)
        // Pending bindings run at once, so the view shows the new model immediately rather than on
        // the next frame.
        executePendingBindings()
    }

    override fun bindModel(model: SGCellModel) {
        // A model of any other type throws ClassCastException here.
        setModel(model as SGIconButtonModel)
    }

    override fun executePendingBindings() {
        viewBinding.executePendingBindings()
    }

    fun setDataModel(
        model: SGIconButtonModel
    ) {
        setModel(model)
    }

    override fun getDividerType() = SGCellDividerType.None
}

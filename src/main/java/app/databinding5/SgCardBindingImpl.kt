/*
 * Binds a card to an SGCardModel. The model's state supplies an enabled flag, a ripple background
 * resource and an elevation resource, which drive the frame's visibility and background and the
 * card's elevation. setModel and the field-change handlers only OR bits into mDirtyFlags;
 * executeBindings clears them under the lock and rewrites only the matching views. Bits 1, 2 and 4
 * follow the three state observables, 8 a new model and 16 a full invalidation, which also
 * attaches the frame's click listener.
 */
package app.databinding5

import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import app.binding2.ViewBindingAdapters
import app.callback.BindingClickListener as ActionClickListener
import nz.co.belretro.droidbanking.styleguide.cells.card.logic.SGCardModel

class SgCardBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : CardBinding(bindingComponent, root, 3), ActionClickListener.Listener {

    /**
     * Starts with every bit set, but the init block's invalidateAll replaces this with 16 before
     * any binding runs.
     */
    var mDirtyFlags: Long = -1
    /**
     * Slot 0 of the mapped views is the root frame layout, slot 1 the card and slot 2 the inner
     * frame that takes clicks, visibility and background.
     */
    val cardView: CardView = bindings[1] as CardView
    val frame: FrameLayout = bindings[2] as FrameLayout
    val clickListener: ActionClickListener?

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            3,
            null,
            null
        ),
    )

    init {
        (bindings[0] as FrameLayout).setTag(null)
        cardView.setTag(null)
        frame.setTag(null)
        setRootTag(root)
        // The click listener is built with this binding as its receiver and source id 1. It is
        // attached to the frame on the first executeBindings through bit 16.
        clickListener = ActionClickListener(this, 1)
        this.invalidateAll()
    }


    override fun onClick(sourceId: Int) {
    }

    override fun setModel(model: SGCardModel?) {
        this.model = model
        synchronized(this) {
            // Bit 8 lies in every view mask except 0x10. A new model therefore rewrites
            // visibility, background and elevation but leaves the click listener as it is.
            mDirtyFlags = mDirtyFlags or 8L
        }
        // 4 is the BR id of the model variable
        notifyPropertyChanged(4)
        super.requestRebind()
    }


    public override fun executeBindings() {
        var frameVisible = false
        var modelState: SGCardModel.CardState? = null
        var android_background_frame: Int = 0
        var modelElevationRes = 0
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val model = this.model
        // Only the three observables inside state are registered, so a different state object on
        // the same model is only picked up by setModel or invalidateAll.
        if (dirtyFlags and 0x1fL != 0L) {
            if (model != null) {
                modelState = model.state
            }
            // 0x19 is 1 | 8 | 16. With no model or state, enabled is null, its registration at
            // slot 0 is dropped and frameVisible stays false.
            if (dirtyFlags and 0x19L != 0L) {
                val enabled = modelState?.enabled
                updateRegistration(0, enabled)
                if (enabled != null) {
                    frameVisible = enabled.get()
                }
            }
            // With no ripple resource observable the id stays 0, and setBackgroundResource(0)
            // below removes the frame's background.
            if (dirtyFlags and 0x1aL != 0L) {
                val rippleBackgroundRes = modelState?.rippleBackgroundRes
                updateRegistration(1, rippleBackgroundRes)
                if (rippleBackgroundRes != null) {
                    android_background_frame = rippleBackgroundRes.get()
                }
            }
            if (dirtyFlags and 0x1cL != 0L) {
                val elevationRes = modelState?.elevationRes
                updateRegistration(2, elevationRes)
                if (elevationRes != null) {
                    modelElevationRes = elevationRes.get()
                }
            }
        }
        // 0x1c is 4 | 8 | 16. With a null model, state or elevationRes, the resource id stays 0
        // and the elevation is set to zero without a lookup.
        if (dirtyFlags and 0x1cL != 0L) {
            cardView.cardElevation = if (modelElevationRes != 0)
                cardView.resources.getDimensionPixelSize(modelElevationRes).toFloat() else 0f
        }
        // Only invalidateAll sets bit 16. The listener object never changes, so later model or
        // field changes skip this step.
        if (dirtyFlags and 0x10L != 0L) {
            frame.setOnClickListener(clickListener)
        }
        if (dirtyFlags and 0x19L != 0L) {
            ViewBindingAdapters.bindVisibility(frame, frameVisible)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            frame.setBackgroundResource(android_background_frame)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Slots follow the updateRegistration calls: 0 enabled, 1 ripple background, 2 elevation. Any
     * other slot yields false and no rebind.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                modelEnabled(obj as ObservableBoolean?, fieldId)
            }

            1 -> {
                modelRippleBackgroundRes(obj as ObservableInt?, fieldId)
            }

            2 -> {
                modelElevationRes(obj as ObservableInt?, fieldId)
            }

            else -> false
        }
    }

    private fun modelEnabled(observableBoolean: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        return true
    }

    private fun modelRippleBackgroundRes(observableInt: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        return true
    }

    /**
     * A change in elevationRes sets bit 4, which by itself rewrites only the card elevation.
     */
    private fun modelElevationRes(observableInt: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        return true
    }

    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        // Only variable id 4 is handled; other ids are rejected with false and change nothing.
        return if (4 != variableId) {
            false
        } else {
            setModel(obj as SGCardModel?)
            true
        }
    }
}

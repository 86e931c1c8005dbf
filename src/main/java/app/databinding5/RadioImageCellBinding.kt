/*
 * Binds one radio cell with an icon and a title to an SGCellRadioImageModel, pushing five
 * observable model values into the views. setModel and the onFieldChange handlers only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads just the flagged observables and writes only the views that depend on them. Bits
 * 1, 2, 4, 8 and 16 track checked, text, position, textType and the listener; 32 marks a new model
 * and 64 a full invalidation, so each view mask is its own bit plus 32 and 64.
 */
package app.databinding5

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.text.TextTypeBindingAdapter
import com.google.android.material.radiobutton.MaterialRadioButton
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioImageModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

class RadioImageCellBinding(
    bindingComponent: Any?,
    root: View,
    container: ConstraintLayout,
    icon: AppCompatImageView,
    titleText: SGTextView,
    radioButton: MaterialRadioButton
) : CellRadioImageBinding(
    bindingComponent,
    root, container, icon, titleText, radioButton
) {
    /**
     * Maps the four bound views of the inflated root into an array. The private constructor then
     * casts slot 0 to the container, 1 to the icon, 2 to the title and 3 to the radio button.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null))

    // The views of sg_cell_radio_image, by slot; the binding tags on them are cleared.
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
        this(bindingComponent, root, bindings[0] as ConstraintLayout, bindings[1] as AppCompatImageView, bindings[2] as SGTextView, bindings[3] as MaterialRadioButton) {
        // Only views whose tag text begins with binding_ are cleared, so other tags on these views
        // are kept; a view with no tag gives the text null and is skipped.
        bindings.filterIsInstance<View>().filter { it.tag.toString().startsWith("binding_") }.forEach { it.tag = null }
        setRootTag(root)
        // Sets bit 64, so the first executeBindings writes every view even before a model is set.
        invalidateAll()
    }

    /**
     * Every access in this class happens inside synchronized(this), so a bit set by a setter or
     * callback is never lost to a concurrent take-and-clear.
     */
    var mDirtyFlags: Long = 0

    override fun setModel(model: SGCellRadioImageModel?) {
        this.model = model
        synchronized(this) {
            // Bit 32 is part of all five view masks, so setting a new model, or null, rebinds
            // every view and re-registers every observable.
            mDirtyFlags = mDirtyFlags or 32L
        }
        // 4 is the BR id of the model variable
        notifyPropertyChanged(4)
        super.requestRebind()
    }


    public override fun executeBindings() {
        var model_checked = false
        var model_text: String? = null
        var model_position = 0
        var model_textType_v: SGTextType? = null
        var model_onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
        var dirtyFlags: Long
        // Reading and zeroing the bits in one locked step means a change flagged while the views
        // are being written sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val model = this.model
        // 0x7f is the union of all seven bits, so this block runs on any pending change.
        if (dirtyFlags and 0x7fL != 0L) {
            // 0x61 is 1 | 32 | 64. updateRegistration moves the watch at slot 0 to the current
            // checked observable, or drops it when the model is null, in which case checked stays
            // false.
            if (dirtyFlags and 0x61L != 0L) {
                val checked = model?.checked
                updateRegistration(0, checked)
                if (checked != null) {
                    model_checked = checked.get()
                }
            }
            if (dirtyFlags and 0x62L != 0L) {
                val text = model?.text
                updateRegistration(1, text)
                if (text != null) {
                    model_text = text.get()
                }
            }
            // Example: with only bit 4 set after a position change, 4 and 0x64 is nonzero while 4
            // and 0x61, 0x62, 0x68 and 0x70 are all zero, so only the icon is rewritten.
            if (dirtyFlags and 0x64L != 0L) {
                val position = model?.position
                updateRegistration(2, position)
                if (position != null) {
                    model_position = position.get()
                }
            }
            if (dirtyFlags and 0x68L != 0L) {
                val textType = model?.textType
                updateRegistration(3, textType)
                if (textType != null) {
                    model_textType_v = textType.get()
                }
            }
            if (dirtyFlags and 0x70L != 0L) {
                val onCheckedChangeListener = model?.onCheckedChangeListener
                updateRegistration(4, onCheckedChangeListener)
                if (onCheckedChangeListener != null) {
                    model_onCheckedChangeListener = onCheckedChangeListener.get()
                }
            }
        }
        if (dirtyFlags and 0x64L != 0L) {
            // The position int is applied as the icon's image resource id; it is 0 when the model
            // or its position is null.
            icon.setImageResource(model_position)
        }
        if (dirtyFlags and 0x68L != 0L) {
            TextTypeBindingAdapter.setTextType(titleText, model_textType_v)
        }
        if (dirtyFlags and 0x62L != 0L) {
            TextViewBindingAdapter.setText(titleText, model_text)
        }
        if (dirtyFlags and 0x70L != 0L) {
            // The listener is installed before setChecked runs. When a rebind flips the checked
            // state, CompoundButton's notification therefore reaches the current model's listener
            // and not the previous one.
            radioButton.setOnCheckedChangeListener(model_onCheckedChangeListener)
        }
        if (dirtyFlags and 0x61L != 0L) {
            CompoundButtonBindingAdapter.setChecked(radioButton, model_checked)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending, including 64 from invalidateAll.
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 64 alone already selects every view in
            // executeBindings.
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 checked, 1 text, 2 position, 3
     * textType and 4 listener. A true result tells the binding library to schedule a rebind, and
     * unknown slots return false.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return modelChecked(obj as ObservableBoolean?, fieldId)
            }
            1 -> {
                return modelText(obj as ObservableField<String>?, fieldId)
            }
            2 -> {
                return modelPosition(obj as ObservableInt?, fieldId)
            }
            3 -> return modelTextType(obj as ObservableField<SGTextType>?, fieldId)

            4 -> return modelOnCheckedChangeListener(
                obj as ObservableField<CompoundButton.OnCheckedChangeListener>?,
                fieldId
            )
        }
        return false
    }

    private fun modelChecked(checked: ObservableBoolean?, fieldId: Int): Boolean {
        // fieldId 0 is the id these observables report for a change of their whole value; any
        // other property id is ignored and causes no rebind.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        return true
    }

    private fun modelPosition(position: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        return true
    }

    private fun modelText(text: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        return true
    }

    private fun modelTextType(textType: ObservableField<SGTextType>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        return true
    }

    /**
     * Bit 16 rebinds only the radio button's listener and leaves its checked state untouched.
     */
    private fun modelOnCheckedChangeListener(
        listener: ObservableField<CompoundButton.OnCheckedChangeListener>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
        }
        return true
    }

    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        // Only variable id 4 is accepted. A value of another type throws ClassCastException at the
        // cast, while null clears the model.
        return if (4 != variableId) {
            false
        } else {
            setModel(obj as SGCellRadioImageModel?)
            true
        }
    }
}

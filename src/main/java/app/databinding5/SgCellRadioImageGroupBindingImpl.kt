/*
 * Fills a RadioGroup with one radio image cell per entry in the model's observable images list.
 * setModel sets bit 2, a change in the list itself sets bit 1 through the registration at slot 0,
 * and invalidateAll sets 4. executeBindings treats all of these alike: it empties the group and
 * inflates a fresh cell binding for each image, in list order, giving each its item model.
 */
package app.databinding5

import androidx.databinding.DataBindingComponent

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioImageGroupModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioImageModel

class SgCellRadioImageGroupBindingImpl(
    bindingComponent: Any?,
    root: View,
    radioGroup: RadioGroup
) : RadioImageGroupBinding(bindingComponent, root, radioGroup) {
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null))

    // The views of sg_cell_radio_image_group, by slot; the binding tags on them are cleared.
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
        this(bindingComponent, root, bindings[0] as RadioGroup) {
        bindings.filterIsInstance<View>().filter { it.tag.toString().startsWith("binding_") }.forEach { it.tag = null }
        setRootTag(root)
        invalidateAll()
    }

    var mDirtyFlags: Long = 0

    override fun setModel(model: SGCellRadioImageGroupModel?) {
        this.model = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        // 4 is the BR id of the model variable
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var images: ObservableArrayList<SGCellRadioImageModel>? = null
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val m = this.model
        // 7 covers bits 1, 2 and 4, so this value is nonzero for any pending change; it is used
        // only as a flag.
        val imagesChanged = dirtyFlags and 7L
        if (imagesChanged != 0L) {
            if (m != null) {
                images = m.images
            }
            // Registering the list means an add, remove or replace in it reaches modelImages
            // through slot 0 and leads back here. A null list drops the registration.
            updateRegistration(0, images)
        }
        if (imagesChanged != 0L) {
            val bindingViewGroup = this.radioGroup
            // rebuild one radio cell per image
            bindingViewGroup.removeAllViewsInLayout()
            // The inflater is taken from the group's context, so the cells are inflated with the
            // group's theme.
            val inflater = LayoutInflater.from(bindingViewGroup.context)
            // A missing model or images list leaves the group empty.
            for (item in images.orEmpty()) {
                // attachToParent is true, so each cell is added to the group as it is inflated,
                // which keeps the list's order.
                val binding =
                    ViewDataBinding.inflateInternal<CellRadioImageBinding>(inflater, R.layout.sg_cell_radio_image, bindingViewGroup, true, DataBindingUtil.getDefaultComponent()) as CellRadioImageBinding
                binding.setModel(item)
            }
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
            // Bit 4 alone is enough, since executeBindings rebuilds on any of the three bits.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Only slot 0, the images list, is ever registered, so every other slot is ignored.
        if (localFieldId != 0) {
            return false
        }
        return modelImages(obj as ObservableArrayList<SGCellRadioImageModel>?, fieldId)
    }

    private fun modelImages(
        images: ObservableArrayList<SGCellRadioImageModel>?,
        fieldId: Int
    ): Boolean {
        // Other field ids are ignored. A change with id 0 sets bit 1 and returns true, so a rebind
        // is scheduled.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        return true
    }

    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        // Variable id 4 is the only one this binding takes.
        return if (4 != variableId) {
            false
        } else {
            setModel(obj as SGCellRadioImageGroupModel?)
            true
        }
    }
}

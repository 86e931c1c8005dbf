/*
 * Makes a group of radio rows behave as a single choice over an SGCellRadioGroupModel. On attach
 * it flushes bindings, then walks the RadioGroup view tree. The walk collects Checkable views into
 * radioButtons and gives every checkable, container and SGTextView a click listener. A click first
 * runs findCheckedIndex to find and check the matching item, then uncheckOthers clears every other
 * item. A view's position in radioButtons is used as its index into model.items, so the traversal
 * order must match the item order.
 */
package nz.co.belretro.droidbanking.styleguide.cells.radio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.RadioGroup
import app.databinding5.RadioGroupCellBinding
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

class SGCellRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0):
    SGCellBase<SGCellModel>(context, attrs, defStyleAttr) {

    fun uncheckOthers(activeIndex: Int) {
        // -1 means no eligible button matched the click, so no item is unchecked.
        if (activeIndex == -1 ) return

        // Example with three buttons and activeIndex 1: items 0 and 2 get checked set to false,
        // and item 1 keeps the state findCheckedIndex gave it.
        radioButtons.forEachIndexed { index, radioButton ->
            if (index != activeIndex) {
                binding.model?.items?.get(index)?.checked?.set(false)
            }
        }
    }

    fun registerClickListeners(view: View) {


        // Checkable is tested first, so a checkable ViewGroup is recorded as a button and its
        // children are not visited.
        if(view is Checkable) {
            radioButtons.add(view)
            view.setOnClickListener { uncheckOthers(findCheckedIndex(it)) }
        } else if (view is ViewGroup) {
            // The depth-first recursion adds Checkable descendants to radioButtons in layout
            // order.
            for (i in 0 until view.childCount) {
                registerClickListeners(view.getChildAt(i))
            }
            view.setOnClickListener { uncheckOthers(findCheckedIndex(it)) }
        } else if (view is SGTextView) {
            // This branch is reached only for an SGTextView that is neither Checkable nor a
            // ViewGroup.
            view.setOnClickListener { uncheckOthers(findCheckedIndex(it)) }
        }
    }

    /*
    * Finds the radio button sharing a parent with the clicked view (up to three levels up),
    * checks its item if the action is shown and returns its index, or -1 if none matches.
    */
    fun findCheckedIndex(view: View):Int {
        // Buttons are scanned in list order, and the first one that shares an ancestor and has its
        // action shown wins. A button that matches but has its action hidden is skipped, and the
        // scan continues.
        radioButtons.forEachIndexed { index, radioButton ->
            if (radioButton.parent == view.parent || radioButton.parent == view.parent.parent
                || radioButton.parent == view.parent.parent.parent) {
                if (binding.model?.items?.get(index)?.actionStyle?.showAction?.get() == true) {
                    binding.model?.items?.get(index)?.check()
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Holds the Checkable views found on attach. It is rebuilt in onAttachedToWindow, and before
     * the first attach it is empty, so findCheckedIndex returns -1.
     */
    private val radioButtons: ArrayList<View> = arrayListOf()

    private val binding: RadioGroupCellBinding = RadioGroupCellBinding.inflate(
        LayoutInflater.from(context), this, true)

    override fun bindModel(model: SGCellModel?) {
        val cellRadioGroupModel = model as SGCellRadioGroupModel
        setRadioGroupModel(cellRadioGroupModel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing first stops a second attach from appending the same views again and shifting
        // every index.
        radioButtons.clear()
        // Flushing pending bindings before walking the tree makes the views reflect the current
        // model when the listeners are set.
        binding.executePendingBindings()
        val radioGroup: RadioGroup = binding.radioGroup
        registerClickListeners(radioGroup)
    }

    fun setRadioGroupModel(cellRadioGroupModel: SGCellRadioGroupModel) {
        binding.model = cellRadioGroupModel
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.IndentLeft
    }

    class RadioGroupCellWrapper(base:SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, isClickable: Boolean):
        CellViewHolder(base, listener, isClickable)

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }
}

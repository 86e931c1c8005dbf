/*
 * Makes the clicked image the only checked item in a radio image group, in both the views and the
 * model. A click first unchecks the first Checkable child of every item in the group's radioGroup
 * and clears the checked flag on every model image. It then checks the clicked view's Checkable
 * and sets the model flag at index. Clearing comes before setting, so the clicked item ends up
 * checked.
 */
package cells.radio

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.view.children
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioImageGroup
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioImageGroup.UncheckAction

class RadioImageClickListener(
    val radioImageGroup: SGCellRadioImageGroup,
    val sgCellRadioImage: View,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewImageGroup = radioImageGroup.viewBinding
        val radioGroupView = viewImageGroup.radioGroup

        // Uncheck every radio in the group before checking the clicked one
        for (i in 0 until radioGroupView.childCount) {
            ((radioGroupView.getChildAt(i) as? ViewGroup)?.let { it.children.filterIsInstance<Checkable>().firstOrNull() }
                    )?.let { UncheckAction.invoke(it) }
        }

        // The model flags are cleared as well as the views, so the model agrees with what is on
        // screen.
        viewImageGroup.model?.images?.forEach {
            it.checked.set(false)
        }

        (sgCellRadioImage as? ViewGroup)?.let { it.children.filterIsInstance<Checkable>().firstOrNull() }?.apply {
            isChecked = true
        }
        // The model images are looked up by index, which must match this item's position in the
        // model's list.
        viewImageGroup.model?.images?.get(index)?.checked?.set(true)

    }
}

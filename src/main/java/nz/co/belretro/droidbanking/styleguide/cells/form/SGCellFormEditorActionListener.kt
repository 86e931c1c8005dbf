/*
 * Passes editor actions from a form cell's text field to the model's key filter, and reports them
 * as unhandled when no filter is set.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form

import android.view.KeyEvent
import android.widget.TextView

class SGCellFormEditorActionListener(
    val cell: SGCellFormDn,
    val formModel: SGCellFormModel
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return formModel.keyFilter?.let {
            cell.id
            // The filter's answer alone decides whether the action is consumed; the view and key
            // event are ignored.
            it.accept(actionId)
        } ?: false
    }
}

/*
 * Decides whether the field consumes an editor action: the action id goes to model.keyFilter, and
 * with no filter it returns false.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form

import android.view.KeyEvent
import android.widget.TextView

class FormEditorActionListener(private val cellForm: SGCellForm, private val model: SGCellFormModel) :
    TextView.OnEditorActionListener {
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    return (model.keyFilter?.accept(actionId) ?: false)
  }
}

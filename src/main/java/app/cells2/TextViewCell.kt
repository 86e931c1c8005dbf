/*
 * Shows a model's text in a single bound text view, with mid-blue text and link colour and
 * clickable links. bindModel unhooks the callbacks from the previously bound model. It then
 * subscribes to the new model's text and textType fields and applies their current values, so
 * later changes update the view directly. The cell never draws a divider.
 */
package app.cells2

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import app.databinding5.CellTextViewBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellTextViewModel

class TextViewCell constructor(

  context: Context
) : SGCellBase<SGCellModel>(context) {

  private val binding = CellTextViewBinding.inflate(
      LayoutInflater.from(context),
      this,
      true
  )

  private var boundModel: SGCellTextViewModel? = null
  private var textCallback: TextCallback? = null
  private var textTypeCallback: TextTypeCallback? = null

  override fun bindModel(model: SGCellModel) {
    (model as SGCellTextViewModel).let {
      // Without this step, the old model's fields would keep writing into this view after a
      // rebind.
      boundModel?.let { old ->
        textCallback?.let { cb -> old.text.removeOnPropertyChangedCallback(cb) }
        textTypeCallback?.let { cb -> old.textType.removeOnPropertyChangedCallback(cb) }
      }
      boundModel = it

      binding.setModel(it)
      with(binding.textView) {
        movementMethod = LinkMovementMethod.getInstance()
        setTextColourResource(R.color.SG_MidblueText)
        setLinkTextColor(ContextCompat.getColor(this@TextViewCell.context, R.color.SG_MidblueText))

        it.text.apply {
          // The callback is stored so the next bindModel can remove it, and it is registered
          // before the current value is copied in.
          addOnPropertyChangedCallback(TextCallback(this@TextViewCell, it).also { cb -> this@TextViewCell.textCallback = cb })
          // Inside apply, text resolves to the text view's property, while get() reads the
          // ObservableField.
          text = get()
        }
        // A null textType leaves the view's current style untouched.
        it.textType.apply {
          addOnPropertyChangedCallback(TextTypeCallback(this@TextViewCell, it).also { cb -> this@TextViewCell.textTypeCallback = cb })
          get()?.let { textType -> applyTextType(textType) }
        }
      }
    }
  }

  /** Shows the model's new text. */
  class TextCallback(private val cell: TextViewCell, private val model: SGCellTextViewModel) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
      cell.binding.textView.text = model.text.get()
    }
  }

  /** Applies the model's new text type; a null type leaves the style as it is. */
  class TextTypeCallback(private val cell: TextViewCell, private val model: SGCellTextViewModel) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
      model.textType.get()?.let { cell.binding.textView.applyTextType(it) }
    }
  }

  override fun executePendingBindings() {
    binding.executePendingBindings()
  }

  /**
   * The value is None whatever the bound model holds.
   */
  override fun getDividerType(): SGCellDividerType = SGCellDividerType.None
}

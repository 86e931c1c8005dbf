/*
 * Shows one message inside a cell. The inner view comes from the bound model's factory and must be
 * an SGTextView or an SGTextDotMessage. bindModel detaches the observable callbacks from any
 * earlier model, builds the message view, fills in its text and gravity, and swaps it into the
 * container. It then subscribes to the new model's text and textColor fields. Those callbacks
 * re-run the same two setters, so later model changes reach the view without a rebind. Any other
 * view type, or non-String text for an SGTextDotMessage, throws IllegalArgumentException.
 */
package app.cells2

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.Observable
import app.databinding5.CellBasicMessageBinding
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextDotMessage
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

class BasicMessageCell constructor(
  context: Context
) : SGCellBase<SGCellModel>(context) {

  private val binding = CellBasicMessageBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )
  private var content: View? = null
  private var boundModel: SGCellBasicMessageModel? = null
  private var messageTextCallback: MessageTextCallback? = null
  private var gravityCallback: GravityCallback? = null

  private fun setGravityOnTextView(model: SGCellBasicMessageModel) {
    // The gravity value is read from the model's textColor field; null falls back to 0, and a
    // non-Int value fails the cast.
    model.textColor.get().let {

      (if (it == null) 0 else it as Int).let { gravity ->
        setGravity(gravity)
        // Relies on bindModel having assigned content first; while it is still null, the else
        // branch throws.
        when (val view = content) {

          is SGTextView -> {
            with(view) { setGravity(gravity) }
          }
          is SGTextDotMessage -> {
            with(view) { setGravity(gravity) }
          }
          else -> {
            throw IllegalArgumentException(
              "Unsupported view class type. View must be a subclass of SGTextView or SGTextDotMessage."
            )
          }
        }
      }
    }
  }

  private fun setMessageTextOnTextView(model: SGCellBasicMessageModel) {
    val messageText = model.text.get()
    when (val view = content) {

      is SGTextView -> {
        with(view) {
          text = messageText
          // LinkMovementMethod makes clickable spans in the text respond to taps.
          movementMethod = LinkMovementMethod.getInstance()
        }
      }
      is SGTextDotMessage -> {
        // SGTextDotMessage only accepts plain strings
        if (messageText == null || messageText is String) {
          with(view) { setMessageText(messageText as String?) }
        } else {
          throw IllegalArgumentException(
            "Please use String instead of Spannable for messageType property for subviews inheriting from SGTextDotMessage."
          )
        }
      }
      else -> {
        throw IllegalArgumentException(
          "Unsupported view class type. View must be a subclass of SGTextView or SGTextDotMessage."
        )
      }
    }
  }

  override fun bindModel(model: SGCellModel) {
    (model as SGCellBasicMessageModel).let {
      // Removing the callbacks from the previous model stops its later changes from redrawing this
      // cell after it has been bound to another model.
      boundModel?.let { old ->
        messageTextCallback?.let { cb -> old.text.removeOnPropertyChangedCallback(cb) }
        gravityCallback?.let { cb -> old.textColor.removeOnPropertyChangedCallback(cb) }
      }
      boundModel = it
      binding.setModel(it)

      // The message view is created by the model and placed into the container
      content = it.textViewFactory.invoke(context)
      // Both setters read content, so they must run after the factory call; the text and gravity
      // are applied before the view is added to the container.
      setMessageTextOnTextView(it)
      setGravityOnTextView(it)
      binding.container.run {
        removeAllViews()
        addView(content)
      }

      // Subscribing after the first fill means the initial values are applied once, by the direct
      // calls above, and only later changes go through the callbacks.
      messageTextCallback = MessageTextCallback(this, it).also { cb -> it.text.addOnPropertyChangedCallback(cb) }
      gravityCallback = GravityCallback(this, it).also { cb -> it.textColor.addOnPropertyChangedCallback(cb) }
    }
  }

  /** Shows the model's new message text in the message view. */
  class MessageTextCallback(private val cell: BasicMessageCell, private val model: SGCellBasicMessageModel) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) = cell.setMessageTextOnTextView(model)
  }

  /** Applies the model's new gravity to the cell and its message view. */
  class GravityCallback(private val cell: BasicMessageCell, private val model: SGCellBasicMessageModel) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) = cell.setGravityOnTextView(model)
  }

  override fun executePendingBindings() {
    binding.executePendingBindings()
  }

  /**
   * Falls back to FullWidth while no model is bound.
   */
  override fun getDividerType(): SGCellDividerType = binding.model?.dividerType ?: SGCellDividerType.FullWidth
}

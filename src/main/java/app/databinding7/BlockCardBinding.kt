/*
 * Binds a card controls view model's card art state to a header background, a logo image and the
 * visibility of two text views. It also turns on the block-card control through select. Four
 * observable fields of cardArtState are registered under local ids 0 to 3, and a change on any of
 * them sets its own bit in dirtyFlags. setModel sets 0x10 and invalidateAll sets 0x20.
 * executeBindings rereads and re-registers only the fields whose bits, or the model or full bits,
 * are set, then updates just the matching views. select enables the control, shows a loading
 * message and hands the controls to cardsProvider.
 */
package app.databinding7

import accountopening.ui.PositionClickListener
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.ViewBindingAdapter
import app.binding2.ViewBindingAdapters
import app.cards.CardControlsViewModel
import app.ui.binding.CardArtBindingAdapter
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * mapBindings fills eight slots: slot 0 is the root ScrollView, slot 1 the header view and slot 6
 * the ConstraintLayout handed to the superclass, and slots 2 to 5 are the views below.
 */
class BlockCardBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>
) : ConstraintModelBinding(component, view, bindings[1] as View, bindings[6] as ConstraintLayout), PositionClickListener.PositionCallback {

  constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds))

  val logoView: ImageView = bindings[2] as ImageView
  val titleView: SGTextView = bindings[3] as SGTextView
  val subtitleView: SGTextView = bindings[4] as SGTextView
  val actionButton: SGPrimaryButtonAction = bindings[5] as SGPrimaryButtonAction

  val clickListener: PositionClickListener

  /**
   * Bits: 0x1 image URL, 0x2 loading, 0x4 background colour, 0x8 visibility, 0x10 model, 0x20 full
   * invalidation. The invalidateAll call in init replaces the -1 start value with 0x20.
   */
  var dirtyFlags: Long = -1

  init {
    headerView.tag = null
    (bindings[0] as ScrollView).tag = null
    logoView.tag = null
    titleView.tag = null
    subtitleView.tag = null
    actionButton.tag = null
    setRootTag(view)
    clickListener = PositionClickListener(this, 1)
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
      return false
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x20L
    }
    requestRebind()
  }

  /**
   * localFieldId is the slot passed to updateRegistration in executeBindings; an unknown slot
   * returns false, so nothing is rebound.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> return onChangeCardArtStateImageUrl(`object` as ObservableField<String>, fieldId)
      1 -> return onChangeCardArtStateIsLoading(`object` as ObservableBoolean, fieldId)
      2 -> return onChangeCardArtStateBackgroundColor(`object` as ObservableInt, fieldId)
      3 -> return onChangeCardArtStateIsVisible(`object` as ObservableBoolean, fieldId)
    }
    return false
  }

  /**
   * fieldId 0 is the data binding id for a whole-object change, which is what these observables
   * report; any other id is ignored.
   */
  private fun onChangeCardArtStateImageUrl(CardArtStateImageUrl: ObservableField<String>, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  private fun onChangeCardArtStateIsLoading(CardArtStateIsLoading: ObservableBoolean, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  private fun onChangeCardArtStateBackgroundColor(CardArtStateBackgroundColor: ObservableInt, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x4L
      }
      return true
    }
    return false
  }

  private fun onChangeCardArtStateIsVisible(CardArtStateIsVisible: ObservableBoolean, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x8L
      }
      return true
    }
    return false
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    if (5 == variableId) {
      setModel(variable as CardControlsViewModel?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  /**
   * Setting 0x10 makes every mask in executeBindings match, so all four card art fields are reread
   * and re-registered against the new model.
   */
  override fun setModel(Model: CardControlsViewModel?) {
    this.model = Model
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x10L
    }
    notifyPropertyChanged(5)
    super.requestRebind()
  }

  override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    var cardArtStateImageUrlGet: String? = null
    var cardArtStateIsLoadingGet = false
    var cardArtStateBackgroundColorGet = 0
    var cardArtStateIsVisibleGet = false
    val `model` = this.model
    // 0x3f covers all six bits. Each inner mask is that field's bit plus 0x30, so a new model or a
    // full invalidation rereads every field. For example, flags of 0x4 alone touch only the
    // background colour. A null model or null field leaves the default of null, false or 0.
    if (dirtyFlags and 0x3fL != 0L) {
      // read model.cardArtState
      val cardArtState = `model`?.cardArtState

      if (dirtyFlags and 0x31L != 0L) {
        // read cardArtState.imageUrl.get()
        val cardArtStateImageUrl: ObservableField<String?>? = cardArtState?.imageUrl
        // Re-registering slot 0 moves the listener to the new model's observable, or drops it when
        // null, so later changes route to onFieldChange.
        updateRegistration(0, cardArtStateImageUrl)
        if (cardArtStateImageUrl != null) {
          cardArtStateImageUrlGet = cardArtStateImageUrl.get()
        }
      }
      if (dirtyFlags and 0x32L != 0L) {
        // read cardArtState.isLoading.get()
        val cardArtStateIsLoading: ObservableBoolean? = cardArtState?.isLoading
        updateRegistration(1, cardArtStateIsLoading)
        if (cardArtStateIsLoading != null) {
          cardArtStateIsLoadingGet = cardArtStateIsLoading.get()
        }
      }
      if (dirtyFlags and 0x34L != 0L) {
        // read cardArtState.backgroundColor.get()
        val cardArtStateBackgroundColor: ObservableInt? = cardArtState?.backgroundColor
        updateRegistration(2, cardArtStateBackgroundColor)
        if (cardArtStateBackgroundColor != null) {
          cardArtStateBackgroundColorGet = cardArtStateBackgroundColor.get()
        }
      }
      if (dirtyFlags and 0x38L != 0L) {
        // read cardArtState.isVisible.get()
        val cardArtStateIsVisible: ObservableBoolean? = cardArtState?.isVisible
        updateRegistration(3, cardArtStateIsVisible)
        if (cardArtStateIsVisible != null) {
          cardArtStateIsVisibleGet = cardArtStateIsVisible.get()
        }
      }
    }
    // A missing colour binds as 0 and is converted to a drawable for the header background.
    if (dirtyFlags and 0x34L != 0L) {
      // api target 1
      ViewBindingAdapter.setBackground(headerView, Converters.convertColorToDrawable(cardArtStateBackgroundColorGet))
    }
    if (dirtyFlags and 0x31L != 0L) {
      // api target 1
      CardArtBindingAdapter.loadCardArt(logoView, cardArtStateImageUrlGet)
    }
    if (dirtyFlags and 0x38L != 0L) {
      // api target 1
      ViewBindingAdapters.bindVisibility(titleView, cardArtStateIsVisibleGet)
    }
    if (dirtyFlags and 0x32L != 0L) {
      // api target 1
      ViewBindingAdapters.bindVisibility(subtitleView, cardArtStateIsLoadingGet)
    }
    // The action button's listener is attached only under the full-invalidation bit.
    if (dirtyFlags and 0x20L != 0L) {
      // api target 1
      this.actionButton.setOnClickListener(clickListener)
    }
  }

  /**
   * Every control whose code is blockCardPresent is enabled in place. The loading message is shown
   * even when there are no controls or no selected card token, but onControlsChanged is called
   * only when both exist.
   */
  override fun select(position: Int) {
    `model`?.let {
      // Switch the block-card control on, then send the updated controls for the selected card
      for (card in it.cardControls.orEmpty()) {
        if (card.code == "blockCardPresent") {
          card.enabled = true
        }
      }

      it.view.showMessage(it.context.getString(R.string.block_card_loading_message))
      it.cardControls?.let { cardControl ->
        it.selectedCard?.token?.let { card ->
          it.cardsProvider.onControlsChanged(card, cardControl)
        }
      }
    }
  }
  companion object {
    /**
     * Maps the ids layoutContainer and contentContainer to slots 6 and 7 so that mapBindings
     * places those views there.
     */
    val sViewsWithIds: SparseIntArray?
    init {
      sViewsWithIds = SparseIntArray()
      sViewsWithIds.put(R.id.layoutContainer, 6)
      sViewsWithIds.put(R.id.contentContainer, 7)
    }
  }
}

package app.feed.actions

import android.view.View

import com.torradex.actioncards.feed.feature.snooze.SnoozeActivity
import com.torradex.actioncards.renderer.components.InlineVideo
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.material.search.SearchView

import app.cards.tracking.SnoozeOptionsCanceledEvent

import java.io.Serializable

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerModel
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel

import app.addresslookup.AddressChangeViewModel
import app.addresslookup.ContactDetailsViewModel
import app.addresslookup.TaxDetailsViewModel

/**
 * Click listener that dispatches on clickType to the matching target.
 */
class ViewClickHandler(val target: Any, val clickType: Int) : View.OnClickListener {

	/**
	 * clickType picks both the action and the type that target is cast to. A mismatched target
	 * throws ClassCastException.
	 */
	override fun onClick(v: View?) {

		when (clickType) {
			0 -> {
				(target as SnoozeActivity).apply {
					T().run {
						val cardId = getCardId()
						// A missing status or position falls back to "" or 0, so the cancel event
						// is still tracked.
						val status = cardFeedContext.getCardStatus() ?: ""
						val position = cardFeedContext.getCardPositionInStream() ?: 0

						val streamSize = cardFeedContext.getStreamLength() ?: 0
						// Non-overlay renderers report a fixed 1 instead of the stream length.
						val streamSizeWithPlaceholder = if (renderer.isOverlay) cardFeedContext.getStreamLength() ?: 0 else 1
						cardActions.track(
							SnoozeOptionsCanceledEvent(
								cardActions,
								cardId,
								status,
								position,
								streamSize,
								streamSizeWithPlaceholder
							)
						)
						// this@apply is the activity, not the T() receiver. The screen finishes
						// after the event is tracked.
						this@apply.finish()
					}
				}
			}
			1 -> {
				InlineVideo.a(target as InlineVideo, v)
			}
			else -> {
				when (clickType) {
					2 -> {
						(target as StyledPlayerControlView.f).apply {
							// the enclosing control view of this view holder
							val controlView = `this$0`
							when (adapterPosition) {
								0 -> controlView.e(controlView.v0)
								1 -> controlView.e(controlView.A0)
								else -> controlView.w0.dismiss()
							}
						}
					}
					3 -> {
						SearchView.c(target as SearchView, v)
					}
					4 -> {
						// only one pending action may be started at a time
						synchronized(target) {
							(target as CardDetailsViewModel).apply {
								// Clicks are serialized on target. A click made while an action is
								// pending does nothing.
								if (pendingAction == null) {
									statusMessage.setValue(context.getString(R.string.unblock_card_loading_message))
									val cardControls = cardControls
									// Without card controls, only the loading message is shown and
									// no action is marked pending.
									if (cardControls != null) {
										val cardControlsCopy =
											CardControl.deepCopyArrayListOf(cardControls)
										for (j in cardControlsCopy.indices) {
											if ("blockCardPresent" == cardControlsCopy[j].code) {
												// turn off the card-present block
												cardControlsCopy[j].isEnabled = false
											}
										}
										// setup for action
										pendingAction = CardDetailsViewModel.PendingAction.UNBLOCKING_CARD
										card?.apply {
											cardService.updateCardControls(token, cardControlsCopy)
										}
									}
								}
							}
						}
					}
					5 -> {
						(target as AddressChangeViewModel).apply {
							val items: ArrayList<SGCellPickerModel<String>> =
								ArrayList<SGCellPickerModel<String>>()
							// One picker row per countryMap entry, in the map's iteration order.
							// The title is the text and the value is the key.
							for ((value, text) in countryMap) {
								val model: SGCellPickerModel<String> =
									SGCellPickerModel<String>(SGCellToggleModel.ToggleIcon.None)
								model.title.set(text)
								model.selectedValue = value
								items.add(model)
							}
							// show picker
							startCountryPicker.setValue(
								Pair(
									context.getString(R.string.AddressChange_Country),
									items
								)
							)
						}
					}
					6 -> {

						(target as ContactDetailsViewModel).apply {
							refreshCellStates()
							// Focus is requested only after the cell states are refreshed.
							requestFocusOnWorkNumber.setValue(null)
						}
					}
					7 -> {
						(target as TaxDetailsViewModel).apply {
							populateAndShowTaxRatePicker()
						}
					}
					else -> {
						(target as CreditCardPaymentViewModel).apply {
							// Any clickType other than 0 to 7 treats target as a
							// CreditCardPaymentViewModel.
							createAmountBundle()
						}
					}
				}
			}
		}

	}
}

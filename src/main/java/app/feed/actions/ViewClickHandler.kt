/*
 * Routes a view click to one target, picked by a clickType integer fixed when the handler is
 * built. The click's view is ignored, and target is cast to the type that goes with the code, so a
 * mismatched pair throws ClassCastException on click. Code 0 tracks that snooze options were
 * cancelled and closes the snooze screen. Code 1 dispatches an inline video action, 4 starts
 * unblocking a card, 5 opens a country picker, 6 refreshes contact cells and asks for focus on the
 * work number, and 7 shows the tax rate picker. Any other value asks a credit-card payment model
 * to create its amount bundle.
 */
package app.feed.actions

import actions.ActionEvent
import android.view.View

import com.torradex.actioncards.feed.feature.snooze.SnoozeActivity
import com.torradex.actioncards.renderer.components.InlineVideo

import app.cards.tracking.SnoozeOptionsCanceledEvent

import java.io.Serializable

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerModel
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

import app.addresslookup.AddressChangeViewModel
import app.addresslookup.ContactDetailsViewModel
import app.addresslookup.TaxDetailsViewModel

/**
 * Click listener that dispatches on clickType to the matching target.
 */
class ViewClickHandler(val target: Any, val clickType: Int) : View.OnClickListener {

	override fun onClick(v: View?) {

		when (clickType) {
			0 -> {
				(target as SnoozeActivity).apply {
					viewModel.run {
						val cardId = this.cardId
						// Missing feed-context values fall back to an empty status and 0 for
						// position and stream size.
						val status = cardFeedContext.cardStatus ?: ""
						val position = cardFeedContext.cardPositionInStream ?: 0

						val streamSize = cardFeedContext.streamLength ?: 0
						// Non-collapsible renderers report a fixed 1 instead of the stream length.
						val streamSizeWithPlaceholder = if (renderer.isCollapsible) cardFeedContext.streamLength ?: 0 else 1
						cardActions.withJwt(
							SnoozeOptionsCanceledEvent(
								cardActions,
								cardId,
								status,
								position,
								streamSize,
								streamSizeWithPlaceholder
							)
						)
						// this@apply is the activity, not the view model receiver. The screen finishes
						// after the event is tracked.
						this@apply.finish()
					}
				}
			}
			1 -> {
				(target as InlineVideo).let { it.dispatch.onAction(ActionEvent(it, it.props.attributes)) }
			}
			else -> {
				when (clickType) {
					// 2 and 3 ran the video player's and the search view's own private lambdas; those
					// libraries run them themselves.
					4 -> {
						// only one pending action may be started at a time
						synchronized(target) {
							(target as CardDetailsViewModel).apply {
								// A click while an action is pending does nothing. The loading
								// message is posted before the controls check, so with null
								// controls it shows but no action starts.
								if (pendingAction == null) {
									statusMessage.setValue(Pair(StatusMessageView.StatusType.INFORMATION, context.getString(R.string.unblock_card_loading_message)))
									val cardControls = controls
									if (cardControls != null) {
										// Edits go to a copy, leaving the list held in controls
										// unchanged.
										val cardControlsCopy =
											CardControl.deepCopyArrayListOf(cardControls)
										for (j in cardControlsCopy.indices) {
											if ("blockCardPresent" == cardControlsCopy[j].code) {
												// turn off the card-present block
												cardControlsCopy[j].enabled = false
											}
										}
										// setup for action
										pendingAction = CardDetailsViewModel.UpdateType.UNBLOCKING_CARD
										// With a null card, pendingAction is still set but
										// onControlsChanged is not called.
										card?.apply {
											cardControlsConnection.onControlsChanged(token, cardControlsCopy)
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
							// Builds one picker row per countryMap entry, with the entry's key as
							// the selected value and its value as the title, in the map's
							// iteration order.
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
							// Posting null acts as a signal with no payload.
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
							createAmountBundle()
						}
					}
				}
			}
		}

	}
}

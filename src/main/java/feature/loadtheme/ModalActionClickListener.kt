/*
 * Handles a click by running one action chosen by the id, with the target cast to the type that
 * branch expects. A mismatched id and target pair throws ClassCastException. The retry branch
 * launches a coroutine, and the other branches call the target directly. Any id without its own
 * branch, including 3 to 7, falls through to the notification dismiss.
 */
package feature.loadtheme

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torradex.actioncards.feed.feature.loadtheme.LoadThemeFragment
import com.torradex.actioncards.renderer.components.TextVideo
import actions.ActionEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import accountflow.AccountOpeningPresenter
import app.addresslookup.ContactDetailsViewModel
import app.addresslookup.TaxDetailsViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import ui.modal.actions.ModalAction

class ModalActionClickListener(private val target: Any?, private val id: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                target as LoadThemeFragment
                val viewModel = target.viewModel
                // Adding NonCancellable to the context means cancelling the view model scope does
                // not cancel the retry once started.
                viewModel.viewModelScope.launch(viewModel.dispatcher
                        + NonCancellable, CoroutineStart.DEFAULT) { OnRetryClickCoroutine(viewModel)() }
            }
            1 -> {
                target as ModalAction
                target.action.invoke()
            }
            2 -> (target as TextVideo).let { it.dispatch.onAction(ActionEvent(it, it.props.attributes)) }
            // 3 to 7 ran the video player's, the search view's and the help centre's own private
            // lambdas; those libraries run them themselves.
            8 -> {
                target as AccountOpeningPresenter
                target.apply {
                    val owner = selectedAccountOwner
                    val openingTypes = accountOpeningTypes
                    val selectedOpeningType = selectedOpeningType
                    // With no opening types nothing is shown.
                    if (openingTypes != null) {
                        view.showErrorWithTypes(
                                selectedOpeningType?.let { openingTypes.indexOf(it) } ?: -1,
                                owner.customerNumber,
                                openingTypes
                        )
                    }
                }
            }
            9 -> {
                target as PersonalAccountSummaryTabbedActivity
                target.onMoreClicked()
            }
            10 -> {
                target as ContactDetailsViewModel
                target.resetMobileNumber()
                // The focus event is raised after the number is reset.
                target.requestFocusOnMobile.value = null
            }
            11 -> {
                target as TaxDetailsViewModel
                target.setupFormFields()
                val uiState = target.uiState
                // The text is cleared and the hint set after setupFormFields runs, so these are
                // the last values written to the field.
                uiState.irdNumberForm.text.set(null)
                uiState.irdNumberForm.hint.set(target.getApplication<android.app.Application>().getString(R.string.TaxDetails_IRDNumber_Hint))
                target.requestFocusOnIrdNumberEvent.value = null
            }
            else -> {
                (target as SGNotificationActionModel?)?.listener?.onDismiss()
            }
        }
    }
}

/*
 * Drives the delivery options screen. On each resume it reloads options from the repository into a
 * Compose screen state, and the screen's clicks come back through screenActions. Individual
 * options open the paper on/off activity through startActivityEvent. Other relationship types
 * raise an alert dialog whose confirm button opens a contact web page. Clicks and dialog buttons
 * depend on a successful load, because the loaded options and the last clicked option are kept as
 * fields.
 */
package nz.co.belretro.droidbanking.managedocuments.logic

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.deliveryoptions.DeliveryOptionActions
import app.deliveryoptions.DeliveryOptionRepository
import app.android.AndroidFacade
import deliveryoptions.compose.DeliveryOptionsScreenInteractions
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.manageDocuments.R
import nz.co.belretro.droidbanking.managedocuments.logic.models.DeliveryOption
import nz.co.belretro.droidbanking.managedocuments.ui.TurnPaperOnOrOffActivity
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.paper.IntentBackedScreenModel

internal class DeliveryOptionsViewModel(
    private val app: Application,
    val androidFrameworkClassFactory: AndroidFacade,
    val documentProvider: DeliveryOptionRepository,
    val documentEventLoggerProvider: DeliveryOptionActions,
) : AndroidViewModel(app), DefaultLifecycleObserver {

    /**
     * The Void? event carries no data; assigning null is what signals the screen to finish.
     */
    private val finishActivityEvent = SingleLiveEvent<Void?>()
    private val startActivityEvent = SingleLiveEvent<Intent>()
    val events = Events(finishActivityEvent, startActivityEvent)
    internal data class Events(
        val finishActivity: LiveData<Void?>,
        val startActivity: LiveData<Intent>,
    )

    /**
     * This is set only by a click after a load; the confirm handler reads it. That relies on such
     * a click opening the dialog first, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clickedDeliveryOption: DeliveryOption
    /**
     * This stays null until the first successful load, and clicks before then are ignored.
     */
    private var deliveryOptions: List<DeliveryOption>? = null

    // State
    // ------------------------------------------------------------------------------------------------------------ //
    val screenState = mutableStateOf<DeliveryOptionsScreenState>(DeliveryOptionsScreenState.LoadingState)
    private fun setScreenState(state: DeliveryOptionsScreenState) {
        screenState.value = state
    }

    // Lifecycle
    // ------------------------------------------------------------------------------------------------------------ //
    override fun onResume(owner: LifecycleOwner) {
        // This runs on every resume, so returning from the paper on/off screen reloads the list;
        // the fresh display state also closes any open dialog.
        viewModelScope.launch {
            try {
                setScreenState(DeliveryOptionsScreenState.LoadingState)

                // A null or empty result is turned into an exception so that it ends in the
                // generic error state below.
                val options =
                    documentProvider.fetchAll().takeIf { !it.isNullOrEmpty() }
                        ?: throw IllegalStateException("Empty get delivery options")

                deliveryOptions = options

                deliveryOptions?.let { currentOptions ->
                    setScreenState(
                        DeliveryOptionsScreenState.DisplayScreenState(
                            itemList = currentOptions.map { buildDisplayItem(this@DeliveryOptionsViewModel, it) },
                            alertDialogTitle = null,
                        ),
                    )
                    documentEventLoggerProvider.logRelationshipGroupsViewed(currentOptions)
                }
            } catch (exception: NetworkErrorInterceptor.NoInternetConnectionException) {
                setScreenState(
                    DeliveryOptionsScreenState.ErrorState(
                        app.getString(R.string.NoInternetConnection_Message),
                    ),
                )
            } catch (exception: Exception) {
                setScreenState(DeliveryOptionsScreenState.ErrorState(null))
            }
        }
    }

    // Actions
    // ------------------------------------------------------------------------------------------------------------ //
    val screenActions = DeliveryOptionsScreenInteractions(
        topBarBackArrowOnClick = this::topBarBackArrowOnClick,
        nonIndividualAlertDialogConfirmOnClick = this::nonIndividualAlertDialogConfirmOnClick,
        nonIndividualAlertDialogDismissOnClick = this::nonIndividualAlertDialogDismissOnClick,
        deliveryOptionItemOnClick = this::deliveryOptionItemOnClick,
    )

    private fun topBarBackArrowOnClick() {
        finishActivityEvent.value = null
    }

    /**
     * Individual options open the paper on/off screen; other relationship types show an alert dialog instead.
     */
    private fun deliveryOptionItemOnClick(deliveryOptionId: Int) {
        // The id is used as a position in the loaded list.
        clickedDeliveryOption = deliveryOptions?.get(deliveryOptionId) ?: return
        val isIndividual = clickedDeliveryOption.relationshipType == DeliveryOption.RelationshipType.Individual
        if (isIndividual) {
            val intent = androidFrameworkClassFactory.newIntentForClass(
                app,
                TurnPaperOnOrOffActivity::class.java,
            )
            // The clicked option is stored on the same intent as a parcelable under the given key
            // before the intent is posted.
            IntentBackedScreenModel(intent, androidFrameworkClassFactory)
                .putParcelable("TPOOOBWKDO", clickedDeliveryOption)
            startActivityEvent.value = intent
        } else {
            // The title depends on paper state: an option with paper on is offered turning it off,
            // and otherwise turning it on.
            val alertDialogTitle = app.getString(
                if (clickedDeliveryOption.hasPaperOn()) {
                    R.string.DeliveryOptionsScreen_NonIndividualAlertDialog_Title_TurnPaperOff
                } else {
                    R.string.DeliveryOptionsScreen_NonIndividualAlertDialog_Title_TurnPaperOn
                },
            )
            // Copying the current display state keeps the list and only adds the title, and the
            // title is what shows the dialog; the cast expects the list to be on screen.
            setScreenState((screenState.value as DeliveryOptionsScreenState.DisplayScreenState).copy(alertDialogTitle = alertDialogTitle))
            // Individual is handled above, and other types log nothing.
            when (clickedDeliveryOption.relationshipType) {
                DeliveryOption.RelationshipType.Joint -> {
                    documentEventLoggerProvider.logJointUnableToChangeOnline(clickedDeliveryOption)
                }
                DeliveryOption.RelationshipType.NonPersonal -> {
                    documentEventLoggerProvider.logNonPersonalUnableToChangeOnline(clickedDeliveryOption)
                }
                else -> {}
            }
        }
    }

    private fun nonIndividualAlertDialogConfirmOnClick() {
        // Opens the contact page through a view intent, then hides the dialog by clearing the
        // title.
        startActivityEvent.value = androidFrameworkClassFactory.newActionIntentWithData(Intent.ACTION_VIEW, "https://www.bank.example/goto/contact-us")
        setScreenState((screenState.value as DeliveryOptionsScreenState.DisplayScreenState).copy(alertDialogTitle = null))
        documentEventLoggerProvider.logContactUsClicked(clickedDeliveryOption)
    }

    private fun nonIndividualAlertDialogDismissOnClick() {
        setScreenState((screenState.value as DeliveryOptionsScreenState.DisplayScreenState).copy(alertDialogTitle = null))
    }

    // Helper functions
    // ------------------------------------------------------------------------------------------------------------ //
    companion object {
        /**
         * The label and icon come from two flags. With paper on and paper off both true, the label
         * is mixed and the icon is PaperOnOrMixed. Paper on alone gives the paper on label with
         * that same icon. Paper off alone gives the paper off label and the PaperOff icon. Neither
         * gives the paper on label with the PaperOff icon.
         */
        private fun buildDisplayItem(viewModel: DeliveryOptionsViewModel, deliveryOption: DeliveryOption): DeliveryOptionsScreenState.DisplayScreenState.DeliveryOptionItem {
            val turnPaperOnIsEligible = deliveryOption.hasPaperOn()
            val turnPaperOffIsEligible = deliveryOption.hasPaperOff()
            val isIndividual = deliveryOption.relationshipType == DeliveryOption.RelationshipType.Individual
            val deliveryOptionIcon = if (turnPaperOnIsEligible) {
                DeliveryOptionsScreenState.DisplayScreenState.Icon.PaperOnOrMixed
            } else {
                DeliveryOptionsScreenState.DisplayScreenState.Icon.PaperOff
            }

            val deliveryOptionLabel = if (turnPaperOnIsEligible &&
                turnPaperOffIsEligible
            ) {
                viewModel.app.getString(R.string.DeliveryOptionsScreen_DeliveryOptionLabel_Mixed)
            } else if (turnPaperOffIsEligible) {
                viewModel.app.getString(R.string.DeliveryOptionsScreen_DeliveryOptionLabel_PaperOff)
            } else {
                viewModel.app.getString(R.string.DeliveryOptionsScreen_DeliveryOptionLabel_PaperOn)
            }

            return DeliveryOptionsScreenState.DisplayScreenState.DeliveryOptionItem(
                deliveryOption.name,
                deliveryOptionLabel,
                deliveryOptionIcon,
                isIndividual,
            )
        }
    }
}

/*
 * Drives the payment frequency bottom sheet as a lifecycle observer. In onCreate it reads the
 * default frequency from its owner, publishes a peek height and loads frequencies in a coroutine.
 * Each loaded frequency becomes one cell, with the cell matching the default marked selected, and
 * the cells replace the list state's items. A load failure instead publishes a status panel error
 * chosen by the exception type. The fragment observes read-only LiveData backed by private single
 * live events, and the picker's outcome goes out through the event bus.
 */
package nz.co.belretro.droidbanking.payments.landaza.logic

import android.app.Application
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.session4.EventBusProvider
import app.payment.events.PaymentFrequencySelectedErrorEvent
import payments.frequency.PaymentFrequencyProvider
import payments.frequency.PaymentFrequencyProvider.PaymentFrequency
import app.landaza.HasDefaultPaymentFrequency
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.util.settings.ValueSource as ScreenConfigProvider

/**
 * View model of the payment frequency picker bottom sheet
 */
class LandaZaBottomSheetViewModel(
    app: Application,
    private val screenConfigProvider: ScreenConfigProvider,
    private val paymentFrequencyCache: PaymentFrequencyProvider,
    private val eventBusProvider: EventBusProvider
) : AndroidViewModel(app), DefaultLifecycleObserver {

    /**
     * Kept as a typed field so strings and dimensions can be read without calling
     * getApplication().
     */
    private val application: Application = app

    /**
     * Assigned only after a successful load. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentFrequencyList: List<PaymentFrequency>

    /**
     * Stays null when the owner has no default. In that case no cell is matched and selected
     * through a default id.
     */
    private var defaultFrequency: PaymentFrequency? = null

    /**
     * Events published to the fragment
     */
    data class Events(
        val setBottomSheetPeekHeight: LiveData<Int>,
        val showStatusPanelError: LiveData<Pair<String, PaymentFrequencySelectedErrorEvent>>
    )

    /**
     * The internal state of the list
     */
    class ListState {
        /**
         * Loading indicator
         */
        val loading: ObservableBoolean = ObservableBoolean(false)

        /**
         * The frequency cells
         */
        val items: ObservableArrayList<LandaZaBottomSheetListCellViewModel> = ObservableArrayList()
    }

    /**
     * List of frequencies
     */
    val listState: ListState = ListState()

    /**
     * Exposed only as LiveData through events, so only this view model can publish values.
     */
    private val setBottomSheetPeekHeight: SingleLiveEvent<Int> = SingleLiveEvent()

    private val showStatusPanelError: SingleLiveEvent<Pair<String, PaymentFrequencySelectedErrorEvent>> = SingleLiveEvent()

    /**
     * Events published to the fragment
     */
    val events: Events = Events(
        setBottomSheetPeekHeight = setBottomSheetPeekHeight,
        showStatusPanelError = showStatusPanelError
    )

    companion object {
        /**
         * Populate the list with frequencies
         */
        private fun populateFrequencyCells(
            viewModel: LandaZaBottomSheetViewModel,
            paymentFrequencies: List<PaymentFrequency>
        ) {
            viewModel.paymentFrequencyList = paymentFrequencies

            val frequencyCells = ArrayList<LandaZaBottomSheetListCellViewModel>()
            // For example, frequencies with ids A and B and a default of B give cells selected
            // false and true.
            val defaultFrequencyId = viewModel.defaultFrequency?.id
            viewModel.paymentFrequencyList.forEachIndexed { _, frequency ->
                val frequencyCell = LandaZaBottomSheetListCellViewModel().apply {
                    title.set(frequency.id)
                    subtitle.set(frequency.description)
                    selected.set(frequency.id == defaultFrequencyId)
                }
                frequencyCells.add(frequencyCell)
            }

            viewModel.listState.apply {
                // The list is cleared and then refilled, so each load replaces the previous cells
                // instead of appending to them.
                items.clear()
                items.addAll(frequencyCells)
            }
        }
    }

    /**
     * Posts the picker's outcome (the frequency chosen, or the error shown) to the screen that opened it.
     */
    fun post(event: Any) = eventBusProvider.post(event)

    /**
     * Publishes the bottom sheet peek height for the current screen configuration
     */
    fun updatePeekHeight() {
        // A landscape screen gets the fixed landscape peek height; otherwise
        // MATCH_PARENT is published as the peek height value.
        if (screenConfigProvider.isLandscape) {
            // The landscape peek height is a fixed dimension read from resources in pixels.
            setBottomSheetPeekHeight.setValue(
                application.resources.getDimensionPixelSize(R.dimen.LandaZaBottomSheet_LandscapePeekHeight)
            )
        } else {
            setBottomSheetPeekHeight.setValue(ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Throws IllegalArgumentException if the owner is anything else. This view model must
        // therefore be observed only by an owner that supplies a default frequency.
        require(owner is HasDefaultPaymentFrequency) {
            "Unexpected owner ${owner.javaClass.simpleName}, expecting an instance of HasDefaultPaymentFrequency"
        }
        defaultFrequency = owner.getDefaultPaymentFrequency()
        if (defaultFrequency != null) {
            Logger.root.apply {
                tag("LandaZaBottomSheetViewModel")
                debug("Found a default frequency ${defaultFrequency?.description}")
            }
        }

        // The peek height is published before loading starts, so the sheet is sized while the
        // frequencies are still loading.
        updatePeekHeight()

        // Load the frequencies
        listState.loading.set(true)
        viewModelScope.launch {
            try {
                paymentFrequencyCache.load().also {
                    // The cast is unchecked, so the element types of the loaded list are not
                    // verified here.
                    @Suppress("UNCHECKED_CAST")
                    populateFrequencyCells(this@LandaZaBottomSheetViewModel, it as List<PaymentFrequency>)
                    listState.loading.set(false)
                }
            } catch (throwable: Throwable) {
                // Suspends for 50 ms, since delay takes milliseconds, before the error is logged
                // and published.
                delay(50)

                Logger.root.apply {
                    tag("LandaZaBottomSheetViewModel")
                    debug("Got a loading error message=${throwable.message}")
                }

                // A missing internet connection gets its own title and message. Any other
                // throwable falls back to the generic "something went wrong" texts.
                val statusPanelErrorEvent =
                    if (throwable is NetworkErrorInterceptor.NoInternetConnectionException) {
                        PaymentFrequencySelectedErrorEvent(
                            errorTitle = application.getString(R.string.NoInternetConnection),
                            errorMessage = application.getString(R.string.NoInternetConnectionErrorMessage)
                        )
                    } else {
                        PaymentFrequencySelectedErrorEvent(
                            errorTitle = application.getString(R.string.SomethingWentWrong),
                            errorMessage = application.getString(R.string.SomethingWentWrongErrorMessage)
                        )
                    }

                // The pair's first string is the same SomethingWentWrong text in both cases; only
                // the event differs. Calling setValue here is valid because viewModelScope runs on
                // the main dispatcher.
                showStatusPanelError.setValue(
                    Pair(
                        application.getString(R.string.SomethingWentWrong),
                        statusPanelErrorEvent
                    )
                )
            }
        }
    }
}

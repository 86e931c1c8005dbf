/*
 * Handles the stepper footer's Back and Next buttons by changing viewModel.state.step, then
 * calling updateFooter and posting the fragment to show. Next at step 1 moves to the authorise
 * screen. Next at step 2 sends a change request in the view model's scope, giving the selected
 * fund 100 in both the current and the future allocation lists. Success sets step 3 and posts
 * changeSucceeded; an unsuccessful response or any thrown error shows the error dialog and turns
 * the spinner off.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models.ZensaZoFundAllocation
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models.ZensaZoFundAllocationChange
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoAuthorizeFragment
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoChooseFragment
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel
import org.joda.time.DateTime

class DataBindingClickListener(
    private val viewModel: ChangeFundZensaZoViewModel,
    currentStepField: ObservableInt,
    fundCellsField: ObservableArrayList<*>
) : SGCellProgressStepperFooterModel.ButtonClickListener(currentStepField, fundCellsField) {

    override fun onBackClick() {
        val currentState = viewModel.state
        // Back does anything only at step 2; at step 1 the button is hidden by updateFooter.
        if (currentState.step == 2) {
            // The step must change before updateFooter, which reads it.
            currentState.step = 1
            viewModel.updateFooter()

            viewModel.events.nextFragment.value = ChangeFundZensaZoChooseFragment::class.java
            viewModel.eventLoggerProvider.onBack()
        }
    }

    override fun onNextClick() {
        val currentState = viewModel.state
        when (currentState.step) {
            1 -> {
                currentState.step = 2
                viewModel.updateFooter()

                viewModel.events.nextFragment.value =
                    ChangeFundZensaZoAuthorizeFragment::class.java
                // The !! relies on updateFooter enabling Next at step 1 only when a fund is
                // selected.
                viewModel.eventLoggerProvider.onFundChosen(currentState.selectedFund!!.title)
            }
            2 -> {
                // The spinner is turned on before launching; only the failure paths turn it off
                // again.
                viewModel.viewState.loading.set(true)

                this@DataBindingClickListener.viewModel.scope.launch {
                    try {
                        // Suspends on the main-dispatcher scope, so the state updates below run on
                        // the main thread.
                        val response = viewModel.changeFundZensaZoService.changeFundAllocation(
                            viewModel.state.accountHash,
                            ZensaZoFundAllocationChange(
                                currentFundAllocation = viewModel.state.selectedFund!!.fundCode.let {
                                    arrayListOf(
                                        ZensaZoFundAllocation(
                                            it,
                                            100
                                        )
                                    )
                                },
                                futureFundAllocation = viewModel.state.selectedFund!!.fundCode.let {
                                    arrayListOf(
                                        ZensaZoFundAllocation(
                                            it,
                                            100
                                        )
                                    )
                                }
                            )
                        )

                        if (response.isSuccessful) {
                            // Step 3 makes onDestroy log a confirmation instead of a cancellation.
                            viewModel.state.step = 3
                            viewModel.state.accountDetails.activeFundDate = DateTime.now()
                            viewModel.events.changeSucceeded.value = true
                        } else {
                            viewModel.showChangeErrorDialog()
                            viewModel.viewState.loading.set(false)
                        }
                    } catch (ignore: Throwable) {
                        viewModel.showChangeErrorDialog()
                        viewModel.viewState.loading.set(false)
                    }
                }
            }
        }
    }
}

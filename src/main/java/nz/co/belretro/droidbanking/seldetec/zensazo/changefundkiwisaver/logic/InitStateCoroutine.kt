/*
 * Loads the funds into state, rebuilds the radio cells and clears the spinner; on any exception,
 * it clears the spinner and posts true to events.loading.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic

suspend fun ChangeFundZensaZoViewModel.initStateCoroutine() {
    try {
        state.run {
            funds = changeFundZensaZoService.getZensaZoFunds()
        }

        rebuildFundList()

        viewState.loading.set(false)
    } catch (tr: Exception) {
        viewState.loading.set(false)
        events.loading.value = true
    }
}

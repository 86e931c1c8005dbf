/*
 * Copies a loaded flag into AlroLiaViewModel's UI state: the title is cleared, and isLoading and
 * isEmpty are both set to the inverse of the flag.
 */
package nz.co.belretro.droidbanking.contact.alrolia.list.logic

import logging.Logger

internal class UiInitialisedLambda(private val viewModel: AlroLiaViewModel) : (Boolean) -> Unit {
    override fun invoke(isLoaded: Boolean) {
        Logger.debug("AlroLiaViewModel: uiInitialised - mediator changed - loaded = $isLoaded")
        viewModel.uiState.title.set("")
        viewModel.uiState.isLoading.set(!isLoaded)
        viewModel.uiState.isEmpty.set(!isLoaded)
    }
}

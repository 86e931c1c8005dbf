/*
 * Draws the locator screen as a top-aligned column with an optional app bar, then content chosen
 * by the view model's current uiState. The map and list states both put tabs above their content.
 * Picking a tab saves it as a filter and then asks the view model to request data again.
 */
package locator.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.links2.LocatorState
import app.links2.LocatorViewModel
import app.locator.errors.LocatorErrorScreen
import app.styleguide.tabs.Tabs
import app.theme2.AppTheme

@Composable
fun LocatorScreen(
    viewModel: LocatorViewModel, showAppBar: Boolean = true
) {
    // Remembered outside the when, so the selected tab index starts at 0 and survives
    // recomposition and switches between the map and list states.
    val selectedTab = remember { mutableStateOf(0) }

    Column(
        modifier = Modifier.background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showAppBar) {
            LocatorAppBar(false, viewModel.appBarState, viewModel.uiActions)
        }
        // States other than these four reach the empty else branch and show nothing below the app
        // bar.
        when (val uiState = viewModel.uiState) {
            is LocatorState.Loading -> {
                LoadingScreen()
            }
            is LocatorState.LocatorWithMap -> {
                // On a tab change, the chosen item is saved as the locator filter before
                // requestDataAndPopulateMap(false) runs.
                Tabs(
                    selectedTab, uiState.tabs
                ) {
                    viewModel.locatorProvider.saveFilter(it)
                    viewModel.requestDataAndPopulateMap(false)
                }
                // Content based on the selected tab
                LocatorMapScreen(uiState, viewModel.screenState, viewModel.searchActions)
            }
            is LocatorState.LocatorWithList -> {
                Tabs(
                    selectedTab, uiState.tabs
                ) {
                    viewModel.locatorProvider.saveFilter(it)
                    viewModel.requestDataAndPopulateMap(false)
                }
                // Content based on the selected tab
                LocatorListScreen(uiState.locatorListItems, { item ->
                    val intent = viewModel.createDetailsIntent(item.location)
                    // The details intent is not launched here; setting intentEvent hands it to
                    // whatever observes that state.
                    viewModel.intentEvent.value = intent
                }, viewModel.appBarState.searchText)
            }
            is LocatorState.LocatorError -> {
                LocatorErrorScreen(uiState.errorState)
            }
            else -> {
            }
        }
    }
}

/*
 * Draws the restrict-access page from the view model's UiState, reading state.value so the page
 * recomposes when the state changes.
 */
package nz.co.belretro.droidbanking.login.restrictaccess.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nz.co.belretro.droidbanking.R
import viewmodel.RestrictAccessSettingsViewModel

/** The restrict-access page: what it does, and its lock button until access is restricted. */
@Composable
fun RestrictAccessSettingsContent(activity: RestrictAccessSettingsActivity, state: State<RestrictAccessSettingsViewModel.UiState>) {
    Column(Modifier.padding(16.dp)) {
        // Once access is restricted, only the done text shows and the button is gone.
        if (state.value.restricted) {
            Text(stringResource(R.string.RestrictAccess_Done))
        } else {
            Text(stringResource(R.string.RestrictAccess_Message))
            // Calls restrictAccess on the activity's view model; the button is disabled while
            // loading is true.
            Button(activity.viewModel::restrictAccess, Modifier.fillMaxWidth().padding(top = 16.dp), enabled = !state.value.loading) {
                Text(stringResource(R.string.RestrictAccess_Button))
            }
        }
    }
}

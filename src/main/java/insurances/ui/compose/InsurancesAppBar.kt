/*
 * Draws a flat top app bar with a themed title and, by default, a close button that finishes the
 * hosting Activity; passing showNavigationIcon as false leaves the navigation slot empty.
 */
package insurances.ui.compose

import android.app.Activity
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.material.TopAppBar
import app.theme2.AppTheme

@Composable
fun InsurancesAppBar(
    showNavigationIcon: Boolean = true,
    title: String,
) {
    // The safe cast yields null when the composition's context is not an Activity, and then
    // tapping close does nothing.
    val activity = LocalContext.current as? Activity
    TopAppBar(
        title = { Text(text = title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title) },
        navigationIcon = if (showNavigationIcon) {
            @Composable {
                IconButton(
                    onClick = {
                        activity?.finish()
                    },
                    content = {
                        Icon(Icons.Filled.Close, null, tint = AppTheme.colors.textPrimary)
                    }
                )
            }
        } else {
            // A null navigationIcon tells TopAppBar to leave out the navigation slot entirely
            // instead of showing an empty button.
            null
        },
        backgroundColor = AppTheme.colors.toolbarBackground,
        elevation = 0.dp
    )
}

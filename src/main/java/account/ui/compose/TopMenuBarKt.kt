/*
 * Draws a top app bar whose background, title and icon tint fade in with a scroll alpha that is
 * passed in as a function. TopMenuBar turns that alpha into one opacity and uses it for the
 * surface, the bar background and the title. TopMenuIconButtons draws a row with an optional
 * search button and a button that opens or closes a modal bottom sheet. It runs the sheet's show
 * and hide calls in a coroutine scope tied to the composition.
 */
package account.ui.compose

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.syreNor.R
import app.theme2.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TopMenuBar(
    title: String,
    backgroundAlpha: () -> Float,
    bottomSheetState: ModalBottomSheetState,
    onSearchTransactions: () -> Unit,
    searchIconVisible: Boolean
) {
    val context = LocalContext.current
    // The activity is null when the composition's context is not an Activity, and the navigation
    // icon content receives it as a nullable value.
    val activity = when(context) {
        is Activity -> context
        else -> null
    }

    // The icons start in the header icon colour and change to the faded toolbar icon colour only
    // once the bar begins to show.
    var backgroundColorState = AppTheme.colors.headerIcon

    // Fades in at twice the scroll alpha, capped at fully opaque
    val alphaTitleOpacity = if (backgroundAlpha() < 0.5f) { 2 * backgroundAlpha() } else { 1f }

    // At an alpha of 0.3 the opacity is 0.6 and the icons change colour. At 0.05 the header colour
    // stays at full strength. At 0.7 the opacity is capped at 1.
    if (backgroundAlpha() > 0.1f) {
        backgroundColorState = AppTheme.colors.toolbarIcon.copy(alpha = alphaTitleOpacity)
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.toolbarBackground.copy(alpha = alphaTitleOpacity)
    ) {
        // The surface and the app bar use the same faded toolbar colour, and the bar has zero
        // elevation, so no shadow appears under it.
        TopAppBar(
            title = { TopMenuBarText(title, alphaTitleOpacity) },
            navigationIcon = { TopMenuBarIconContent(activity, backgroundColorState)() },
            actions = { TopMenuBarRowContent(backgroundColorState, bottomSheetState, onSearchTransactions, searchIconVisible)(this) },
            backgroundColor = AppTheme.colors.toolbarBackground.copy(alpha = alphaTitleOpacity),
            elevation = 0.dp
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TopMenuIconButtons(menuIconColor: Color,
                       bottomSheetState: ModalBottomSheetState,
                       onSearchTransactions: () -> Unit,
                       searchIconVisible: Boolean
) {
    // The scope is tied to this composition, so a show or hide that is still running is cancelled
    // if the row leaves the composition.
    val scope = rememberCoroutineScope()
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // When the flag is false, nothing is emitted here and only the more button appears in the
        // row.
        if (searchIconVisible) {
            // The test tags SEARCH_ICON and MORE_ICON let UI tests find each button.
            IconButton(
                onClick = onSearchTransactions,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .testTag("SEARCH_ICON")
            ) {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = stringResource(id = R.string.menu_item_search),
                    tint = menuIconColor
                )
            }
        }
        IconButton(
            // Toggles the bottom sheet menu
            onClick = { scope.launch {
                // The sheet's show and hide are suspend calls that animate it, so they need the
                // coroutine launched above. The visibility check made at tap time decides whether
                // the sheet opens or closes.
                if(bottomSheetState.isVisible) {
                    bottomSheetState.hide()
                } else {
                    bottomSheetState.show()
                }
            } },
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .testTag("MORE_ICON")
        ) {
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = stringResource(id = R.string.menu_item_more),
                tint = menuIconColor
            )
        }
    }
}

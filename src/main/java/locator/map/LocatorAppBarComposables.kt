/*
 * Draws the locator screen's top app bar, switching between a title and an editable search field
 * according to the mode in the app bar state. LocatorAppBar only reads state and passes every user
 * action to the interactions object, so text edits, search and toggle clicks and back presses
 * leave as callbacks rather than being stored here. SearchBar holds only a focus requester, and
 * SearchBarNavigationIcon picks close or back behaviour from the same mode.
 */
package locator.map

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.TopAppBar
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.locator.R
import nz.co.belretro.droidbanking.locator.map.ui.LocatorAppBarMode

@Composable
internal fun LocatorAppBar(
    showNavigationIcon: Boolean = true,
    appBarState: AppBarState,
    appBarInteractions: AppBarInteractions,
) {
    TopAppBar(
        title = {
            when (appBarState.appBarMode) {
                // In Initial mode the title is fixed text, and any mode other than Initial or
                // Search leaves the title slot empty.
                LocatorAppBarMode.Initial -> Text(
                    text = stringResource(
                        id = R.string.LocatorTitle,
                    ),
                    color = AppTheme.colors.onPrimary,
                    style = AppTheme.typography.title,
                )
                LocatorAppBarMode.Search -> SearchBar(
                    searchText = appBarState.searchText,
                    onSearchTextChanged = appBarInteractions.onSearchTextChanged,
                )
                else -> Unit
            }
        },
        navigationIcon = if (showNavigationIcon) {
            { SearchBarNavigationIcon(appBarState, appBarInteractions) }
        } else {
            // Null leaves the bar with no navigation icon at all, whatever the mode.
            null
        },
        actions = {
            if (appBarState.showActionSearch && appBarState.appBarMode != LocatorAppBarMode.Search) {
                // The search action shows only when the state allows it and the search field is
                // not already open.
                IconButton(
                    onClick = { appBarInteractions.onActionSearch() },
                    content = searchIconLambda
                )
            }

            IconButton(
                onClick = { appBarInteractions.onActionToggle() },
                content = {
                    Icon(
                        painter = painterResource(appBarState.actionToggleDisplayStateResId),
                        contentDescription = stringResource(id = R.string.LocatorToggleDescription),
                        tint = AppTheme.colors.onPrimary
                    )
                },
            )
        },
        backgroundColor = AppTheme.colors.primary,
        elevation = 0.dp,
    )
}

@Composable
internal fun SearchBar(
    searchText: String,
    onSearchTextChanged: (String) -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so the focus request below targets
    // the same field that was attached to it.
    val requester = remember { FocusRequester() }

    // The text is not held locally: each keystroke is passed up, and the field shows whatever
    // searchText comes back, so the caller must feed changes back in for typing to appear.
    TextField(
        value = searchText,
        onValueChange = { onSearchTextChanged(it) },
        modifier = Modifier
            .focusRequester(requester)
            .offset(x = (-16).dp),
        textStyle = AppTheme.typography.body,
        placeholder = searchTextLambda,
        trailingIcon = {
            AnimatedVisibility(
                visible = searchText.isNotEmpty(),
                enter = fadeIn(),
                exit = fadeOut(),
                content = { SearchClearButton(onTextChanged = onSearchTextChanged) },
            )
        },
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
    // Focus the search field as soon as it is shown.
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when SearchBar enters composition rather than on each text
        // change, so focus is taken when switching into Search mode.
        requester.requestFocus()
    }
}

@Composable
internal fun SearchBarNavigationIcon(
    appBarState: AppBarState,
    appBarInteractions: AppBarInteractions,
) {
    val context = LocalContext.current
    // If the context is not an Activity, the safe cast yields null and the close click does
    // nothing.
    val onActivity = context as? Activity
    when (appBarState.appBarMode) {
        LocatorAppBarMode.Initial -> IconButton(
            onClick = { onActivity?.finish() },
            content = closeIconLambda,
        )
        // In Search mode, back goes to the caller instead of finishing the activity, leaving the
        // caller to decide how to leave search.
        LocatorAppBarMode.Search -> IconButton(
            onClick = { appBarInteractions.onSearchBarBackButtonPressed() },
            content = backIconLambda,
        )
        else -> Unit
    }
}

/*
 * Draws a semi-transparent close icon, enlarged to at least the minimum interactive size, whose
 * click runs a clear action built from onTextChanged. Its content description comes from a string
 * resource.
 */
package locator.map

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.locator.R

@Composable
internal fun SearchClearButton(
    onTextChanged: (String) -> Unit,
) {
    // Because remember is keyed on onTextChanged, the action is rebuilt only when a different
    // callback arrives, and the same handler is kept across recompositions.
    val onClearText = remember(onTextChanged) { ClearSearchTextAction(onTextChanged) }
    val clearSearchText = stringResource(id = R.string.LocatorSearchClear)

    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = clearSearchText,
        modifier = Modifier
            .minimumInteractiveComponentSize()
            .alpha(0.7f)
            .clickable(onClick = onClearText),
        tint = AppTheme.colors.contentColor,
    )
}

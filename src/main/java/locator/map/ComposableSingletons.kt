/*
 * Defines four composable lambdas as top-level values, so every caller shares one instance of
 * each. Each reads its text from string resources and its tint or style from AppTheme, so it can
 * only run inside a composition where those are available.
 */
package locator.map

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nz.co.belretro.droidbanking.locator.R
import app.theme2.AppTheme

/**
 * Only this icon is enlarged to the minimum interactive touch size; the close and back icons keep
 * their own size.
 */
val searchIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = stringResource(R.string.LocatorSearchDescription),
        modifier = Modifier.minimumInteractiveComponentSize(),
        tint = AppTheme.colors.textPrimary
    )
}
val searchTextLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.Search), style = AppTheme.typography.label)
}
val closeIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(id = R.string.Close),
        tint = AppTheme.colors.textPrimary
    )
}
val backIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = stringResource(id = R.string.LocatorSearchClear),
        tint = AppTheme.colors.textPrimary,
    )
}

/*
 * Holds shared composable slots for the search-transactions app bar: a back-arrow icon, a search
 * icon and a title. Each is styled from AppTheme, so they follow the current theme's icon colour
 * and title typography.
 */
package app.transactions.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.transactions.R

/**
 * The opt-in is needed because minimumInteractiveComponentSize is marked as experimental Material
 * API.
 */
@OptIn(ExperimentalMaterialApi::class)
object SearchTransactionsAppBarLambdas {
    val arrowBackIconLambda: @Composable () -> Unit =
        @Composable {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "",
                tint = AppTheme.colors.icon,
            )
        }
    /**
     * The RowScope receiver lets this be passed to a Row-scoped slot.
     * minimumInteractiveComponentSize enlarges the icon's touch area to the Material minimum even
     * though the glyph itself stays smaller.
     */
    val searchIconLambda: @Composable RowScope.() -> Unit =
        @Composable {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = "",
                modifier =
                    Modifier
                        .minimumInteractiveComponentSize(),
                tint = AppTheme.colors.icon,
            )
        }
    val searchTitleLambda: @Composable () -> Unit =
        @Composable {
            // The title text comes from a string resource, so it follows the device locale.
            Text(
                text = stringResource(R.string.search_transactions),
                style = AppTheme.typography.title,
            )
        }
}

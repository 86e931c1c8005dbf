/*
 * Shows the locator items as a full-screen vertical lazy list on the theme background. The same
 * search text and click callback are passed to every row.
 */
package locator.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorListItem

@Composable
fun LocatorListScreen(
    locatorListItems: List<LocatorListItem>,
    onLocatorListItemClicked: (LocatorListItem) -> Unit,
    searchText: String,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(AppTheme.colors.background),
    ) {
        // withIndex pairs each item with its position. LocatorListItemRow uses that index to skip
        // the divider above a header at position 0.
        locatorListItems.withIndex().forEach { itemHolder ->
            item {
                LocatorListItemRow(
                    itemHolder = itemHolder,
                    onItemClicked = onLocatorListItemClicked,
                    searchText = searchText,
                )
            }
        }
    }
}

/*
 * Renders one locator list row, with its look chosen by the item's type. Headers get a
 * heading-style cell, and every header except the one at list index 0 also gets a faint divider
 * above it. Content items get a full-width clickable cell showing the location's display name,
 * with the first case-insensitive match of the search text in bold. Other item types draw nothing.
 */
package locator.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import cells.basedata.BaseOneDataCell
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorListItem

@Composable
internal fun LocatorListItemRow(
    itemHolder: IndexedValue<LocatorListItem>,
    searchText: String,
    onItemClicked: (LocatorListItem) -> Unit,
) {
    when (itemHolder.value.type) {
        LocatorListItem.ItemType.Header -> {
            if (itemHolder.index != 0) {
                Divider(
                    modifier = Modifier.padding(top = 16.dp),
                    color = AppTheme.colors.contentColor.copy(alpha = 0.1f),
                )
            }
            BaseOneDataCell(
                modifier = Modifier.padding(top = 16.dp),
                text = itemHolder.value.text ?: "",
                textColor = AppTheme.colors.contentColor,
                textStyle = AppTheme.typography.heading,
            )
        }
        LocatorListItem.ItemType.ContentItem -> {
            // A click forwards only itemHolder.value to onItemClicked.
            val onItemClick = ItemClickAction(onItemClicked, itemHolder)

            BaseOneDataCell(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .clickable(onClick = onItemClick),
                annotatedText = run {
                    val text = itemHolder.value.location.displayName()

                    // Bold the part of the text that matches the search
                    if (text.contains(searchText, ignoreCase = true)) {
                        AnnotatedString.Builder().run {
                            // For example, text "Queen Street" with search "street" gives start 6
                            // and end 12, which bolds "Street". Only the first match gets the
                            // style.
                            val start = text.indexOf(searchText, ignoreCase = true)
                            val end = start + searchText.length
                            append(text)
                            addStyle(SpanStyle(fontWeight = FontWeight.Bold), start = start, end = end)
                            toAnnotatedString()
                        }
                    } else {
                        AnnotatedString(text)
                    }
                },
                textColor = AppTheme.colors.contentColor,
            )
        }
        else -> {
        }
    }
}

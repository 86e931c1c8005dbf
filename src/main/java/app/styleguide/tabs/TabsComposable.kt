/*
 * Draws a Material TabRow from a list of TabItem values and marks the selected tab with a
 * translucent rounded box instead of an underline. Selection is an Int index held in a
 * MutableState. Clicking a tab writes its index there, which recomposes the row and moves the box.
 * zIndex puts each tab's text (2) above the box (1).
 */
package app.styleguide.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun <T: TabItem>Tabs(state: MutableState<Int>? = null, list: List<T>, onSelect: (T) -> Unit = {}) {
    // A caller-supplied state lets the caller read or set the selection. Otherwise a remembered
    // local state starts at 0. The index must stay within the list's bounds, because the indicator
    // reads tabPositions at that index.
    val selectedState = state ?: remember { mutableStateOf(0) }
    // The empty divider lambda draws no line under the row.
    TabRow(
        selectedTabIndex = selectedState.value,
        modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
        backgroundColor = AppTheme.colors.background,
        indicator = { tabPositions ->
            SquareBackgroundTabIndicator(tabPositions[selectedState.value])
        },
        divider = {  }
    ) {
        // Tabs appear in list order. Each click sets the index before onSelect runs, so the
        // callback already sees the new selection.
        list.forEachIndexed { index, item ->
            Tab(text = { Text(item.title, color = AppTheme.colors.primary, modifier = Modifier.zIndex(2f), textAlign = TextAlign.Center, style = AppTheme.typography.body) },
                selected = selectedState.value == index,
                onClick = {
                    selectedState.value = index
                    onSelect(item)
                },
                interactionSource = NoOpInteractionSource())
        }
    }
}

@Composable
fun SquareBackgroundTabIndicator(position: TabPosition) {
    // Offsets the box to the tab's left edge and gives it the tab's width, then insets it 8dp top
    // and bottom.
    Box(
        Modifier
            .offset(position.left)
            .wrapContentSize(Alignment.BottomStart)
            .width(position.width)
            .padding(top = 8.dp, bottom = 8.dp)
            .fillMaxSize()
            .background(
                AppTheme.colors.primary.copy(0.1f),
                shape = RoundedCornerShape(4.dp)
            ).zIndex(1f)
    )
}

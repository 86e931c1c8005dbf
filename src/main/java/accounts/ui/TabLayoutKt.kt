/*
 * Shows a tab row above switchable content. TabLayout keeps the selected TabSection in remembered
 * state, passes its ordinal to TabHome, and composes only the content lambda that matches the
 * selection. TabHome draws one Tab per TabSection value and sends clicks back through
 * onTabSelected, which writes that state and triggers recomposition. The tab row places
 * TabIndicator under the selected tab.
 */
package accounts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors
import app.theme3.getTypography

// Full-width bar with rounded top corners, drawn under the selected tab.
@Composable
fun TabIndicator(
    modifier: Modifier = Modifier,
    height: Dp = 2.dp,
    color: Color = getMaterialColors().primary
) {
    // The caller's modifier comes first, so any width and offset it sets limit the fillMaxWidth
    // that follows.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(
                color = color,
                shape = RoundedCornerShape(
                    topStart = 2.dp,
                    topEnd = 2.dp,
                )
            )
    )
}
@Composable
fun TabLayout(transactions: @Composable () -> Unit, details: @Composable () -> Unit) {
    // Details is shown first; remember keeps the choice across recompositions but not when the
    // composable leaves the composition.
    val selectTab = remember { mutableStateOf(TabSection.Details) }
    Surface(modifier = Modifier, color = getMaterialColors().surface) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An enum's ordinal equals its position in values(), so this index lines up with the
            // loop in TabHome.
            TabHome(
                selectedIndex = selectTab.value.ordinal,
                onTabSelected = { selectTab.value = it }
            )
            // Only the selected lambda is composed, so switching tabs disposes the other section's
            // composition and any state it remembered.
            when (selectTab.value) {
                TabSection.Transactions -> transactions()
                TabSection.Details -> details()
            }
        }
    }
}
@Composable
fun TabHome(
    selectedIndex: Int,
    onTabSelected: (TabSection) -> Unit
) {
    TabRow(
        selectedTabIndex = selectedIndex,
        containerColor = getMaterialColors().surface,
        contentColor =getMaterialColors().onSurface,
        indicator = { tabPositions ->
            TabIndicator(
                modifier = with(TabRowDefaults) {
                    // selectedIndex must be a valid index into tabPositions, which has one entry
                    // per TabSection value; an ordinal always is.
                    Modifier
                        .tabIndicatorOffset(tabPositions[selectedIndex])
                }
            )
        },
        tabs = {
            TabSection.values().forEachIndexed { index, tab ->
                Tab(
                    selected = index == selectedIndex,
                    onClick = {
                        onTabSelected(tab)
                    },
                    text = {
                        Text(
                            text = tab.name,
                            color = if (index == selectedIndex ) getMaterialColors().onSurface else getMaterialColors().onSurfaceVariant,
                            style = getTypography().tabText
                        )
                    }
                )
            }
        }
    )
}

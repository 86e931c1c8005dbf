/*
 * Produces a composable that emits one tab per TabItem value in declaration order, marks the tab
 * whose position equals selectedIndex and reports clicks with that tab's item.
 */
package account.ui.compose

import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import nz.co.belretro.droidbanking.syreNor.R
import app.theme2.AppTheme

/**
 * An out-of-range selectedIndex such as -1 leaves no tab selected.
 */
fun TabRowLambda(
    selectedIndex: Int,
    onTabSelected: (TabItem) -> Unit
): @Composable () -> Unit = {
    TabItem.values().forEachIndexed { index, tabItem ->
        Tab(
            selected = index == selectedIndex,
            onClick = { onTabSelected.invoke(tabItem) },
            text = {
                Text(
                    text = when (tabItem) {
                        // The when is an expression with no else, so a new TabItem value fails
                        // compilation until it gets a branch here.
                        TabItem.Transactions -> stringResource(id = R.string.transactions)
                        TabItem.Details -> stringResource(id = R.string.details)
                    },
                    fontSize = 14.sp,
                    style = AppTheme.typography.textStyle
                )
            }
        )
    }
}

/*
 * Suspends while watching a sheet's current value and calls onBottomSheetHide each time the value
 * becomes Hidden.
 */
package accounts.ui

import androidx.compose.material3.ExperimentalMaterial3Api

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.snapshotFlow
import app.homeloan.ContentInteractions

@OptIn(ExperimentalMaterial3Api::class)
suspend inline fun HomeLoanSheetEffect(
    sheetState: SheetState,
    callbacks: ContentInteractions,
) {
    // snapshotFlow emits the starting value first, so a sheet that starts Hidden fires once at
    // once, and collect runs until the caller is cancelled.
    snapshotFlow { sheetState.currentValue }.collect {
        if (it == SheetValue.Hidden) {
            callbacks.onBottomSheetHide()
        }
    }
}

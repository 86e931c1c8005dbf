/*
 * A predicate that answers false for every SheetValue, so any change it is asked to confirm is
 * refused.
 */
package app.termdeposit.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
internal object SheetValueRejector : Function1<SheetValue, Boolean> {
    override fun invoke(p: SheetValue): Boolean = false
}

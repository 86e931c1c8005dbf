/*
 * Builds the settings bottom sheet's account list header cell and wraps it in a view holder that
 * forwards taps to the given listener. That listener may be null.
 */
package settingssheet

import android.content.Context
import app.cells.CellFactory
import nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetAccountListHeaderCell
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class AccountListHeaderCellFactoryV2 : CellFactory {
    override fun createCell(
        context: Context,
        onCellClickListener: CellViewHolder.OnCellClickListener?
    ): CellViewHolder {
        // Created in code with no attribute set and a default style attribute of 0.
        val cell = SettingsBottomSheetAccountListHeaderCell(context, null, 0)
        return SettingsBottomSheetAccountListHeaderCell.CellHolder(
            view = cell,
            cellClickListener = onCellClickListener,
            enableGenericCellAccessibilityBindings = false
        )
    }
}

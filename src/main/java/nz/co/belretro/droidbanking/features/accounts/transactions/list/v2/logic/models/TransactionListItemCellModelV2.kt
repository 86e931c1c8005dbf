/*
 * Holds the observable display state of one transaction row, keyed by its transaction id, so a
 * layout bound to these fields redraws whenever one of them is set.
 */
package nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType

class TransactionListItemCellModelV2(
    val transactionId: String
) : SGCellModel() {
    @JvmField val primaryText = ObservableField<CharSequence>("")
    @JvmField val primaryTextType = ObservableField<SGTextType>(SGTextType.SGTextNameDn)
    @JvmField val secondaryText = ObservableField<CharSequence>("")
    /**
     * Unlike the two text fields, this text type and the divider type start unset and read as null
     * until assigned.
     */
    @JvmField val secondaryTextType = ObservableField<SGTextType>()
    @JvmField val dividerType = ObservableField<SGCellDividerType>()
    @JvmField val highlighted = ObservableBoolean(false)

    @JvmField val count = ObservableInt()

    /**
     * Every instance starts with viewType -1, set before any caller can touch the model.
     */
    init {
        viewType = -1
    }
}

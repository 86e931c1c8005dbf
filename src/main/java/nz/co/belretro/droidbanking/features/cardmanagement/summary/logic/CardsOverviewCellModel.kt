/*
 * Holds the bindable display state for one row of the cards overview list. Its layout is set once
 * at construction, and every field is an observable that a presenter fills in and the bound layout
 * reads. Defaults start the card hidden, fully transparent, not clickable and with white text.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.logic

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * The context is kept so that callers can resolve strings and colours for this cell, for example
 * the header text.
 */
class CardsOverviewCellModel(val context: Context)
  : SGCellModel() {
    init {
        layoutRes = nz.co.belretro.droidbanking.R.layout.cards_overview_cell
    }

    val selected		= ObservableBoolean(false)
    val cardNumber      = ObservableField<String>()
    val productName     = ObservableField<String>()
    val expiryDate      = ObservableField<String>()

    val backgroundDrawable = ObservableInt()
    val cardVisible = ObservableBoolean(false)
    val headerVisible = ObservableBoolean()
    val headerText = ObservableField<String>()
    val blockedVisible = ObservableBoolean()

    /**
     * Starts at 0F, so the card is fully transparent until something outside this class changes
     * the alpha.
     */
    val cardAlpha = ObservableFloat(0F)
    val clickable = ObservableBoolean(false)
    val imageUrl = ObservableField("")
    val textColor = ObservableInt(ContextCompat.getColor(context, R.color.SG_White))
}

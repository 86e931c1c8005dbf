/*
 * Builds and tracks the radio cells for choosing a term deposit term. buildTermModels turns each
 * rate into a radio cell, pre-checks the one matching state.selectedTerm, and attaches a
 * RadioSelectionCallback to each cell. modelsByTerm and callbacksByModel record which cells belong
 * to each rate and which callback listens to each cell. When a cell is checked, its callback calls
 * applyTermSelection to move the checks from the old rate's cells to the new one's. selectGroup
 * swaps which of three radio groups termModels shows.
 */
package app.di17

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging5.EventLogger
import app.session4.SessionStateListener
import app.drameza.TermDepositRate
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelectModel

class TermSelectionViewModel(
    val context: Context,
    val eventBusProvider: SessionStateListener,
    val eventLoggerProvider: EventLogger
) : ViewModel() {

    /**
     * Must be assigned before buildTermModels, which reads selectedTerm from it.
     */
    lateinit var state: OpenTermDepositFormState
    /**
     * Bound list that holds only the group chosen by selectGroup.
     */
    @JvmField val termModels = ObservableArrayList<SGCellModel>()
    val headerModel = SGCellSectionHeaderModel()
    /**
     * Rate whose cells are currently checked; null until one is pre-checked or picked.
     */
    var selectedTerm: TermDepositRate? = null
    val loadingFlag = MutableLiveData<Boolean>()

    val selectModel = SGSelectModel()
    val defaultGroup = SGCellRadioGroupModel()
    val firstGroup = SGCellRadioGroupModel()
    val secondGroup = SGCellRadioGroupModel()

    /**
     * Insertion-ordered map from each rate to every radio cell built for it.
     */
    val modelsByTerm = LinkedHashMap<TermDepositRate, ArrayList<SGCellRadioModel>>()
    /**
     * Lets applyTermSelection find each cell's callback to detach and reattach it.
     */
    val callbacksByModel = LinkedHashMap<SGCellRadioModel, RadioSelectionCallback>()

    /**
     * With default items, 1 and 2 pick firstGroup and secondGroup, and anything else picks
     * defaultGroup. With none, 0 picks firstGroup, 1 picks secondGroup, and 2 picks the empty
     * defaultGroup.
     */
    fun selectGroup(position: Int) {
        with(defaultGroup) {

            var adjustedPosition = position

            // Without default items the positions shift by one
            if (items.size <= 0) {
                adjustedPosition++
            }

            // termModels holds exactly one group after this call.
            termModels.clear()
            termModels.add(
                when (adjustedPosition) {
                    1 -> firstGroup
                    2 -> secondGroup
                    else -> defaultGroup
                }
            )
        }
    }

    /**
     * Each call adds new cells and callbacks to both maps without clearing earlier entries.
     */
    fun buildTermModels(rates: List<TermDepositRate>): List<SGCellRadioModel> {
        return rates.map {
            // Uses the default locale, e.g. 4.5 becomes "4.50" before the ChooseTermFragment_PA
            // text. The special value is used only when specialRate is non-null.
            val interestRateFormatted = "%.2f".format(it.interestRate)
            val specialRateFormatted = "%.2f".format(it.specialRate)

            val term = it.term
            val title = term.formatTerm(context)

            SGCellRadioModel().apply {
                val hasSpecialRate = it.specialRate != null

                with(label) {
                    set(title)
                }

                hasDescription.set(true)

                with(description) {
                    // A special rate shows in green with style 1. Otherwise the standard rate
                    // shows in blue with style 0. The subtitle below always shows the standard
                    // rate.
                    if (hasSpecialRate) {
                        set("$specialRateFormatted${context.getString(R.string.ChooseTermFragment_PA)}")
                        labelColor.set(nz.co.belretro.droidbanking.R.color.SG_GreenText)
                        descriptionTextStyle.set(1)
                    } else {
                        set("$interestRateFormatted${context.getString(R.string.ChooseTermFragment_PA)}")
                        labelColor.set(nz.co.belretro.droidbanking.R.color.SG_Blue)
                        descriptionTextStyle.set(0)
                    }
                }

                with(subtitle) {
                    set("$interestRateFormatted${context.getString(R.string.ChooseTermFragment_PA)}")
                    subtitleSize.set(nz.co.belretro.droidbanking.R.font.serranopro_regular)
                }

                // Checked before the callback is attached, so no selection event fires;
                // selectedTerm is set directly instead.
                if (term == state.selectedTerm) {
                    with(checked) {
                        set(true)
                        selectedTerm = it
                    }
                }

                val callback = RadioSelectionCallback(this, this@TermSelectionViewModel, it)
                callbacksByModel[this] = callback
                checked.addOnPropertyChangedCallback(callback)
                // Rates that compare equal share one list, so their cells are checked and
                // unchecked together.
                if (!modelsByTerm.containsKey(it)) {
                    modelsByTerm[it] = ArrayList()
                }

                modelsByTerm[it]?.add(this)
            }
        }.toList()
    }

    fun applyTermSelection(rate: TermDepositRate, checked: Boolean) {
        // Does nothing until a term is selected; an unknown rate finds no list and is skipped.
        if (selectedTerm != null) {
            val models = modelsByTerm[rate]
            models?.forEach {
                // Detach the callback so the programmatic change does not trigger a new selection
                callbacksByModel[it]?.run {
                    it.checked.removeOnPropertyChangedCallback(this)
                }

                it.checked.set(checked)
                // Reattached afterwards so later taps on this cell still reach
                // RadioSelectionCallback.
                callbacksByModel[it]?.run {
                    it.checked.addOnPropertyChangedCallback(this)
                }
            }
        }
    }
}

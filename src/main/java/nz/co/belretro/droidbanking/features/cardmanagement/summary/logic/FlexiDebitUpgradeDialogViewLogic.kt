package nz.co.belretro.droidbanking.features.cardmanagement.summary.logic

import android.content.Context
import androidx.annotation.IdRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.session4.SessionStateListener
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel

/**
 * View logic of the flexi debit upgrade dialog: the eligible cards, the one picked, and the
 * dialog's state. The user's answer is posted on the app's event bus (selections) as a
 * FlexiDebitSelection, which the cards overview picks up.
 */
class FlexiDebitUpgradeDialogViewLogic(
    val context: Context,
    val selections: SessionStateListener
) : LifecycleObserver {

    interface FlexiDebitViewCallbacks {
        fun styleButton(@IdRes buttonId: Int)
        fun enablePositiveButton()
        fun disablePositiveButton()
    }

    enum class DialogEventType {
        PositiveButtonSelected,
        NegativeButtonSelected
    }

    class FlexiDebitSelection(val type: DialogEventType, val card: EftposCard)

    class FlexiDebitDialogState {
        val title = ObservableField<String>()
        val subtitle = ObservableField<String>()
        /** Whether the cards to choose from are shown. */
        val visible = ObservableBoolean()
        val radioGroupModel = SGCellRadioGroupModel()
    }

    val dialogState = FlexiDebitDialogState()

    val state: FlexiDebitDialogState
        get() = dialogState

    val eligibleCards = ArrayList<EftposCard>()

    /** Index into eligibleCards of the picked card; -1 while none is picked. */
    var selectedIndex = -1

    private var callbacks: FlexiDebitViewCallbacks? = null

    val delegate: FlexiDebitViewCallbacks
        get() = callbacks ?: throw IllegalStateException("No view attached")

    fun attach(viewCallbacks: FlexiDebitViewCallbacks) {
        callbacks = viewCallbacks
    }

    fun detach() {
        callbacks = null
    }

    /** The positive button is enabled once a card is picked. */
    fun refresh() {
        val view = callbacks ?: return
        if (selectedIndex in eligibleCards.indices) view.enablePositiveButton() else view.disablePositiveButton()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val view = callbacks ?: return
        view.styleButton(android.R.id.button1)
        view.styleButton(android.R.id.button2)
        refresh()
    }
}

/*
 * Shows a dialog where the user picks one of the cards passed in the fragment arguments and then
 * confirms or cancels, posting the outcome to the view logic's selections. onCreateDialog copies
 * the cards into the view logic, attaches the button callbacks, sets the title, builds one radio
 * row per card and makes the view logic a lifecycle observer. The layout binds to the view logic's
 * state, and the view logic calls back to style buttons and to enable or disable the positive
 * button. onDestroy removes the observer, detaches the view logic and drops it.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.ui

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Button
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import app.cards.RadioSelectionCallback
import app.databinding7.FlexiDebitUpgradeBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.FlexiDebitUpgradeDialogViewLogic
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel

open class FlexiDebitUpgradeDialogFragment : DialogFragment() {
    /**
     * Nullable so onDestroy can release it, and each use after injection asserts it with !!.
     */
    @JvmField @Inject var viewLogic: FlexiDebitUpgradeDialogViewLogic? = null
    private lateinit var binding: FlexiDebitUpgradeBinding

    private val viewCallbacks = object : FlexiDebitUpgradeDialogViewLogic.FlexiDebitViewCallbacks {
        override fun styleButton(@IdRes buttonId: Int) {
            dialog!!.findViewById<Button>(buttonId)?.let {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.SG_TextSize_Medium).toFloat())
                it.typeface = ResourcesCompat.getFont(context!!, R.font.serranopro_bold)
            }
        }
        // Both casts rely on the dialog being the AlertDialog built in onCreateDialog.
        override fun enablePositiveButton() { (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true }
        override fun disablePositiveButton() { (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false }
    }

    init {
        // Because the instance is retained, a configuration change does not call onDestroy and
        // viewLogic survives it. Injection happens at construction so viewLogic exists before
        // onCreateDialog.
        setRetainInstance(true)
        (PersonalDaggerHelper.getComponent() as AppComponent).injectFlexiDebitUpgradeDialogFragment(this)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments
        if (arguments == null || !arguments.containsKey("FDUDFCL"))
            throw IllegalStateException("Bundle must contain list of eligible cards")

        val rootView = LayoutInflater.from(activity).inflate(R.layout.flexi_debit_upgrade_dialog, null, false)
        binding = FlexiDebitUpgradeBinding.bind(rootView)
        binding.setViewLogic(viewLogic)
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        val builder = AlertDialog.Builder(requireActivity(), R.style.MaterialAlertDialog)
        builder.setView(binding.root)
                .setPositiveButton(R.string.FlexiDebitUpgrade_DialogPositiveButtonLabel) { _/*dialog*/, _/*which*/ ->
                    val logic = viewLogic!!
                    // Posts the card at selectedIndex, which onCreateDialog sets to 0 when there
                    // is only one card. An index outside eligibleCards throws.
                    logic.selections.post(
                        FlexiDebitUpgradeDialogViewLogic.FlexiDebitSelection(
                            FlexiDebitUpgradeDialogViewLogic.DialogEventType.PositiveButtonSelected,
                            logic.eligibleCards[logic.selectedIndex]
                        )
                    )
                }
                .setNegativeButton(R.string.Cancel) { _/*dialog*/, _/*which*/ ->
                    val logic = viewLogic!!
                    // Cancel has no chosen card, so it posts a newly constructed EftposCard with
                    // the negative event.
                    logic.selections.post(
                        FlexiDebitUpgradeDialogViewLogic.FlexiDebitSelection(
                            FlexiDebitUpgradeDialogViewLogic.DialogEventType.NegativeButtonSelected,
                            EftposCard()
                        )
                    )
                }
                .setCancelable(false)

        val logic = viewLogic!!
        @Suppress("UNCHECKED_CAST")
        val cards = arguments.getSerializable("FDUDFCL") as List<EftposCard>?
        if (cards == null || cards.isEmpty()) {
            // The key check above still lets a null value or an empty list through. Both are
            // rejected here, so at least one card is present below.
            throw IllegalArgumentException("arguments must contain list of eligible cards")
        }
        val eligibleCards = logic.eligibleCards
        // Cleared before adding, so a view logic reused by a recreated dialog does not keep the
        // previous cards.
        eligibleCards.clear()
        eligibleCards.addAll(cards)
        logic.attach(viewCallbacks)
        val context = logic.context
        val state = logic.state
        if (eligibleCards.size > 1) {
            state.title.set(context.getString(R.string.FlexiDebitUpgrade_DialogTitleMultiCards))
        } else {
            state.title.set(context.getString(R.string.FlexiDebitUpgrade_DialogTitleOneCard))
        }
        if (eligibleCards.size < 2) {
            // A single card needs no choice, so it is selected straight away
            state.visible.set(false)
            logic.selectedIndex = 0
        } else {
            state.radioGroupModel.items.clear()
            for (card in eligibleCards) {
                val model = SGCellRadioModel()
                model.enabled.set(true)
                model.label.set(card.cardNumber)
                val subtitle = model.subtitle
                var expiryDate = card.expiryDate
                // Show a yyyy-MM-dd expiry date as month and two-digit year
                val parts = expiryDate.split("-")
                // Example: 2027-08-31 splits into 2027, 08 and 31, giving month 08 and year 27 for
                // the format string. Any other shape, such as 08/27, is shown unchanged.
                if (parts.size == 3 && parts[0].length == 4 && parts[1].length == 2) {
                    val year = parts[0].substring(2, 4)
                    expiryDate = context.getString(R.string.FlexiDebitUpgrade_DialogExpiryDateFormat, parts[1], year)
                }
                subtitle.set(expiryDate)
                model.subtitleSize.set(R.dimen.SG_TextSize_Small)
                model.backgroundColor.set(R.color.SG_BlueAlpha8)
                model.checked.addOnPropertyChangedCallback(RadioSelectionCallback(logic))
                state.radioGroupModel.items.add(model)
            }
            state.visible.set(true)
        }
        // The observer is added only after every step above succeeds, and onDestroy removes it.
        lifecycle.addObserver(viewLogic!!)
        binding.radioGroup.setRadioGroupModel(viewLogic!!.state.radioGroupModel)

        return builder.create()
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Removed and detached before the field is set to null, since both steps use it.
        lifecycle.removeObserver(viewLogic!!)
        viewLogic!!.detach()
        viewLogic = null
    }
}

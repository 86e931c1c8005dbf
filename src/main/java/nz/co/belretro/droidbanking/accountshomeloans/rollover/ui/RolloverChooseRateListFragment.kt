/*
 * Builds the home loan rollover rate-choice screen from the fragment arguments and the injected
 * view model. onCreateView inflates the binding, reads the radio models, section header and
 * account id from the arguments, and fills the view model's uiState. That state holds the cells, a
 * product hint with an info icon, an optional staff-rate warning, and either an existing Fly Buys
 * text, an entry form for a Fly Buys number, or neither. It then ties three view model event
 * streams to fragment callbacks. setUserVisibleHint runs on each visibility change: it clears
 * radio selections, logs a view event and registers the view model with the event bus or
 * unregisters it.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.ui

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.rollover.databinding.RolloverChooseRateListBinding
import app.di2.ActivityInjector
import text.filter.MaxLengthFilter
import focus.listeners.FocusChangeListener
import app.banking.ui.PatternTextFormatter
import accounts4.HomeLoanAccount
import javax.inject.Inject
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRateListViewModel
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.ui.BNZFragment
import nz.co.belretro.droidbanking.util.BundleWrapper
import app.rollover.callbacks.ChooseRateClearFocus
import app.rollover.callbacks.ChooseRateHideKeyboard
import app.rollover.callbacks.ChooseRateShowDialogFragment
import app.rollover.callbacks.RolloverRateSelectionListener
import app.eldarex.rollover.AccountNumberChangedCallback
import app.eldarex.rollover.FlyBuysHintSpan
import app.eldarex.rollover.ProductSummaryHintSpan
import app.eldarex.rollover.RolloverArguments
import ui.textinput.MaxLengthTextField

/**
 * Holds no screen state of its own: all values live in the injected view model, which the binding
 * and the span and callback objects share.
 */
class RolloverChooseRateListFragment : BNZFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Filled by the init block when the fragment is constructed, so it is ready before any
     * lifecycle callback.
     */
    @Inject
    lateinit var viewModel: RolloverChooseRateListViewModel

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: RolloverChooseRateListBinding

    init {
        ActivityInjector.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = RolloverChooseRateListBinding.inflate(inflater)
        // Gives the layout's binding expressions access to the view model, so the observable
        // fields set below drive the views.
        viewBinding.viewModel = viewModel

        val selectionListener = RolloverRateSelectionListener()
        viewBinding.recyclerView.setOnCellClickListener(selectionListener)
        viewBinding.recyclerView.isNestedScrollingEnabled = false
        // Clickable spans in a TextView only get taps when it uses LinkMovementMethod; the title
        // and subtitle both need it.
        viewBinding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.subtitleText.linksClickable = true
        viewBinding.titleText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.titleText.linksClickable = true

        with(viewModel) {
            // The local copy lets the null check below smart-cast it to a non-null Bundle.
            val arguments = arguments
            // Without a valid session, all argument parsing and state setup is skipped and only
            // the event observers are attached.
            if (!sessionProvider.hasNoValidSession()) {
                arguments ?: throw IllegalArgumentException(
                    "This view logic requires arguments to get the rates and header values."
                )

                val bundle: BundleWrapper = RolloverArguments(arguments)

                // A missing list, like a missing header, throws, and no screen is built for that
                // bundle.
                val cellList = BundleWrapper.getParcelableArrayList<SGCellRadioModel>(bundle.bundle, "RBWIL")
                    ?: throw IllegalArgumentException(
                        "This view logic requires list of radio models " +
                            "object object to be passed in it's arguments."
                    )

                val header = bundle.getParcelable<SGCellSectionHeaderModel>("RBWH")
                    ?: throw IllegalArgumentException(
                        "This view logic requires section header " +
                            "object object to be passed in it's arguments."
                    )

                // A missing account id only logs an error; uiState is left as it was and the
                // observers are still attached.
                val acctId = bundle.getString("RBWEAI")
                if (acctId == null) {
                    crashlyticsProvider.logError(Throwable("The rollover term loan bundle does not have an account hash."))
                } else {
                    val acctIdFromArgs = bundle.getString("RBWEAI")!!
                    val account = sessionProvider.getAccountById(acctIdFromArgs)
                    if (account == null) {
                        crashlyticsProvider.logError(Throwable("The account with id : $acctIdFromArgs is not in the session"))
                    } else {
                        // The cast throws ClassCastException if the session returns an account of
                        // another type.
                        homeLoanAccount = account as HomeLoanAccount
                        pendingNumber = bundle.getNonNullString("RBWP")
                        rawInput = bundle.getString("RBWFBEX")
                        formattedInput = bundle.getString("RBWFBEN")
                        rateErrorCleared.value = null
                        uiState.run {
                            val productDescription = bundle.getNonNullString("RBWPD")
                            val tooltip = application.getString(R.string.HomeLoan_Rollover_ProductToolTip)
                            // The trailing "i" is shown as a tappable info icon
                            val productText = spannableProvider.buildText(productDescription)
                            productText.append("i")
                            productText.setSpan(
                                ImageSpan(application, nz.co.belretro.droidbanking.R.drawable.sg_icon_status_info_outline),
                                productDescription.length,
                                productDescription.length + 1,
                                0
                            )
                            productText.setSpan(
                                ProductSummaryHintSpan(viewModel, tooltip),
                                productDescription.length,
                                productDescription.length + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            hintText.set(spannableProvider.styleTextAlternate(productText))
                            // The same boolean key drives the warning text and its visibility;
                            // when it is false, the text is null and the hint is hidden.
                            inputText.set(
                                if (bundle.getBoolean("RBWSBNSRW")) {
                                    application.getString(R.string.HomeLoan_Rollover_WarningStaffButNoStaffRate)
                                } else {
                                    null
                                }
                            )
                            hintVisible.set(bundle.getBoolean("RBWSBNSRW"))
                            val items = SGCellRadioGroupModel()
                            items.items.addAll(cellList)
                            // Clearing first keeps a rebuilt view from repeating cells; the header
                            // stays first and the radio group second.
                            cells.clear()
                            cells.add(header)
                            cells.add(items)
                            val detail = homeLoanAccount.homeLoanDetail
                                ?: throw IllegalArgumentException("Account detail must be loaded")
                            val existingNumber = rawInput
                            // A number already entered for this rollover wins over the loyalty
                            // number stored on the account.
                            if ("HS01" == pendingNumber && existingNumber != null && existingNumber.isNotBlank()) {
                                buildExistingFlyBuysText(existingNumber)
                            } else {
                                val loyalty = detail.loyalty
                                // The stored number is used only when its loyalty code is "FLBY"
                                // and the number is not blank.
                                if ("HS01" == pendingNumber && loyalty != null && loyalty.code == "FLBY" &&
                                    loyalty.number.isNotBlank()
                                ) {
                                    buildExistingFlyBuysText(loyalty.number)
                                } else {
                                    // Reached when neither branch above produced text. Any
                                    // pendingNumber other than "HS01" hides both the form and the
                                    // existing text and marks the input valid. With "HS01",
                                    // rawInput is blank or null here, so the entry form is shown.
                                    if ("HS01" != pendingNumber || existingNumber != null && existingNumber.isNotBlank()) {
                                        form.visible.set(false)
                                        existingVisible.set(false)
                                        isValid = true
                                    } else {
                                        val spannedFlyText = spannableProvider.newTextBuilder().apply {
                                            this.append(application.getString(R.string.HomeLoan_Rollover_FlyBuysMissingPart1))
                                            // The info icon is placed right after the first text
                                            // part. Example: if that part is 20 characters long,
                                            // the icon and the hint span both cover the range 20
                                            // to 21.
                                            val insertIndex = this.length
                                            this.append("i")
                                            setSpan(
                                                ImageSpan(application, nz.co.belretro.droidbanking.R.drawable.sg_icon_status_info_outline),
                                                insertIndex,
                                                insertIndex + 1,
                                                0
                                            )

                                            val popup = application.getString(R.string.HomeLoan_Rollover_FlyBuysPopUp)
                                            val footer = application.getString(R.string.HomeLoan_Rollover_FlyBuysPopUpFooter)
                                            setSpan(
                                                FlyBuysHintSpan(viewModel, popup, footer),
                                                insertIndex,
                                                insertIndex + 1,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )

                                            this.append(application.getString(R.string.HomeLoan_Rollover_FlyBuysMissingPart2))
                                        }
                                        form.text.set(application.getString(R.string.HomeLoan_Rollover_FlyBuysLabel))
                                        form.label.set(application.getString(R.string.HomeLoan_Rollover_FlyBuysHint))
                                        val maxLengthField = MaxLengthTextField()
                                        maxLengthField.setScheme(
                                            PatternTextFormatter.Scheme("Fly Buys", intArrayOf(4, 4, 4, 4), " ")
                                        )
                                        form.textWatcher.set(maxLengthField)
                                        form.keyboardInputType.set(InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                                        form.filters.set(arrayOf<InputFilter>(MaxLengthFilter(19)))
                                        form.visible.set(true)
                                        // The saved formatted value is restored before the change
                                        // callback is added, so restoring it does not trigger that
                                        // callback.
                                        form.value.set(formattedInput)
                                        form.value.addOnPropertyChangedCallback(AccountNumberChangedCallback(viewModel))
                                        form.focusChangeListener = FocusChangeListener(viewModel, 1)
                                        // Validation and selection state run against the restored
                                        // value, so an error or a selection matches the text
                                        // already in the field.
                                        validateFlyBuysNumber()
                                        postSelectionState()
                                        uiState.existingText.set(spannableProvider.styleTextAlternate(spannedFlyText))
                                        existingVisible.set(true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // they cannot act on a dead view.
        viewModel.events.rateErrorEvents.observe(viewLifecycleOwner, ChooseRateHideKeyboard(this))
        viewModel.events.dialogEvents.observe(viewLifecycleOwner, ChooseRateShowDialogFragment(this))
        viewModel.events.alertEvents.observe(viewLifecycleOwner, ChooseRateClearFocus(this))

        return viewBinding.root
    }

    /**
     * Every visibility change unchecks all radios, so a rate must be picked again each time the
     * page is shown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        viewModel.apply {
            // Only radio group cells hold selectable models; the header cell is skipped.
            uiState.cells.forEach { item ->
                if (item is SGCellRadioGroupModel) {
                    item.items.forEach { model ->
                        if (model.checked.get()) {
                            model.checked.set(false)
                        }
                    }
                }
            }
            // Clears any rate error state along with the selection.
            rateErrorCleared.value = null
            // Track the product view event whenever the page becomes visible to the user
            if (isVisibleToUser && pendingNumber.isNotBlank()) {
                EventDTO(
                    "updateHomeloanRolloverInstructionsFlow:1.viewProduct",
                    hashMapOf(
                        "eventOrigin" to "user",
                        "productsSelected" to if (pendingNumber == "NF01") "Special" else "Standard",
                        "loanAccountNumber" to homeLoanAccount.formattedAccountNumber
                    )
                ).run(eventLoggerProvider::logEvent)
            }
            // The event-bus handle is registered while the page is visible and unregistered when
            // it is hidden (addHandle and removeHandle each only switch it).
            if (isVisibleToUser) {
                // Inside viewModel.apply, this is the view model, not the fragment, so the view
                // model itself is what gets registered with the event bus.
                eventBusProvider.register(this)
            } else {
                eventBusProvider.unregister(this)
            }
        }
    }
}

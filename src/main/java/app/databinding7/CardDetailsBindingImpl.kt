/*
 * Binds the card-details layout to a CardDetailsViewModel's binding state and sends taps on its
 * views back to that view model. Observable fields of the state register into slots 0 to 38.
 * onFieldChange and setViewModel set dirty bits, and executeBindings takes and clears those bits
 * under a lock, reads only the groups that are dirty and writes visibility, text, images, alpha
 * and backgrounds to the views. Some visibilities combine two fields, and extra local bits make
 * sure the second field is read only when it is needed. Nine PositionClickListener instances, each
 * built with this binding as callback and a position from 1 to 9, are attached on a full
 * invalidation, and select dispatches on that position.
 */
package app.databinding7

import accountopening.ui.PositionClickListener
import android.content.Context
import android.graphics.Bitmap
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.fragment.app.FragmentActivity
import app.binding2.ViewBindingAdapters
import app.ui.binding.CardArtBindingAdapter
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel
import nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.SquareAccountImageView
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchDn
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiDn
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

/** Binds the card details screen */
class CardDetailsBindingImpl private constructor(
    view: View,
    component: DataBindingComponent?,
    bindings: Array<Any?>
) : FragmentCardDetailsBinding(
    component,
    view,
    bindings[0] as ScrollView?,
    bindings[11] as SGPrimaryButtonAction?,
    bindings[10] as SGTextView?,
    bindings[40] as Space?,
    bindings[12] as View?,
    bindings[36] as SGCellDetailSwitchDn?,
    bindings[41] as SGCellFlexiDn?,
    bindings[44] as View?,
    bindings[46] as SGTextView?,
    bindings[47] as ImageView?,
    bindings[45] as SGTextView?,
    bindings[39] as View?,
    bindings[34] as SGTextView?,
    bindings[4] as AppCompatImageView?,
    bindings[5] as AppCompatImageView?,
    bindings[26] as View?,
    bindings[15] as SGTextView?,
    bindings[23] as SGTextView?,
    bindings[20] as SquareAccountImageView?,
    bindings[17] as SGTextView?,
    bindings[25] as SGTextView?,
    bindings[22] as SquareAccountImageView?,
    bindings[37] as SGCellDetailSwitchDn?,
    bindings[32] as AppCompatButton?,
    bindings[33] as View?,
    bindings[30] as SGTextView?,
    bindings[31] as ImageView?,
    bindings[29] as SGTextView?,
    bindings[3] as ConstraintLayout?,
    bindings[2] as ConstraintLayout?,
    bindings[13] as SGTextView?,
    bindings[14] as SGTextView?,
    bindings[42] as SGCellFlexiDn?,
    bindings[43] as SGCellFlexiDn?,
    bindings[38] as SGCellDetailSwitchDn?,
    bindings[19] as ImageView?,
    bindings[35] as SGCellDetailSwitchDn?,
    bindings[8] as SGTextView?,
    bindings[7] as SGTextView?,
    bindings[16] as SGTextView?,
    bindings[24] as SGTextView?,
    bindings[21] as SquareAccountImageView?,
    bindings[9] as SGPrimaryButtonAction?,
    bindings[49] as StatusMessageView?,
    bindings[28] as RelativeLayout?,
    bindings[27] as SGTextView?
), PositionClickListener.PositionCallback {

    // mapBindings walks the view tree into an array of 55 slots, using sViewsWithIds to place the
    // listed ids into slots 49 to 54. The private constructor then casts each slot into a
    // superclass field or one of the four fields below, so every slot index must match the type of
    // the view stored there.
    constructor(view: View, component: DataBindingComponent?) : this(
        view,
        component,
        ViewDataBinding.mapBindings(component, view, 55, null, sViewsWithIds)
    )

    // Bits 0-38 track the registered observables, bit 39 the view model.
    @JvmField
    var mDirtyFlags: Long = -1L

    // Slot 1 holds the status panel. Unlike the nullable casts handed to the superclass, this
    // non-null cast throws during construction if the slot is empty. Its visibility follows
    // showStatusPanel, and it also receives the loading indicator and the status text.
    @JvmField
    val statusPanel: SGStatusPanel = bindings[1] as SGStatusPanel

    // Slot 18; shown only when showCardImage and showLinkedAccounts are both true, a value
    // computed as showCardImageIcon in executeBindings.
    @JvmField
    val cardImageIcon: ImageView = bindings[18] as ImageView

    // Slot 48; one of five views whose visibility follows showFooter.
    @JvmField
    val footerBottomDivider: View = bindings[48] as View

    // Slot 6; its visibility follows showCardNote, a separate flag from showNote, which drives
    // noteText.
    @JvmField
    val cardNoteText: SGTextView = bindings[6] as SGTextView

    // Position 9, attached to bottomDivider. select maps it to onCardFrontBackTapped, the same
    // action as position 7 on cardImage.
    @JvmField
    val mCallback1: PositionClickListener? = PositionClickListener(this, 9)

    // Position 2, attached to primaryButton; select calls onPrimaryButtonTapped(true).
    @JvmField
    val mCallback2: PositionClickListener? = PositionClickListener(this, 2)

    // Position 1, attached to secondaryButton. select gives it the same
    // onPrimaryButtonTapped(true) call as position 2.
    @JvmField
    val mCallback3: PositionClickListener? = PositionClickListener(this, 1)

    // Position 7, attached to cardImage; it asks the view model to flip the card between front and
    // back.
    @JvmField
    val mCallback4: PositionClickListener? = PositionClickListener(this, 7)

    // Position 8, attached to actionButton, whose visibility follows showGooglePayButton; select
    // starts adding the card to Google Pay.
    @JvmField
    val mCallback5: PositionClickListener? = PositionClickListener(this, 8)

    // Position 5, attached to secondAccountAvatar; it requests credit slot editing when the card
    // allows it.
    @JvmField
    val mCallback6: PositionClickListener? = PositionClickListener(this, 5)

    // Position 6, attached to messageContainer; it records an upgrade action and emits the card
    // through upgradeCardEvent.
    @JvmField
    val mCallback7: PositionClickListener? = PositionClickListener(this, 6)

    // Position 3, attached to accountAvatar; it requests cheque slot editing.
    @JvmField
    val mCallback8: PositionClickListener? = PositionClickListener(this, 3)

    // Position 4, attached to logoAvatar; it requests savings slot editing.
    @JvmField
    val mCallback9: PositionClickListener? = PositionClickListener(this, 4)

    // Kotlin runs property initialisers and init blocks in declaration order, so the callbacks and
    // view fields above already exist here. invalidateAll at the end replaces the initial all-ones
    // dirty value with the single full-rebind bit.
    init {
        // Every mapped view, whether held by the superclass or by the fields above, has its tag
        // set to null before the first binding pass.
        scrollView.tag = null
        primaryButton.tag = null
        primaryButtonHint.tag = null
        controlsSpace.tag = null
        controlsDivider.tag = null
        secondWeldeVia.tag = null
        firstFlexiCell.tag = null
        footerDivider.tag = null
        labelText.tag = null
        bottomDivider.tag = null
        footerTitle.tag = null
        firstSwitchDivider.tag = null
        noteText.tag = null
        cardArtImage.tag = null
        cardBrandImage.tag = null
        accountsDivider.tag = null
        chequeSlotTitle.tag = null
        balanceText.tag = null
        accountAvatar.tag = null
        creditTitleText.tag = null
        numberText.tag = null
        secondAccountAvatar.tag = null
        thirdWeldeVia.tag = null
        actionButton.tag = null
        expiryDivider.tag = null
        expiryText.tag = null
        cardImage.tag = null
        expiryTitle.tag = null
        cardContainer.tag = null
        contentLayout.tag = null
        accountsTitle.tag = null
        accountsSubtitleText.tag = null
        secondFlexiCell.tag = null
        statusPanel.tag = null
        cardImageIcon.tag = null
        footerBottomDivider.tag = null
        cardNoteText.tag = null
        thirdFlexiCell.tag = null
        fourthWeldeVia.tag = null
        headerBadge.tag = null
        firstWeldeVia.tag = null
        secondaryButtonTitle.tag = null
        secondaryButtonMessageText.tag = null
        savingsSlotTitle.tag = null
        infoText.tag = null
        logoAvatar.tag = null
        secondaryButton.tag = null
        messageContainer.tag = null
        messageText.tag = null
        // Associates this binding with the root view so the binding can be looked up from that
        // view later.
        setRootTag(view)
        // Schedules the first pass. Only bit 40 is set, and every mask in executeBindings includes
        // it, so all views are written and the click listeners are attached.
        invalidateAll()
    }

    // Dispatches taps by the position given to each PositionClickListener above. Every branch does
    // nothing when there is no view model, and the branches that need the card skip without any
    // effect when the card is null.
    override fun select(position: Int) {
        when (position) {
            // Position 1 comes from the secondary button. It makes the same view model call, with
            // the same argument, as the primary button at position 2.
            1 -> viewModel?.onPrimaryButtonTapped(true)
            2 -> viewModel?.onPrimaryButtonTapped(true)
            3 -> {
                val vm = viewModel
                if (vm != null) {
                    val card: EftposCard? = vm.card
                    // Cheque slot editing is offered only when the card reports the slot editable.
                    // The request carries the localised cheque title, the card and the CHEQUE slot
                    // type, and it is delivered by assigning it to editSlotEvent.
                    if (card != null && card.isChequeSlotEditable()) {
                        val title: String = vm.context.getString(R.string.cheque_slot_title)
                        val type = EftposCard.CardSlot.SlotType.CHEQUE
                        val request = CardDetailsViewModel.EditSlotRequest(title, card, type)
                        vm.editSlotEvent.value = request
                    }
                }
            }
            4 -> {
                val vm = viewModel
                if (vm != null) {
                    val card: EftposCard? = vm.card
                    // Same flow as the cheque case, but gated by isSavingsSlotEditable and built
                    // with the savings title and the SAVINGS type.
                    if (card != null && card.isSavingsSlotEditable()) {
                        val title: String = vm.context.getString(R.string.savings_slot_title)
                        val type = EftposCard.CardSlot.SlotType.SAVINGS
                        val request = CardDetailsViewModel.EditSlotRequest(title, card, type)
                        vm.editSlotEvent.value = request
                    }
                }
            }
            5 -> {
                val vm = viewModel
                if (vm != null) {
                    val card: EftposCard? = vm.card
                    if (card != null) {
                        val eftposCard = card.isEftposCard
                        // Uses the non-short-circuit or, so both checks run. The tap is ignored
                        // when the credit slot is not editable or the card is an EFTPOS card. For
                        // example, an editable slot on an EFTPOS card gives false or true, which
                        // returns.
                        if (!card.isCreditSlotEditable() or eftposCard) {
                            return
                        }
                        val visaDebitCard = card.isVisaDebitCard()
                        val context: Context = vm.context
                        // Visa Debit cards get the online credit title and other cards get the
                        // plain credit slot title; the slot type is CREDIT either way.
                        val title: String = if (visaDebitCard) {
                            context.getString(R.string.credit_slot_online_title)
                        } else {
                            context.getString(R.string.credit_slot_title)
                        }
                        val type = EftposCard.CardSlot.SlotType.CREDIT
                        val request = CardDetailsViewModel.EditSlotRequest(title, card, type)
                        vm.editSlotEvent.value = request
                    }
                }
            }
            6 -> {
                val vm = viewModel
                if (vm != null) {
                    val card: EftposCard? = vm.card
                    if (card != null) {
                        // The analytics action is recorded before the card is handed to
                        // upgradeCardEvent, and neither happens without a card.
                        vm.trackAction("UpgradeFlexiSingleConfirmation")
                        vm.upgradeCardEvent.value = card
                    }
                }
            }
            7 -> viewModel?.onCardFrontBackTapped()
            8 -> {
                val vm = viewModel
                if (vm != null) {
                    // Both the activity and the card are required. If either is null, the branch
                    // returns before any state is touched, so no loading panel is left showing.
                    val activity: FragmentActivity = vm.activity ?: return
                    val card: EftposCard = vm.card ?: return
                    // The progress flag, the status panel and its loading indicator are all set
                    // before openCard runs. showStatusPanel and statusLoading sit in registration
                    // slots 27 and 18, so on the next binding pass the panel appears with its
                    // spinner and contentLayout is hidden. The analytics action is recorded last.
                    vm.googlePayInProgress = true
                    val state: CardDetailsViewModel.BindingState = vm.bindingState
                    state.showStatusPanel.set(true)
                    state.statusLoading.set(true)
                    vm.customerDetailsView.openCard(activity, card)
                    vm.trackAction("AddGooglePay")
                }
            }
            // Position 9 comes from bottomDivider and shares the front/back toggle with position
            // 7.
            9 -> viewModel?.onCardFrontBackTapped()
        }
    }

    // Stores the view model, then marks bit 39 so every group rereads from the new binding state.
    // It then notifies listeners of this binding that variable 6 changed and requests a rebind.
    override fun setViewModel(viewModel: CardDetailsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x8000000000 is bit 39; the OR keeps any field bits that are still pending.
            mDirtyFlags = mDirtyFlags or 0x8000000000L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    // Takes a snapshot of the dirty bits and clears them under the lock, so a change that arrives
    // during the pass sets fresh bits for the next pass. It then reads each dirty group from the
    // binding state, works out the combined visibilities and writes only the views whose masks
    // match. Besides the field's own bit, every mask includes bit 39 (view model replaced) and bit
    // 40 (invalidateAll).
    public override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val vm = viewModel
        // Starts at zero because the creditAlpha read below has no else branch. If that group is
        // dirty but the field is missing, alpha 0 is what gets applied.
        var creditAlpha = 0.0f
        var firstFlexiModel: SGCellFlexiModel?
        var secondSwitchModel: SGCellDetailSwitchModel?
        var showHeaderBadge: Boolean
        var showCreditSlot: Boolean
        var savingsAccountText: String?
        var fourthSwitchModel: SGCellDetailSwitchModel?
        var secondFlexiModel: SGCellFlexiModel?
        var showCardNote: Boolean
        var chequeAccountText: String?
        var savingsAlpha: Float
        var showFourthSwitch: Boolean
        var statusText: String?
        var showThirdFlexi: Boolean
        var creditAccountText: String?
        var chequeAvatarBitmap: Bitmap?
        var statusLoading: Boolean
        var savingsAvatarBitmap: Bitmap?
        var cardBrandIcon: Int
        var showSecondFlexi: Boolean
        var secondaryButtonMessage: String?
        var showStatusPanel: Boolean
        var accountsSubtitle: String?
        var cardArtUrl: String?
        var creditSlotTitle: String?
        var creditAvatarBitmap: Bitmap?
        var thirdSwitchModel: SGCellDetailSwitchModel?
        var chequeAlpha: Float
        val state: CardDetailsViewModel.BindingState?
        var hideStatusPanel: Boolean
        var thirdFlexiModel: SGCellFlexiModel?
        var showGooglePayButton: Boolean
        var showPrimaryButton: Boolean
        var showSecondSwitch: Boolean
        var cardBackgroundColor: Int
        var showNote: Boolean
        var showCardBrandIcon: Boolean
        var showThirdSwitch: Boolean
        var secondaryButtonVisibility: ObservableBoolean?
        var showFirstFlexi: Boolean
        var linkedAccountsVisibility: ObservableBoolean?
        var showCardImage: Boolean
        var firstSwitchVisibility: ObservableBoolean?
        var firstSwitchModel: SGCellDetailSwitchModel?
        var showFooter: Boolean
        var cardLabel: String?
        var showFirstSwitch: Boolean
        var showLinkedAccounts: Boolean
        var showExpiry: Boolean
        var showSecondaryButton: Boolean
        var showMessage: Boolean
        // 0x1ffffffffff covers bits 0 to 40, which are all the bits that onFieldChange,
        // setViewModel and invalidateAll can set. When none of them is set, the else branch gives
        // every value its default, no mask below matches, and nothing is written.
        if ((0x1ffffffffffL and flags) != 0L) {
            // Null when there is no view model. Every read below then falls back to 0, false or
            // null, and updateRegistration receives null for each slot it touches.
            state = vm?.bindingState
            if ((flags and 0x18000000001L) != 0L) {
                val cardBrandIconField: ObservableInt? = state?.cardBrandIcon
                // updateRegistration ties slot 0 to this ObservableInt, so a later change arrives
                // at onFieldChange with slot 0 and sets bit 0. The slot number must match the low
                // bit in the mask; here 0x18000000001 holds bits 40, 39 and 0.
                updateRegistration(0, cardBrandIconField)
                cardBrandIcon = cardBrandIconField?.get() ?: 0
            } else {
                cardBrandIcon = 0
            }
            // The cell models are plain properties with no registration. They are reread only when
            // the view model is replaced or everything is invalidated, so a new model object on
            // the same state goes unseen until then.
            if ((flags and 0x18000000000L) != 0L && state != null) {
                fourthSwitchModel = state.fourthSwitchModel
                thirdSwitchModel = state.thirdSwitchModel
                firstFlexiModel = state.firstFlexiModel
                secondSwitchModel = state.secondSwitchModel
                firstSwitchModel = state.firstSwitchModel
                secondFlexiModel = state.secondFlexiModel
                thirdFlexiModel = state.thirdFlexiModel
            } else {
                thirdFlexiModel = null
                fourthSwitchModel = null
                thirdSwitchModel = null
                firstFlexiModel = null
                secondSwitchModel = null
                firstSwitchModel = null
                secondFlexiModel = null
            }
            if ((flags and 0x18000000002L) != 0L) {
                val backgroundColorField: ObservableInt? = state?.cardBackgroundColor
                updateRegistration(1, backgroundColorField)
                cardBackgroundColor = backgroundColorField?.get() ?: 0
            } else {
                cardBackgroundColor = 0
            }
            if ((flags and 0x18000000004L) != 0L) {
                val cardNoteField: ObservableBoolean? = state?.showCardNote
                updateRegistration(2, cardNoteField)
                showCardNote = cardNoteField?.get() ?: false
            } else {
                showCardNote = false
            }
            // The header badge needs both showHeaderBadge and showLinkedAccounts, so its mask also
            // includes bit 34, the linked-accounts field.
            val headerBadgeMask = flags and 0x18400000008L
            if (headerBadgeMask != 0L) {
                val headerBadgeField: ObservableBoolean? = state?.showHeaderBadge
                updateRegistration(3, headerBadgeField)
                showHeaderBadge = headerBadgeField?.get() ?: false
                if (headerBadgeMask != 0L) {
                    // Records the outcome in local bit 46 (true) or bit 45 (false). Bit 46 forces
                    // showLinkedAccounts to be read later, even when only bit 3 is dirty. For
                    // example, if showHeaderBadge alone turns true, the linked-accounts branch
                    // with mask bits 40, 39 and 34 is skipped, and the bit 46 check then fetches
                    // that field.
                    flags = flags or (if (showHeaderBadge) 70368744177664L else 35184372088832L)
                }
            } else {
                showHeaderBadge = false
            }
            if ((flags and 0x18000000010L) != 0L) {
                val chequeAlphaField: ObservableFloat? = state?.chequeAlpha
                updateRegistration(4, chequeAlphaField)
                // Defaults to 0.0 when the field is missing, which makes accountAvatar fully
                // transparent once it is applied.
                chequeAlpha = chequeAlphaField?.get() ?: 0.0f
            } else {
                chequeAlpha = 0.0f
            }
            if ((flags and 0x18000000020L) != 0L) {
                val chequeTextField: ObservableField<String>? = state?.chequeAccountText
                updateRegistration(5, chequeTextField)
                chequeAccountText = chequeTextField?.get()
            } else {
                chequeAccountText = null
            }
            if ((flags and 0x18000000040L) != 0L) {
                val googlePayField: ObservableBoolean? = state?.showGooglePayButton
                updateRegistration(6, googlePayField)
                showGooglePayButton = googlePayField?.get() ?: false
            } else {
                showGooglePayButton = false
            }
            if ((flags and 0x18000000080L) != 0L) {
                val savingsAlphaField: ObservableFloat? = state?.savingsAlpha
                updateRegistration(7, savingsAlphaField)
                savingsAlpha = savingsAlphaField?.get() ?: 0.0f
            } else {
                savingsAlpha = 0.0f
            }
            if ((flags and 0x18000000100L) != 0L) {
                val firstFlexiField: ObservableBoolean? = state?.showFirstFlexi
                updateRegistration(8, firstFlexiField)
                showFirstFlexi = firstFlexiField?.get() ?: false
            } else {
                showFirstFlexi = false
            }
            if ((flags and 0x18000000400L) != 0L) {
                val fourthSwitchField: ObservableBoolean? = state?.showFourthSwitch
                updateRegistration(10, fourthSwitchField)
                showFourthSwitch = fourthSwitchField?.get() ?: false
            } else {
                showFourthSwitch = false
            }
            if ((flags and 0x18000000800L) != 0L) {
                val statusTextField: ObservableField<String>? = state?.statusText
                updateRegistration(11, statusTextField)
                statusText = statusTextField?.get()
            } else {
                statusText = null
            }
            // Credit slot visibility combines showCreditSlot with showLinkedAccounts, so bit 34 is
            // in the mask for the same reason as for the header badge.
            val creditSlotMask = flags and 0x18400001000L
            if (creditSlotMask != 0L) {
                val creditSlotField: ObservableBoolean? = state?.showCreditSlot
                updateRegistration(12, creditSlotField)
                showCreditSlot = creditSlotField?.get() ?: false
                if (creditSlotMask != 0L) {
                    // Local bit 48 marks true and bit 47 marks false. Only bit 48 leads to the
                    // extra linked-accounts read, because a false credit slot hides its views
                    // whatever the other flag says.
                    flags = flags or (if (showCreditSlot) 281474976710656L else 140737488355328L)
                }
            } else {
                showCreditSlot = false
            }
            // Uses registration slot 30 with mask bit 30, while savingsAvatar below uses slot 9.
            // Each slot number must stay equal to the bit in its mask and to its case in
            // onFieldChange.
            if ((flags and 0x18040000000L) != 0L) {
                val chequeAvatarField: ObservableField<Bitmap>? = state?.chequeAvatar?.bitmap
                updateRegistration(30, chequeAvatarField)
                chequeAvatarBitmap = chequeAvatarField?.get()
            } else {
                chequeAvatarBitmap = null
            }
            if ((flags and 0x18000002000L) != 0L) {
                val brandIconVisibleField: ObservableBoolean? = state?.showCardBrandIcon
                updateRegistration(13, brandIconVisibleField)
                showCardBrandIcon = brandIconVisibleField?.get() ?: false
            } else {
                showCardBrandIcon = false
            }
            if ((flags and 0x18000004000L) != 0L) {
                val thirdFlexiField: ObservableBoolean? = state?.showThirdFlexi
                updateRegistration(14, thirdFlexiField)
                showThirdFlexi = thirdFlexiField?.get() ?: false
            } else {
                showThirdFlexi = false
            }
            if ((flags and 0x18000008000L) != 0L) {
                val creditTextField: ObservableField<String>? = state?.creditAccountText
                updateRegistration(15, creditTextField)
                creditAccountText = creditTextField?.get()
            } else {
                creditAccountText = null
            }
            if ((flags and 0x18000010000L) != 0L) {
                val noteField: ObservableBoolean? = state?.showNote
                updateRegistration(16, noteField)
                showNote = noteField?.get() ?: false
            } else {
                showNote = false
            }
            // Mask 0x180200a0000 holds bits 40, 39, 29, 19 and 17. Bits 29, 19 and 17 are
            // showSecondaryButton, showFirstSwitch and showPrimaryButton, the inputs of
            // controlsDivider and controlsSpace, so a change in any of them re-derives the primary
            // button state.
            val primaryButtonMask = flags and 0x180200a0000L
            if (primaryButtonMask != 0L) {
                val primaryButtonField: ObservableBoolean? = state?.showPrimaryButton
                updateRegistration(17, primaryButtonField)
                showPrimaryButton = primaryButtonField?.get() ?: false
                if (primaryButtonMask != 0L) {
                    // Local bit 50 marks the button shown and bit 49 marks it hidden. Only bit 49
                    // makes showSecondaryButton be read again, because a shown primary button
                    // already makes the controls divider visible.
                    if (showPrimaryButton) {
                        flags = flags or 0x4000000000000L
                    } else {
                        flags = flags or 0x2000000000000L
                    }
                }
            } else {
                showPrimaryButton = false
            }
            if ((flags and 0x18000040000L) != 0L) {
                val statusLoadingField: ObservableBoolean? = state?.statusLoading
                updateRegistration(18, statusLoadingField)
                statusLoading = statusLoadingField?.get() ?: false
            } else {
                statusLoading = false
            }
            if ((flags and 0x18000080000L) != 0L) {
                // The observable itself is held outside this branch because the controls-space
                // step may register and read it again.
                firstSwitchVisibility = state?.showFirstSwitch
                updateRegistration(19, firstSwitchVisibility)
                showFirstSwitch = firstSwitchVisibility?.get() ?: false
            } else {
                firstSwitchVisibility = null
                showFirstSwitch = false
            }
            if ((flags and 0x18000100000L) != 0L) {
                val messageField: ObservableBoolean? = state?.showMessage
                updateRegistration(20, messageField)
                showMessage = messageField?.get() ?: false
            } else {
                showMessage = false
            }
            if ((flags and 0x18000000200L) != 0L) {
                val savingsAvatarField: ObservableField<Bitmap>? = state?.savingsAvatar?.bitmap
                updateRegistration(9, savingsAvatarField)
                savingsAvatarBitmap = savingsAvatarField?.get()
            } else {
                savingsAvatarBitmap = null
            }
            if ((flags and 0x18000200000L) != 0L) {
                val secondSwitchField: ObservableBoolean? = state?.showSecondSwitch
                updateRegistration(21, secondSwitchField)
                showSecondSwitch = secondSwitchField?.get() ?: false
            } else {
                showSecondSwitch = false
            }
            // The card image icon needs both showCardImage and showLinkedAccounts. Local bit 42
            // (true) triggers the linked-accounts read, and bit 41 (false) does not.
            val cardImageMask = flags and 0x18400400000L
            if (cardImageMask != 0L) {
                val cardImageField: ObservableBoolean? = state?.showCardImage
                updateRegistration(22, cardImageField)
                showCardImage = cardImageField?.get() ?: false
                if (cardImageMask != 0L) {
                    flags = flags or (if (showCardImage) 4398046511104L else 2199023255552L)
                }
            } else {
                showCardImage = false
            }
            if ((flags and 0x18000800000L) != 0L) {
                val subtitleField: ObservableField<String>? = state?.accountsSubtitle
                updateRegistration(23, subtitleField)
                accountsSubtitle = subtitleField?.get()
            } else {
                accountsSubtitle = null
            }
            if ((flags and 0x18001000000L) != 0L) {
                val secondFlexiField: ObservableBoolean? = state?.showSecondFlexi
                updateRegistration(24, secondFlexiField)
                showSecondFlexi = secondFlexiField?.get() ?: false
            } else {
                showSecondFlexi = false
            }
            if ((flags and 0x18002000000L) != 0L) {
                val buttonMessageField: ObservableField<String>? = state?.secondaryButtonMessage
                updateRegistration(25, buttonMessageField)
                secondaryButtonMessage = buttonMessageField?.get()
            } else {
                secondaryButtonMessage = null
            }
            if ((flags and 0x18004000000L) != 0L) {
                val footerField: ObservableBoolean? = state?.showFooter
                updateRegistration(26, footerField)
                showFooter = footerField?.get() ?: false
            } else {
                showFooter = false
            }
            if ((flags and 0x18008000000L) != 0L) {
                val statusPanelField: ObservableBoolean? = state?.showStatusPanel
                updateRegistration(27, statusPanelField)
                showStatusPanel = statusPanelField?.get() ?: false
                // hideStatusPanel is the inverse and drives contentLayout. When the field is
                // missing, the panel is hidden and the content is shown.
                hideStatusPanel = !showStatusPanel
            } else {
                showStatusPanel = false
                hideStatusPanel = false
            }
            if ((flags and 0x18010000000L) != 0L) {
                val creditAlphaField: ObservableFloat? = state?.creditAlpha
                updateRegistration(28, creditAlphaField)
                // creditAlpha is reassigned only when the field exists; otherwise it keeps its
                // starting 0.
                if (creditAlphaField != null) {
                    creditAlpha = creditAlphaField.get()
                }
            }
            if ((flags and 0x18020000000L) != 0L) {
                // Held outside the branch, like the first-switch observable, so that the bit 49
                // step can reuse it.
                secondaryButtonVisibility = state?.showSecondaryButton
                updateRegistration(29, secondaryButtonVisibility)
                showSecondaryButton = secondaryButtonVisibility?.get() ?: false
            } else {
                secondaryButtonVisibility = null
                showSecondaryButton = false
            }
            if ((flags and 0x18080000000L) != 0L) {
                val cardLabelField: ObservableField<String>? = state?.cardLabel
                updateRegistration(31, cardLabelField)
                cardLabel = cardLabelField?.get()
            } else {
                cardLabel = null
            }
            if ((flags and 0x18100000000L) != 0L) {
                val cardArtField: ObservableField<String>? = state?.cardArtUrl
                updateRegistration(32, cardArtField)
                cardArtUrl = cardArtField?.get()
            } else {
                cardArtUrl = null
            }
            if ((flags and 0x18200000000L) != 0L) {
                val creditTitleField: ObservableField<String>? = state?.creditSlotTitle
                updateRegistration(33, creditTitleField)
                creditSlotTitle = creditTitleField?.get()
            } else {
                creditSlotTitle = null
            }
            if ((flags and 0x18400000000L) != 0L) {
                linkedAccountsVisibility = state?.showLinkedAccounts
                updateRegistration(34, linkedAccountsVisibility)
                showLinkedAccounts = linkedAccountsVisibility?.get() ?: false
            } else {
                linkedAccountsVisibility = null
                showLinkedAccounts = false
            }
            if ((flags and 0x18800000000L) != 0L) {
                val creditAvatarField: ObservableField<Bitmap>? = state?.creditAvatar?.bitmap
                updateRegistration(35, creditAvatarField)
                creditAvatarBitmap = creditAvatarField?.get()
            } else {
                creditAvatarBitmap = null
            }
            if ((flags and 0x19000000000L) != 0L) {
                val thirdSwitchField: ObservableBoolean? = state?.showThirdSwitch
                updateRegistration(36, thirdSwitchField)
                showThirdSwitch = thirdSwitchField?.get() ?: false
            } else {
                showThirdSwitch = false
            }
            // Mask 0x1a000000000 is bits 40, 39 and 37. The second hex digit reads a because bits
            // 39 and 37 fall in the same digit. 0x19000000000 (bit 36) and 0x1c000000000 (bit 38)
            // are built the same way.
            if ((flags and 0x1a000000000L) != 0L) {
                val savingsTextField: ObservableField<String>? = state?.savingsAccountText
                updateRegistration(37, savingsTextField)
                savingsAccountText = savingsTextField?.get()
            } else {
                savingsAccountText = null
            }
            if ((flags and 0x1c000000000L) != 0L) {
                val expiryField: ObservableBoolean? = state?.showExpiry
                updateRegistration(38, expiryField)
                showExpiry = expiryField?.get() ?: false
            } else {
                showExpiry = false
            }
        } else {
            creditAlpha = 0.0f
            chequeAlpha = 0.0f
            savingsAlpha = 0.0f
            state = null
            fourthSwitchModel = null
            firstSwitchModel = null
            thirdFlexiModel = null
            firstFlexiModel = null
            secondSwitchModel = null
            secondFlexiModel = null
            thirdSwitchModel = null
            firstSwitchVisibility = null
            secondaryButtonVisibility = null
            linkedAccountsVisibility = null
            cardLabel = null
            cardArtUrl = null
            chequeAccountText = null
            chequeAvatarBitmap = null
            creditSlotTitle = null
            creditAccountText = null
            creditAvatarBitmap = null
            accountsSubtitle = null
            statusText = null
            secondaryButtonMessage = null
            savingsAccountText = null
            savingsAvatarBitmap = null
            showCardImage = false
            showPrimaryButton = false
            showSecondSwitch = false
            showFirstFlexi = false
            showFooter = false
            showLinkedAccounts = false
            showCardNote = false
            statusLoading = false
            showHeaderBadge = false
            showSecondFlexi = false
            cardBackgroundColor = 0
            showStatusPanel = false
            hideStatusPanel = false
            showExpiry = false
            showGooglePayButton = false
            showCreditSlot = false
            showThirdSwitch = false
            showCardBrandIcon = false
            cardBrandIcon = 0
            showNote = false
            showFirstSwitch = false
            showSecondaryButton = false
            showThirdFlexi = false
            showFourthSwitch = false
            showMessage = false
        }
        // Bit 49 means the primary button is hidden, so controlsDivider depends on the secondary
        // button, and that field is registered and read here. For example, if only
        // showPrimaryButton changed to false, the 0x18020000000 branch was skipped and
        // showSecondaryButton stayed false until this read.
        if ((flags and 0x2000000000000L) != 0L) {
            if (state != null) {
                secondaryButtonVisibility = state.showSecondaryButton
            }
            updateRegistration(29, secondaryButtonVisibility)
            if (secondaryButtonVisibility != null) {
                showSecondaryButton = secondaryButtonVisibility.get()
            }
        }
        // Mask 0x1440000000000 matches bits 48, 46 and 42, the true outcomes for credit slot,
        // header badge and card image. Any one of them needs showLinkedAccounts to finish its
        // combined visibility.
        if ((flags and 0x1440000000000L) != 0L) {
            if (state != null) {
                linkedAccountsVisibility = state.showLinkedAccounts
            }
            updateRegistration(34, linkedAccountsVisibility)
            if (linkedAccountsVisibility != null) {
                showLinkedAccounts = linkedAccountsVisibility.get()
            }
        }
        val showCardImageIcon: Boolean
        // The card image icon is shown only when the card image and linked accounts are both
        // visible; outside its mask the value is false.
        if ((flags and 0x18400400000L) != 0L && showCardImage) {
            showCardImageIcon = showLinkedAccounts
        } else {
            showCardImageIcon = false
        }
        // The header badge shows only when showHeaderBadge and showLinkedAccounts are both true.
        val headerBadgeVisible =
            if ((flags and 0x18400000008L) != 0L) (if (showHeaderBadge) showLinkedAccounts else false) else false
        val creditSlotVisible: Boolean
        if ((flags and 0x18400001000L) != 0L) {
            // For example, showCreditSlot true with showLinkedAccounts false gives false, which
            // hides creditTitleText and numberText.
            creditSlotVisible = if (showCreditSlot) showLinkedAccounts else false
        } else {
            creditSlotVisible = false
        }
        val controlsDividerMask = flags and 0x180200a0000L
        val controlsDividerVisible: Boolean
        if (controlsDividerMask != 0L) {
            // The divider shows when either button is shown. A shown primary button gives true
            // without consulting the secondary button; a hidden one falls back to
            // showSecondaryButton as read above.
            if (showPrimaryButton) {
                controlsDividerVisible = true
            } else {
                controlsDividerVisible = showSecondaryButton
            }
            if (controlsDividerMask != 0L) {
                // Local bit 44 marks the divider visible and bit 43 marks it hidden. Bit 43 causes
                // showFirstSwitch to be read, since controlsSpace then depends on it.
                flags = flags or (if (controlsDividerVisible) 17592186044416L else 8796093022208L)
            }
        } else {
            controlsDividerVisible = false
        }
        // Bit 43 means neither button is visible, so controlsSpace follows the first switch. That
        // field is registered and read here even if its own group was clean.
        if ((flags and 0x80000000000L) != 0L) {
            if (state != null) {
                firstSwitchVisibility = state.showFirstSwitch
            }
            updateRegistration(19, firstSwitchVisibility)
            if (firstSwitchVisibility != null) {
                showFirstSwitch = firstSwitchVisibility.get()
            }
        }
        val controlsSpaceMask = flags and 0x180200a0000L
        val controlsSpaceVisible: Boolean
        if (controlsSpaceMask != 0L) {
            // controlsSpace is visible when the divider is, or otherwise when the first switch is.
            // For example, with both buttons hidden and the first switch true, the divider is
            // hidden and the space is shown.
            controlsSpaceVisible = if (controlsDividerVisible) true else showFirstSwitch
        } else {
            controlsSpaceVisible = false
        }
        // Bit 40 alone, which only invalidateAll sets, attaches the nine click listeners and turns
        // off text wrapping on five text views. Replacing the view model through setViewModel does
        // not repeat this.
        if ((flags and 0x10000000000L) != 0L) {
            primaryButton.setOnClickListener(mCallback2)
            labelText.setAllowWrapping(false)
            bottomDivider.setOnClickListener(mCallback1)
            balanceText.setAllowWrapping(false)
            accountAvatar.setOnClickListener(mCallback8)
            numberText.setAllowWrapping(false)
            secondAccountAvatar.setOnClickListener(mCallback6)
            actionButton.setOnClickListener(mCallback5)
            expiryText.setAllowWrapping(false)
            cardImage.setOnClickListener(mCallback4)
            infoText.setAllowWrapping(false)
            logoAvatar.setOnClickListener(mCallback9)
            secondaryButton.setOnClickListener(mCallback3)
            messageContainer.setOnClickListener(mCallback7)
        }
        // The primary button and its hint share one visibility, which is updated when bit 40, 39
        // or 17 is set.
        if ((flags and 0x18000020000L) != 0L) {
            ViewBindingAdapters.bindVisibility(primaryButton, showPrimaryButton)
            ViewBindingAdapters.bindVisibility(primaryButtonHint, showPrimaryButton)
        }
        // Reuses the primary-button mask, so controlsSpace is rewritten whenever any of its three
        // inputs changes.
        if (controlsSpaceMask != 0L) {
            ViewBindingAdapters.bindVisibility(controlsSpace, controlsSpaceVisible)
        }
        // Mask 0x18020020000 drops bit 19 from the primary-button mask, because the first switch
        // does not affect the divider.
        if ((0x18020020000L and flags) != 0L) {
            ViewBindingAdapters.bindVisibility(controlsDivider, controlsDividerVisible)
        }
        if ((flags and 0x18000200000L) != 0L) {
            // Only the visibility of secondWeldeVia is set here; its model is applied in the block
            // below.
            ViewBindingAdapters.bindVisibility(secondWeldeVia, showSecondSwitch)
        }
        if ((flags and 0x18000000000L) != 0L) {
            // The models are null only without a view model; the cells then keep their last model.
            secondSwitchModel?.let { secondWeldeVia.setDetailSwitchModel(it) }
            firstFlexiModel?.let { firstFlexiCell.setFlexiModel(it) }
            thirdSwitchModel?.let { thirdWeldeVia.setDetailSwitchModel(it) }
            secondFlexiModel?.let { secondFlexiCell.setFlexiModel(it) }
            thirdFlexiModel?.let { thirdFlexiCell.setFlexiModel(it) }
            fourthSwitchModel?.let { fourthWeldeVia.setDetailSwitchModel(it) }
            firstSwitchModel?.let { firstWeldeVia.setDetailSwitchModel(it) }
        }
        if ((flags and 0x18000000100L) != 0L) {
            // firstFlexiCell visibility follows showFirstFlexi; its model comes from the block
            // above.
            ViewBindingAdapters.bindVisibility(firstFlexiCell, showFirstFlexi)
        }
        // Five footer views, including footerBottomDivider held in this class, share the
        // showFooter flag.
        if ((flags and 0x18004000000L) != 0L) {
            ViewBindingAdapters.bindVisibility(footerDivider, showFooter)
            ViewBindingAdapters.bindVisibility(labelText, showFooter)
            ViewBindingAdapters.bindVisibility(bottomDivider, showFooter)
            ViewBindingAdapters.bindVisibility(footerTitle, showFooter)
            ViewBindingAdapters.bindVisibility(footerBottomDivider, showFooter)
        }
        if ((0x18080000000L and flags) != 0L) {
            // The same card label text goes to both labelText and expiryText.
            TextViewBindingAdapter.setText(labelText, cardLabel)
            TextViewBindingAdapter.setText(expiryText, cardLabel)
        }
        if ((flags and 0x18000080000L) != 0L) {
            // firstWeldeVia and its divider share showFirstSwitch, the same value that can make
            // controlsSpace visible.
            ViewBindingAdapters.bindVisibility(firstSwitchDivider, showFirstSwitch)
            ViewBindingAdapters.bindVisibility(firstWeldeVia, showFirstSwitch)
        }
        if ((flags and 0x18000010000L) != 0L) {
            ViewBindingAdapters.bindVisibility(noteText, showNote)
        }
        if ((0x18100000000L and flags) != 0L) {
            // The URL, possibly null, is passed to CardArtBindingAdapter each time slot 32, the
            // view model or a full rebind marks this group.
            CardArtBindingAdapter.loadCardArt(cardArtImage, cardArtUrl)
        }
        if ((flags and 0x18000000001L) != 0L) {
            // Uses cardBrandIcon, which is 0 when the field is missing. The visibility of this
            // image is handled separately by showCardBrandIcon below.
            cardBrandImage.setImageResource(cardBrandIcon)
        }
        if ((flags and 0x18000002000L) != 0L) {
            ViewBindingAdapters.bindVisibility(cardBrandImage, showCardBrandIcon)
        }
        if ((0x18400000000L and flags) != 0L) {
            // Ten views of the linked accounts section follow showLinkedAccounts directly. The
            // header badge, credit slot and card image icon instead combine it with their own
            // flags.
            ViewBindingAdapters.bindVisibility(accountsDivider, showLinkedAccounts)
            ViewBindingAdapters.bindVisibility(chequeSlotTitle, showLinkedAccounts)
            ViewBindingAdapters.bindVisibility(balanceText, showLinkedAccounts)
            ViewBindingAdapters.bindVisibility(accountAvatar, showLinkedAccounts)
            ViewBindingAdapters.bindVisibility(secondAccountAvatar, showLinkedAccounts)
            ViewBindingAdapters.bindVisibility(accountsTitle, showLinkedAccounts)
            ViewBindingAdapters.bindVisibility(accountsSubtitleText, showLinkedAccounts)
            ViewBindingAdapters.bindVisibility(savingsSlotTitle, showLinkedAccounts)
            ViewBindingAdapters.bindVisibility(infoText, showLinkedAccounts)
            ViewBindingAdapters.bindVisibility(logoAvatar, showLinkedAccounts)
        }
        if ((flags and 0x18000000020L) != 0L) {
            TextViewBindingAdapter.setText(balanceText, chequeAccountText)
        }
        // Alpha is applied only when getBuildSdkInt reports 11 or higher; the credit and savings
        // avatars use the same guard.
        if ((flags and 0x18000000010L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            accountAvatar.setAlpha(chequeAlpha)
        }
        if ((flags and 0x18040000000L) != 0L) {
            // The cheque avatar bitmap, possibly null, goes to accountAvatar; its alpha comes
            // separately from chequeAlpha.
            accountAvatar.setImageBitmap(chequeAvatarBitmap)
        }
        if ((0x18200000000L and flags) != 0L) {
            TextViewBindingAdapter.setText(creditTitleText, creditSlotTitle)
        }
        if ((flags and 0x18400001000L) != 0L) {
            // Both credit slot views use the combined value, so they are hidden whenever linked
            // accounts are hidden, even if showCreditSlot is true.
            ViewBindingAdapters.bindVisibility(creditTitleText, creditSlotVisible)
            ViewBindingAdapters.bindVisibility(numberText, creditSlotVisible)
        }
        if ((flags and 0x18000008000L) != 0L) {
            TextViewBindingAdapter.setText(numberText, creditAccountText)
        }
        if ((0x18010000000L and flags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            // Same SDK guard as the cheque avatar; creditAlpha is 0 here when the field is
            // missing.
            secondAccountAvatar.setAlpha(creditAlpha)
        }
        if ((0x18800000000L and flags) != 0L) {
            secondAccountAvatar.setImageBitmap(creditAvatarBitmap)
        }
        if ((0x19000000000L and flags) != 0L) {
            ViewBindingAdapters.bindVisibility(thirdWeldeVia, showThirdSwitch)
        }
        if ((flags and 0x18000000040L) != 0L) {
            // actionButton, whose tap starts the Google Pay flow at position 8, is shown by
            // showGooglePayButton.
            ViewBindingAdapters.bindVisibility(actionButton, showGooglePayButton)
        }
        if ((0x1c000000000L and flags) != 0L) {
            // Three expiry views follow showExpiry, on mask bits 40, 39 and 38.
            ViewBindingAdapters.bindVisibility(expiryDivider, showExpiry)
            ViewBindingAdapters.bindVisibility(expiryText, showExpiry)
            ViewBindingAdapters.bindVisibility(expiryTitle, showExpiry)
        }
        if ((0x18000400000L and flags) != 0L) {
            ViewBindingAdapters.bindVisibility(cardImage, showCardImage)
        }
        if ((flags and 0x18000000002L) != 0L) {
            // The ObservableInt colour is converted to a drawable and set as the background of
            // cardContainer; a missing field gives colour 0.
            ViewBindingAdapter.setBackground(cardContainer, Converters.convertColorToDrawable(cardBackgroundColor))
        }
        if ((flags and 0x18008000000L) != 0L) {
            // contentLayout gets the inverse flag, so exactly one of the content and the status
            // panel is shown whenever this group runs.
            ViewBindingAdapters.bindVisibility(contentLayout, hideStatusPanel)
            ViewBindingAdapters.bindVisibility(statusPanel, showStatusPanel)
        }
        if ((flags and 0x18000800000L) != 0L) {
            TextViewBindingAdapter.setText(accountsSubtitleText, accountsSubtitle)
        }
        if ((flags and 0x18001000000L) != 0L) {
            ViewBindingAdapters.bindVisibility(secondFlexiCell, showSecondFlexi)
        }
        if ((flags and 0x18000040000L) != 0L) {
            // The loading indicator follows statusLoading, which select sets to true when the
            // Google Pay flow starts.
            statusPanel.setLoadingIndicatorVisible(statusLoading)
        }
        if ((flags and 0x18000000800L) != 0L) {
            statusPanel.setStatusText(statusText)
        }
        if ((flags and 0x18400400000L) != 0L) {
            // Uses the combined showCardImageIcon, under the same mask that holds bits 34 and 22.
            ViewBindingAdapters.bindVisibility(cardImageIcon, showCardImageIcon)
        }
        if ((flags and 0x18000000004L) != 0L) {
            ViewBindingAdapters.bindVisibility(cardNoteText, showCardNote)
        }
        if ((flags and 0x18000004000L) != 0L) {
            ViewBindingAdapters.bindVisibility(thirdFlexiCell, showThirdFlexi)
        }
        if ((flags and 0x18000000400L) != 0L) {
            ViewBindingAdapters.bindVisibility(fourthWeldeVia, showFourthSwitch)
        }
        if ((flags and 0x18400000008L) != 0L) {
            // The badge uses the combined value, so it stays hidden while linked accounts are
            // hidden.
            ViewBindingAdapters.bindVisibility(headerBadge, headerBadgeVisible)
        }
        if ((0x18020000000L and flags) != 0L) {
            // Three secondary button views follow showSecondaryButton, including a value reread by
            // the bit 49 step.
            ViewBindingAdapters.bindVisibility(secondaryButtonTitle, showSecondaryButton)
            ViewBindingAdapters.bindVisibility(secondaryButtonMessageText, showSecondaryButton)
            ViewBindingAdapters.bindVisibility(secondaryButton, showSecondaryButton)
        }
        if ((flags and 0x18002000000L) != 0L) {
            TextViewBindingAdapter.setText(secondaryButtonMessageText, secondaryButtonMessage)
        }
        if ((0x1a000000000L and flags) != 0L) {
            // savingsAccountText goes to infoText, one of the views in the linked accounts
            // section.
            TextViewBindingAdapter.setText(infoText, savingsAccountText)
        }
        if ((flags and 0x18000000080L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            logoAvatar.setAlpha(savingsAlpha)
        }
        if ((flags and 0x18000000200L) != 0L) {
            // The savings avatar comes from registration slot 9, the one slot read out of numeric
            // order.
            logoAvatar.setImageBitmap(savingsAvatarBitmap)
        }
        if ((flags and 0x18000100000L) != 0L) {
            // messageContainer, which handles tap position 6, and messageText share showMessage.
            ViewBindingAdapters.bindVisibility(messageContainer, showMessage)
            ViewBindingAdapters.bindVisibility(messageText, showMessage)
        }
    }

    // Reports pending work while any dirty bit is set, such as the bit left by invalidateAll
    // before the first pass or a bit set by onFieldChange.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    // Overwrites the pending bits instead of adding to them, leaving only bit 40. Every mask
    // contains bit 40, so no group is skipped by dropping the others, and bit 40 is also what
    // attaches the click listeners.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1099511627776L
        }
        requestRebind()
    }

    // localFieldId is the registration slot given to updateRegistration, and the bit that gets set
    // is 1 shl that slot. Only fieldId 0, the whole-value notification sent by observable fields,
    // marks the slot dirty and returns true. Any other fieldId, or an unknown slot, returns false
    // and causes no rebind.
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    // Slot 0 is cardBrandIcon, so this sets bit 0 and the 0x18000000001 group
                    // rereads it on the next pass.
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
                    return true
                }
                return false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
                    return true
                }
                return false
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
                    return true
                }
                return false
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
                    return true
                }
                return false
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
                    return true
                }
                return false
            }
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
                    return true
                }
                return false
            }
            7 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
                    return true
                }
                return false
            }
            8 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
                    return true
                }
                return false
            }
            9 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200L }
                    return true
                }
                return false
            }
            10 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400L }
                    return true
                }
                return false
            }
            11 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800L }
                    return true
                }
                return false
            }
            12 -> {
                if (fieldId == 0) {
                    // Slot 12 is showCreditSlot. Bit 0x1000 is part of the credit slot mask, so
                    // the combined credit visibility is derived again.
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1000L }
                    return true
                }
                return false
            }
            13 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2000L }
                    return true
                }
                return false
            }
            14 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4000L }
                    return true
                }
                return false
            }
            15 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8000L }
                    return true
                }
                return false
            }
            16 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10000L }
                    return true
                }
                return false
            }
            17 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20000L }
                    return true
                }
                return false
            }
            18 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40000L }
                    return true
                }
                return false
            }
            19 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80000L }
                    return true
                }
                return false
            }
            20 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100000L }
                    return true
                }
                return false
            }
            21 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200000L }
                    return true
                }
                return false
            }
            22 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400000L }
                    return true
                }
                return false
            }
            23 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800000L }
                    return true
                }
                return false
            }
            24 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1000000L }
                    return true
                }
                return false
            }
            25 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2000000L }
                    return true
                }
                return false
            }
            26 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4000000L }
                    return true
                }
                return false
            }
            27 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8000000L }
                    return true
                }
                return false
            }
            28 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10000000L }
                    return true
                }
                return false
            }
            29 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20000000L }
                    return true
                }
                return false
            }
            30 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40000000L }
                    return true
                }
                return false
            }
            31 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80000000L }
                    return true
                }
                return false
            }
            32 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100000000L }
                    return true
                }
                return false
            }
            33 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200000000L }
                    return true
                }
                return false
            }
            34 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400000000L }
                    return true
                }
                return false
            }
            35 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800000000L }
                    return true
                }
                return false
            }
            36 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1000000000L }
                    return true
                }
                return false
            }
            37 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2000000000L }
                    return true
                }
                return false
            }
            38 -> {
                if (fieldId == 0) {
                    // Slot 38, the highest, is showExpiry with bit 0x4000000000. That bit lies
                    // below bit 39, so field bits never collide with the view model bit.
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4000000000L }
                    return true
                }
                return false
            }
        }
        // Slots outside 0 to 38 are never registered by executeBindings and are ignored.
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // Variable id 6 is the view model, the same id that setViewModel passes to
        // notifyPropertyChanged; the cast throws if the value has another type. Any other id
        // leaves the binding unchanged and returns false.
        if (6 == variableId) {
            setViewModel(value as CardDetailsViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {

        /**
         * Maps view ids to binding slots for mapBindings. It is filled once in the companion init
         * and shared by every instance.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // statusMessageView goes to slot 49, which the private constructor passes to the
            // superclass. The other ids take slots 50 to 54, all within the 55 slots that
            // mapBindings allocates.
            sViewsWithIds.put(R.id.statusMessageView, 49)
            sViewsWithIds.put(R.id.activateReissuedBarrier, 50)
            sViewsWithIds.put(R.id.upgradeBanner_icon, 51)
            sViewsWithIds.put(R.id.upgradeBanner_title, 52)
            sViewsWithIds.put(R.id.cardBarrier, 53)
            sViewsWithIds.put(R.id.activateReissuedControlsBarrier, 54)
        }
    }
}

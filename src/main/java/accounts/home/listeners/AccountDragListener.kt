/*
 * Handles drag events on the accounts screen, for account tiles in the vertical recyclerView and
 * payee cells in horizontalRecycler. Each event first works out a DragTargetType and an adapter
 * position for the view, then acts through the fragment's viewModel. Drag state is written onto
 * the cell models in viewState, drag shadows and navigation go out through the view model's event
 * fields, and haptics mark each outcome. An exit stores a new pendingRunnable on the view model,
 * and both enter and exit post any existing one first. A drop on an account starts a transfer,
 * credit-card or lump-sum flow, and a drop on a payee starts a payment.
 */
package accounts.home.listeners

import android.view.DragEvent
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel3.DollarTipDragCallback
import kotlinx.coroutines.launch
import logging.Logger
import app.fenleto.FragmentNavRequest
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel.DragTargetType
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment
import nz.co.belretro.droidbanking.accounts.home.ui.DragShadowBuilder
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.MakeAPaymentMenuItem
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.MakePaymentNavAction
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.TransferFundsNavAction
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountCellModel
import nz.co.belretro.droidbanking.styleguide.cells.account.ui.SGAccountGridCell
import nz.co.belretro.droidbanking.styleguide.cells.account.ui.SGAccountListCell
import nz.co.belretro.droidbanking.styleguide.cells.circulardetails.logic.SGCircularDetailsCellModel
import talretro.findDalnoTo
import app.accounts.AccountResource
import app.payments.newpayment.PaymentIntentArgs
import toggleevents.ToggleRequest

/**
 * Only the fragment is held; binding and viewModel are read from it again on every event, so the
 * listener always uses what the fragment holds at that moment.
 */
class AccountDragListener(private val fragment: AccountsHostFragment) : View.OnDragListener {
    override fun onDrag(view: View, event: DragEvent): Boolean {
        // Both values are assigned exactly once in the when below. A grid or list account cell is
        // looked up in the vertical recyclerView, and any other view is treated as a payee in
        // horizontalRecycler.
        val dragTargetType: DragTargetType
        val position: Int
        when (view) {
            is SGAccountGridCell, is SGAccountListCell -> {
                dragTargetType = DragTargetType.Account
                // getChildAdapterPosition gives NO_POSITION for a view not bound to an adapter
                // position, so each branch below checks for it before indexing the cell lists.
                position = fragment.binding.recyclerView.getChildAdapterPosition(view)
            }
            else -> {
                dragTargetType = DragTargetType.Payee
                position = fragment.binding.horizontalRecycler.getChildAdapterPosition(view)
            }
        }

        // Only the five handled actions report true, either at the end or from an early return;
        // any other action, such as ACTION_DRAG_LOCATION, returns false at once.
        when (event.action) {
            // Android sends ACTION_DRAG_STARTED to every view with a drag listener, so each cell
            // runs this. Only the one whose position equals selectedPosition changes its model.
            DragEvent.ACTION_DRAG_STARTED -> {
                with(fragment.viewModel) {
                    // mark the selected account as the drag source
                    if (position != RecyclerView.NO_POSITION && selectedPosition == position) {
                        (viewState.items[position]).dragState =
                            SGCellModel.DragState.DRAG_FROM_VALID_ACCOUNT
                    }
                }
            }

            // A drop on a view with NO_POSITION does nothing here, yet still reaches the final
            // return true and counts as handled.
            DragEvent.ACTION_DROP -> {
                with(fragment.viewModel) {
                    if (position != RecyclerView.NO_POSITION) {
                        // The drag target is cleared before any branch runs, so it stays cleared
                        // even when a branch below returns early.
                        clearDragTarget()
                        when (dragTargetType) {
                            DragTargetType.Account -> {
                                // Calculate what drag&drop transfer action should we take depending on whether the account is supported

                                // Destination: we must be executing this code as we've selected the account
                                // indicated by `position` as the new destination account
                                // Source: use the account to which the `selectedPosition` refers to
                                // as the source
                                if (selectedPosition == position) {
                                    // Dropping back onto the source tile does nothing, but the
                                    // drop is still consumed.
                                    return true
                                }

                                // Despite its name, this is the cell under the drop point, which
                                // is the destination; the source comes from selectedPosition
                                // further down.
                                val selectedItem = viewState.items[position] as SGAccountCellModel
                                // If no account matches the name, the drop ends with true, with no
                                // haptic and no navigation.
                                val selectedSGAccount =
                                    accountRepository.getAccountByName(selectedItem.accountName.orEmpty())
                                        ?: return true

                                // The destination's canTransferFrom decides between
                                // a CONFIRM haptic with navigation and a REJECT haptic with none.
                                if (selectedSGAccount.canTransferFrom()) {
                                    performHapticFeedback(HapticFeedbackConstants.CONFIRM)

                                    // The source uses a safe cast, so sourceAccount can be null.
                                    // The credit-card route passes it on as is, the home-loan
                                    // route requires it, and the generic route swaps a null hash
                                    // for an empty string.
                                    val sourceAccount =
                                        with(viewState.items[selectedPosition] as? SGAccountCellModel) {
                                            accountRepository.getAccountByName(this?.accountName.orEmpty())
                                        }
                                    val destAccount = selectedSGAccount

                                    when {
                                        // Credit cards are tested first, so a destination for
                                        // which both isCreditCard and isHomeLoan hold takes the
                                        // credit-card route.
                                        destAccount.isCreditCard() -> {
                                            // Only true takes the prebuilt transfer intent route;
                                            // any other value launches the credit-card transfer
                                            // flow in a coroutine.
                                            when (destAccount.isSelfManaged) {
                                                true -> {
                                                    intentEvent.value =
                                                        transferIntentFactory.buildTransferIntent(
                                                            sourceAccount,
                                                            destAccount
                                                        )
                                                }
                                                else -> {
                                                    // viewModelScope ties the coroutine to the view
                                                    // model's lifetime, so it is cancelled when the view
                                                    // model is cleared.
                                                    viewModelScope.launch {
                                                        openCreditCardTransfer(destAccount, sourceAccount)
                                                    }
                                                }
                                            }
                                        }
                                        // A home loan with no resolved source fails this condition
                                        // and falls through to the generic transfer below.
                                        destAccount.isHomeLoan() && sourceAccount != null -> {
                                            // The lump-sum arguments carry both enterprise account
                                            // ids. The intent is only built here; openWithDetails
                                            // is what opens it.
                                            val lumpSum =
                                                navigator.createIntent(
                                                    AccountsEldaRexAddressable.LumpSumActivity,
                                                    AccountsEldaRexAddressable.LumpSumActivity.Arguments(
                                                        homeLoanEnterpriseAccountId = destAccount.enterpriseAccountId,
                                                        fromAccountEnterpriseAccountId = sourceAccount.enterpriseAccountId
                                                    )
                                                )
                                            // The lump sum reads the loan's details (its lump-sum link).
                                            viewModelScope.launch { openWithDetails(destAccount, lumpSum) }
                                        }
                                        else -> {
                                            // Accounts are passed by hash. For example, with no
                                            // resolved source the arguments carry
                                            // sourceAccountHash "" together with the destination's
                                            // accountHash.
                                            val transferArgs = PaymentsAddressable.TransferFragment.Arguments(
                                                showAsModalScreen = true,
                                                origin = PaymentsAddressable.TransferArguments.Origin.DragAndDrop,
                                                sourceAccountHash = sourceAccount?.accountHash ?: "",
                                                targetAccountHash = destAccount.accountHash
                                            )

                                            val transferFunds = TransferFundsNavAction(
                                                androidFrameworkClassFactory = androidFacade,
                                                arguments = transferArgs
                                            )

                                            Logger.tree.debug(
                                                "Triggering %s for drag'n'drop, fromAccountHash=%s, toAccountHash=%s",
                                                TransferFundsNavAction::class.java.simpleName,
                                                sourceAccount?.accountHash,
                                                destAccount.accountHash
                                            )

                                            // The same preference key is also set on both payee
                                            // routes, but never on the credit-card or lump-sum
                                            // routes.
                                            preferences.setBoolean(
                                                PersonalSharedPreferenceKey.TRANSFER_FUNDS_DRAG_AND_DROP_USED,
                                                true
                                            )

                                            // Setting navRequestEvent hands the request to its
                                            // observers. The transfer arguments travel inside the
                                            // nav action, and the bundle comes new from
                                            // androidFacade.
                                            navRequestEvent.value = FragmentNavRequest(
                                                transferFunds,
                                                androidFacade.newBundle(),
                                                true
                                            )
                                        }
                                    }
                                } else {
                                    // If canTransferFrom is false for the destination, it only
                                    // gets the REJECT haptic, and the drop is still consumed.
                                    performHapticFeedback(HapticFeedbackConstants.REJECT)
                                }

                                return true
                            }

                            DragTargetType.Payee -> {
                                // A payee drop marks the target with a CONFIRM haptic before
                                // anything is checked, even if the payee lookup below fails.
                                performHapticFeedback(HapticFeedbackConstants.CONFIRM)

                                // Open a payment with the payee pre-selected
                                val circularDetailsCellModel =
                                    viewState.horizontalItems[position] as SGCircularDetailsCellModel

                                // As with account drops, the source is the account at
                                // selectedPosition. A non-account model there leaves
                                // activeAccountCellModel null, so sourceAccount may be null and
                                // its hash is then sent as "" or null below.
                                val activeAccountPosition = selectedPosition

                                val activeAccountCellModel =
                                    viewState.items[activeAccountPosition] as? SGAccountCellModel

                                val sourceAccount = accountRepository.getAccountByName(
                                    activeAccountCellModel?.accountName.orEmpty()
                                )

                                // For example, the name "QUICK_PAYEE_PAYMENT_ID" gives -999, a
                                // null name gives -1, and "42" gives 42.
                                val payeeId =
                                    when (circularDetailsCellModel.name) {
                                        "QUICK_PAYEE_PAYMENT_ID" -> -999
                                        else -> {
                                            circularDetailsCellModel.name?.toInt() ?: -1
                                        }
                                    }

                                // The toggle chooses between two routes. One uses
                                // MakePaymentNavAction with typed arguments; the other uses
                                // MakeAPaymentMenuItem with values put under string keys through
                                // PaymentIntentArgs.
                                if (featureToggle.isMakeAPaymentRewriteEnabled()) {

                                    val arguments = PaymentsAddressable.PaymentFragment.Arguments(
                                        showAsModalScreen = true,
                                        origin = PaymentsAddressable.PaymentArguments.Origin.DragAndDrop,
                                        sourceAccountHash = sourceAccount?.accountHash ?: "",
                                        targetPayeeId = payeeId
                                    )

                                    val makePayment = MakePaymentNavAction(
                                        androidFrameworkClassFactory = androidFacade,
                                        arguments = arguments
                                    )

                                    // On this route the preference is set without any payee
                                    // lookup, unlike the other route, which sets it only after the
                                    // payee is found.
                                    preferences.setBoolean(
                                        PersonalSharedPreferenceKey.TRANSFER_FUNDS_DRAG_AND_DROP_USED,
                                        true
                                    )

                                    Logger.tree.debug(
                                        "Triggering %s for drag'n'drop, fromAccountHash=%s, toPayeeId=%s",
                                        MakePaymentNavAction::class.java.simpleName,
                                        arguments.sourceAccountHash,
                                        arguments.targetPayeeId
                                    )

                                    navRequestEvent.value = FragmentNavRequest(
                                        makePayment,
                                        androidFacade.newBundle(),
                                        true
                                    )
                                } else {
                                    //post data to fragment listeners

                                    val makeAPayment =
                                        MakeAPaymentMenuItem()

                                    // One bundle is created here and handed both to
                                    // PaymentIntentArgs and to the nav request at the end.
                                    with(androidFacade) {
                                        val bundle = newBundle()

                                        val args = PaymentIntentArgs(bundle).apply {
                                            putString(
                                                "MAPBWSAH",
                                                sourceAccount?.accountHash
                                            )
                                            putBoolean(
                                                "MAPBWTBDND",
                                                true
                                            )
                                            // The quick payee is put in as the string "-999". Any
                                            // other payee must be found by the parsed payeeId
                                            // among payeeProvider's AccountResource items, and the
                                            // value put in is its accountType text.
                                            val targetPayeeId = when (circularDetailsCellModel.name) {
                                                "QUICK_PAYEE_PAYMENT_ID" -> "-999"
                                                else -> {
                                                    val payeeListWrapper = payeeProvider.getItems().filterIsInstance<AccountResource>()
                                                    val dalnoTo = findDalnoTo(
                                                        payeeId, payeeListWrapper
                                                    )

                                                    // If the payee is missing, reloadTalreTro is called
                                                    // and an exception is logged. The CONFIRM haptic has
                                                    // already played, but no preference is set and
                                                    // nothing is navigated to.
                                                    if (dalnoTo == null) {
                                                        reloadTalreTro()
                                                        Logger.tree.invoke(
                                                            IllegalStateException(
                                                                "Session returns null bill payee"
                                                            )
                                                        )
                                                        // apply is inline, so this return leaves onDrag
                                                        // itself, not just the lambda.
                                                        return true
                                                    }
                                                    dalnoTo.accountType.toString()
                                                }
                                            }
                                            putString(
                                                "MAPBWTPI",
                                                targetPayeeId
                                            )
                                        }

                                        preferences.setBoolean(
                                            PersonalSharedPreferenceKey.TRANSFER_FUNDS_DRAG_AND_DROP_USED,
                                            true
                                        )

                                        Logger.tree.debug(
                                            "Triggering %s for drag'n'drop, fromAccountHash=%s, toPayeeId=%s",
                                            MakeAPaymentMenuItem::class.java.simpleName,
                                            args.getString("MAPBWSAH"),
                                            args.getString("MAPBWTPI")
                                        )

                                        navRequestEvent.value = FragmentNavRequest(
                                            makeAPayment,
                                            bundle,
                                            true
                                        )
                                    }
                                }
                                return true
                            }
                            else -> { /* ignore */
                            }
                        }
                    }
                }
            }

            // An exit undoes the enter styling of the cell being left, then replaces the delayed
            // callback.
            DragEvent.ACTION_DRAG_EXITED -> {
                with(fragment.viewModel) {
                    if (position != RecyclerView.NO_POSITION) {
                        when (dragTargetType) {
                            // Leaving a non-source account tile resets its drag state and calls
                            // resetSelection; leaving the source tile changes nothing.
                            DragTargetType.Account -> {
                                // The selected source account keeps its drag state
                                if (selectedPosition != position) {
                                    (viewState.items[position]).dragState =
                                        SGCellModel.DragState.RESET
                                    resetSelection()
                                }
                            }
                            // A payee cell is always reset when left, using only the base
                            // SGCellModel type.
                            DragTargetType.Payee -> {
                                (viewState.horizontalItems[position] as SGCellModel).dragState =
                                    SGCellModel.DragState.RESET
                            }
                            else -> { /* ignore */
                            }
                        }

                        // Any callback still pending from earlier is posted now, before the field
                        // is overwritten below.
                        pendingRunnable?.let {
                            mainThreadDispatcher.post(it)
                        }

                        // A new DollarTipDragCallback is wrapped by createTracker with the value
                        // 100 and kept in pendingRunnable; in this listener only the next enter or
                        // exit posts it.
                        pendingRunnable = mainThreadDispatcher.createTracker(
                            DollarTipDragCallback(viewModel = this),
                            100
                        )
                    }
                }
            }

            // Android delivers ACTION_DRAG_ENDED to every view that received ACTION_DRAG_STARTED,
            // so this runs once per listening cell, with no position check.
            DragEvent.ACTION_DRAG_ENDED -> {
                with(fragment.viewModel) {
                    // ToggleRequest(false) goes to observerRegistry at the end of every drag,
                    // whether or not a drop happened, and clearDragTarget follows.
                    val binding = ToggleRequest(false)
                    observerRegistry.post(binding)
                    clearDragTarget()
                }
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                with(fragment.viewModel) {
                    if (position != RecyclerView.NO_POSITION) {
                        // dragTarget is set to null on every entry into a bound cell, before the
                        // target type is looked at.
                        dragTarget.value = null
                        when (dragTargetType) {
                            DragTargetType.Account -> {
                                // Entering the source tile, or a cell whose type is not ACCOUNT,
                                // leaves all state alone and plays no haptic.
                                if (selectedPosition != position) {
                                    with(
                                        viewState.items[position] as
                                                SGAccountCellModel
                                    ) {
                                        when (accountCellType) {
                                            SGAccountCellModel.AccountCellType.ACCOUNT -> {
                                                // If the account name is unknown, the handler
                                                // returns true without changing state or playing a
                                                // haptic.
                                                val selectedSGAccount =
                                                    accountRepository.getAccountByName(
                                                        accountName.orEmpty()
                                                    )
                                                        ?: return true

                                                // Only a valid target posts the pending callback and
                                                // asks for the TransferTip shadow for the source at
                                                // selectedPosition; an invalid target is just marked
                                                // DRAG_TO_INVALID. Both get the KEYBOARD_TAP haptic.
                                                if (selectedSGAccount.canTransferFrom()) {
                                                    pendingRunnable?.let {
                                                        mainThreadDispatcher.post(
                                                            it
                                                        )
                                                    }
                                                    dragShadowEvent.value = Pair(
                                                        DragShadowBuilder.DragShadowType.TransferTip,
                                                        selectedPosition
                                                    )
                                                    // Inside with(...), dragState is the field of the
                                                    // entered cell model, not of the view model.
                                                    dragState =
                                                        SGCellModel.DragState.DRAG_TO_VALID
                                                } else {
                                                    dragState =
                                                        SGCellModel.DragState.DRAG_TO_INVALID
                                                }

                                                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                                            }
                                            else -> { /* ignore */
                                            }
                                        }
                                    }
                                }
                            }
                            // A payee cell is always a valid target: the pending callback is
                            // posted, the PayTip shadow is requested for selectedPosition, the
                            // cell is marked DRAG_TO_VALID and a haptic plays.
                            DragTargetType.Payee -> {
                                pendingRunnable?.let { mainThreadDispatcher.post(it) }
                                dragShadowEvent.value = Pair(DragShadowBuilder.DragShadowType.PayTip, selectedPosition)
                                (viewState.horizontalItems[position] as SGCellModel)
                                    .dragState =
                                    SGCellModel.DragState.DRAG_TO_VALID
                                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                            }
                            else -> { /* ignore */
                            }
                        }
                    }
                }
            }

            else -> return false
        }
        // Every handled action that did not return earlier ends here, including events on views
        // with NO_POSITION.
        return true
    }
}

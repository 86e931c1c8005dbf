/*
 * Handles a long press on a list cell by resolving the pressed position to an account cell model
 * and its repository account, then either rejecting the drag or starting it. Accounts without the
 * funds-transfer-from permission get REJECT feedback and an invalid drag state, and a
 * ResetDragStateCallback for that cell is handed to the main-thread dispatcher with 500. Permitted
 * accounts record the position, signal dragStarted, prepare the drag and post a
 * ToggleRequest(true). Every path returns true, so the long press is always consumed.
 */
package accounts.home.listeners

import android.view.HapticFeedbackConstants
import android.view.View
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountCellModel
import app.viewmodel3.ResetDragStateCallback
import toggleevents.ToggleRequest

class AccountLongClickListener(private val fragment: AccountsHostFragment) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {

        // Turns off the view's own long-press haptic so that only the feedback chosen below plays.
        v.isHapticFeedbackEnabled = false

        val binding = fragment.binding
        val localNthPosition = binding.recyclerView.getChildAdapterPosition(v)
        if (localNthPosition < 0) return true
        val viewModel = fragment.viewModel
        val accountCell = viewModel.viewState.items[localNthPosition] as? SGAccountCellModel ?: return true
        val accountName = accountCell.accountName ?: ""
        val acc = viewModel.accountRepository.getAccountByName(accountName) ?: return true
        if (accountCell.cellType == SGAccountCellModel.AccountCellType.ADD_ACCOUNT) return true

        val permission = acc.hasPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM)
        if (!permission) {
            // accounts without transfer permission cannot be dragged
            viewModel.performHapticFeedback(HapticFeedbackConstants.REJECT)
            accountCell.updateDragState(SGCellModel.DragState.DRAG_FROM_INVALID_ACCOUNT)
            val reset = ResetDragStateCallback(accountCell)
            viewModel.mainThreadDispatcher.createTracker(reset, 500)

            return true
        }

        val expose = true
        viewModel.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        viewModel.selectedPosition = localNthPosition
        viewModel.dragStarted.setValue(null)
        viewModel.prepareDrag()
        val tgr = ToggleRequest(expose)
        viewModel.observerRegistry.post(tgr)
        return true
    }
}

package feature.loadtheme

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torradex.actioncards.feed.feature.loadtheme.LoadThemeFragment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import accountflow.AccountOpeningPresenter
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel

/**
 * The id selects the branch, and target is cast to the type that branch expects. A mismatched pair
 * throws ClassCastException.
 */
class ModalClickListener(private val target: Any?, private val id: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                target as LoadThemeFragment
                val viewModel = target.viewModel
                // Launches OnRetryClickCoroutine in the view model's scope on its dispatcher.
                viewModel.viewModelScope.launch(viewModel.dispatcher
                        + NonCancellable, CoroutineStart.DEFAULT) { OnRetryClickCoroutine(viewModel)() }
            }
            // 1 to 3 ran the video player's and the help centre's own private lambdas; those libraries
            // run them themselves.
            4 -> (target as AccountOpeningPresenter).populateOwnerCells()
            5 -> {
                target as SGMessageBottomSheetFragment
                // Set before dismiss() so the value is already in place when the dismissal runs.
                target.onDestroyMethod = SGMessageBottomSheetFragment.OnDestroyMethod.BUTTON
                target.dismiss()
            }
            // This is the only branch that accepts a null target. A null target or listener makes the
            // click do nothing.
            6 -> {
                (target as SGNotificationActionModel?)?.listener?.onPrimary()
            }
            else -> {
                // Any id outside 0 to 6 is treated as a media tile and reports Placeholder.
                target as SGMediaTileModel
                target.clickListener?.onTileClick(SGMediaTileModel.TileType.Placeholder)
            }
        }
    }
}

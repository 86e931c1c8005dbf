package feature.loadtheme

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torradex.actioncards.feed.feature.loadtheme.LoadThemeFragment
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment
import io.intercom.android.sdk.homescreen.NewConversationCardViewHolder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.d2_2
import kotlinx.coroutines.launch
import accountflow.AccountOpeningPresenter
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel

/**
 * The id selects the branch, and obj is cast to the type that branch expects. A mismatched pair
 * throws ClassCastException.
 */
class ModalClickListener(private val obj: Any?, private val id: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                obj as LoadThemeFragment
                val viewModel = obj.m()
                // Launches OnRetryClickCoroutine in the view model's scope on its dispatcher.
                viewModel.viewModelScope.launch(viewModel.dispatcher
                        + d2_2.n, CoroutineStart.DEFAULT, feature.loadtheme.OnRetryClickCoroutine())
            }
            1 -> StyledPlayerControlView.a(obj as StyledPlayerControlView)
            2 -> ArticleFragment.o(obj as ArticleFragment, v)
            3 -> NewConversationCardViewHolder.b(obj as NewConversationCardViewHolder, v)
            4 -> (obj as AccountOpeningPresenter).populateOwnerCells()
            5 -> {
                obj as SGMessageBottomSheetFragment
                // Set before dismiss() so the value is already in place when the dismissal runs.
                obj.onDestroyMethod = SGMessageBottomSheetFragment.OnDestroyMethod.BUTTON
                obj.dismiss()
            }
            // This is the only branch that accepts a null obj. A null obj or listener makes the
            // click do nothing.
            6 -> {
                (obj as SGNotificationActionModel?)?.actionListener?.onPrimary()
            }
            else -> {
                // Any id outside 0 to 6 is treated as a media tile and reports Placeholder.
                obj as SGMediaTileModel
                obj.clickListener?.onTileClick(SGMediaTileModel.TileType.Placeholder)
            }
        }
    }
}

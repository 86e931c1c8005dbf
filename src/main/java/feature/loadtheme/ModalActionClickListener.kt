package feature.loadtheme

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torradex.actioncards.feed.feature.loadtheme.LoadThemeFragment
import com.torradex.actioncards.renderer.components.TextVideo
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.material.search.SearchView
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity
import io.intercom.android.sdk.homescreen.ShowPreviousConversationsCardViewHolder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.d2_2
import kotlinx.coroutines.launch
import accountflow.AccountOpeningPresenter
import app.addresslookup.ContactDetailsViewModel
import app.addresslookup.TaxDetailsViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import ui.modal.actions.ModalAction

/**
 * Same id-plus-cast dispatch as ModalClickListener, but with a different id mapping. A mismatched
 * pair throws ClassCastException.
 */
class ModalActionClickListener(private val obj: Any?, private val id: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                obj as LoadThemeFragment
                val viewModel = obj.m()
                // Same retry launch as id 0 in ModalClickListener.
                viewModel.viewModelScope.launch(viewModel.dispatcher
                        + d2_2.n, CoroutineStart.DEFAULT, feature.loadtheme.OnRetryClickCoroutine())
            }
            1 -> {
                obj as ModalAction
                obj.action.invoke()
            }
            2 -> TextVideo.a(obj as TextVideo, v)
            3 -> StyledPlayerControlView.a(obj as StyledPlayerControlView)
            4 -> SearchView.g(obj as SearchView, v)
            5 -> ArticleFragment.n(obj as ArticleFragment, v)
            6 -> IntercomArticleSearchActivity.T(obj as IntercomActivityArticleSearchBinding, v)
            7 -> ShowPreviousConversationsCardViewHolder.a(obj as ShowPreviousConversationsCardViewHolder, v)
            8 -> {
                obj as AccountOpeningPresenter
                obj.apply {
                    val owner = selectedAccountOwner
                    val openingTypes = accountOpeningTypes
                    // These locals read each property once, so all three values come from the same
                    // moment.
                    val selectedOpeningType = selectedOpeningType
                    // Nothing happens until the opening types are loaded. With no selection, or a
                    // selection not in the list, indexOf gives -1.
                    if (openingTypes != null) {
                        accountOpeningNavigator.selectAccountOpeningType(
                                selectedOpeningType?.let { openingTypes.indexOf(it) } ?: -1,
                                owner.customerNumber,
                                openingTypes
                        )
                    }
                }
            }
            9 -> {
                obj as PersonalAccountSummaryTabbedActivity
                obj.getViewModel().onActionClicked()
            }
            10 -> {
                obj as ContactDetailsViewModel
                // The number is reset before the focus event fires, so focus lands on the cleared
                // field.
                obj.resetMobileNumber()
                obj.requestFocusOnMobile.value = null
            }
            11 -> {
                obj as TaxDetailsViewModel
                // The IRD text and hint are set after setupFormFields, so they override anything
                // it sets. The focus event fires last.
                obj.setupFormFields()
                val uiState = obj.uiState
                uiState.irdNumberForm.text.set(null)
                uiState.irdNumberForm.hint.set(obj.application.getString(R.string.TaxDetails_IRDNumber_Hint))
                // Fires only after the field has been cleared and its hint reset.
                obj.requestFocusOnIrdNumberEvent.value = null
            }
            else -> {
                (obj as SGNotificationActionModel?)?.actionListener?.onDismiss()
            }
        }
    }
}

/*
 * Holds the action cards container, a theme LiveData supplied by the creator, the current
 * scheduler, and the feed state LiveData that the update and idle callbacks post to.
 */
package meltevex

import androidx.lifecycle.MutableLiveData

import app.coroutines2.ErrorLogger
import app.coroutines2.TrackedLiveData
import com.torradex.actioncards.renderer.theme.ThemeManager
import sdk.core.ActionCardsContainer
import ui.modal.actions.EventViewModel

class MeltevexViewModel(
  val repository: ActionCardsContainer,
  private val _liveThemeManager: MutableLiveData<ThemeManager>)
  : EventViewModel<MeltevexEvent>() {

  var currentScheduler: IdleScheduler? = null
  /** The container's theme, once the theme screen has loaded it. */
  val themeLiveData: MutableLiveData<ThemeManager> get() = _liveThemeManager
  /**
   * Starts with no value, so update requests are dropped until something sets a state.
   */
  val stateLiveData : TrackedLiveData<FeedState> = TrackedLiveData()

  override fun onCleared() {
    super.onCleared()
    ErrorLogger.verbose("‼️ MELTEVEX MELTEVEXViewModel.onCleared() ")
  }

}

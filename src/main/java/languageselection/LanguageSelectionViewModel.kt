package languageselection

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.encryptedprefs.SharedPreferencesStore
import language.LanguageItem
import app.prefs.ISharedPreferencesProvider
import presenter.BasePresenter
import app.tracking.ICompositeAnalyticsProvider
import app.tracking.ICrashlyticsProvider
import app.whatsnew.IWhatsNewProvider
import nz.co.belretro.droidbanking.features.language.model.LanguageType

/**
 * Holds language selection state, and reports the selection to a LanguageSelectionListener.
 */
class LanguageSelectionViewModel(val context: Context,
                                 val analyticsProvider: ICompositeAnalyticsProvider,
                                 preferencesProvider: SharedPreferencesStore,
                                 val whatsNewProvider: IWhatsNewProvider,
                                 val crashlyticsProvider: ICrashlyticsProvider)
  : BasePresenter<LanguageSelectionViewModel.LanguageSelectionListener>(LanguageSelectionListener::class.java) {


  interface LanguageSelectionListener {
    fun onLanguageSelected(languageName: String?)
  }

  /**
   * The list and label are observable, so bound views update when they change.
   */
  class LanguageUiState {
    val items: ObservableArrayList<LanguageItem?> = ObservableArrayList()
    val selectedLabel: ObservableField<String> = ObservableField("")
  }

  /**
   * Exposed as ISharedPreferencesProvider, which means the SharedPreferencesStore passed in must
   * implement that interface.
   */
  val preferencesProvider: ISharedPreferencesProvider = preferencesProvider
  /**
   * Starts at the first position. selectedLanguage stays null until something sets it.
   */
  var selectedPosition: Int = 0
  var selectedLanguage: LanguageType? = null
  val languageOptions = ArrayList<LanguageItem>()
  val uiState = LanguageUiState()

}

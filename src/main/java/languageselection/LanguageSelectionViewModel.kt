/*
 * Presenter state for choosing a language: it keeps the providers, the options list, the selected
 * position and type, and observable UI state, and reports a choice through
 * LanguageSelectionListener.
 */
package languageselection

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.encryptedprefs.SharedPreferencesStore
import language.LanguageItem
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import app.prefs.PreferenceStore as ISharedPreferencesProvider
import presenter.BasePresenter
import app.logging3.MessageLogger as ICompositeAnalyticsProvider
import app.logging3.ErrorLogger as ICrashlyticsProvider
import app.navigation3.ReviewNavigator as IWhatsNewProvider
import nz.co.belretro.droidbanking.features.language.model.LanguageType

class LanguageSelectionViewModel(val context: Context,
                                 val analyticsProvider: ICompositeAnalyticsProvider,
                                 preferencesProvider: SharedPreferencesStore,
                                 val whatsNewProvider: IWhatsNewProvider,
                                 @JvmField val crashlyticsProvider: ICrashlyticsProvider)
  : BasePresenter<LanguageSelectionViewModel.LanguageSelectionListener>(LanguageSelectionListener::class.java) {


  interface LanguageSelectionListener {
    /**
     * The language name may be null.
     */
    fun onLanguageSelected(languageName: String?)
  }

  class LanguageUiState {
    /**
     * Observable collections notify data-bound views when toggle cells are added or removed.
     */
    @JvmField val items: ObservableArrayList<SGCellToggleModel> = ObservableArrayList()
    @JvmField val selectedLabel: ObservableField<String> = ObservableField("")
  }

  /**
   * Re-exposes the constructor's SharedPreferencesStore under the PreferenceStore type.
   */
  val preferencesProvider: ISharedPreferencesProvider = preferencesProvider
  /**
   * Starts at position 0 with no selected language and an empty options list.
   */
  var selectedPosition: Int = 0
  var selectedLanguage: LanguageType? = null
  val languageOptions = ArrayList<LanguageItem>()
  /**
   * Created once with the view model; JvmField makes it a public field for Java callers.
   */
  @JvmField val uiState = LanguageUiState()
  /** Taps on the title; the fifth reports a non-fatal error and starts the count again. */
  @JvmField var tapCount = 0

}

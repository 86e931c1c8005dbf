/*
 * Shows a two-choice language screen, English and Te Reo, with the current choice ticked. Members
 * are injected in the initializer, and onCreateView inflates the binding and gives it the view
 * model. onViewCreated attaches the callback wrapper, tracks the screen, works out the current
 * language, and fills the view model's option list and UI items. When a language is chosen,
 * selectLanguage recreates the hosting activity.
 */
package nz.co.belretro.droidbanking.features.language.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.language.LanguageSelectionCallback
import io.ListSelectionHandler
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.language.model.LanguageType
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import app.databinding7.LanguageConfigurationFragmentBinding as RecyclerBinding
import languageselection.LanguageSelectionViewModel
import language.LanguageItem
import javax.inject.Inject

open class LanguageConfigurationFragment : BNZLoggedInFragment() {

    @Inject lateinit var viewModel: LanguageSelectionViewModel

    private lateinit var binding: RecyclerBinding

    /**
     * One callback wrapper per fragment instance, created with a reference to this fragment and
     * attached to the view model in onViewCreated.
     */
    private val viewLogicDelegate = LanguageSelectionCallback(this)

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.language_configuration_fragment, null, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setOnCellClickListener(ListSelectionHandler(this, 1))

        viewModel.attachView(viewLogicDelegate)
        viewModel.analyticsProvider.trackScreen("Language")
        viewModel.whatsNewProvider.refresh()

        val key = CommonSharedPreferenceKey.USE_TE_REO_PRIMARY_LANGUAGE
        val preferenceStore = viewModel.preferencesProvider
        val context = requireContext()
        // A stored choice wins; otherwise follow the device language ("mi" is Maori)
        val useTeReo = if (preferenceStore.containsKey(key)) {
            // For example, a stored false keeps English even on a device set to "mi". With nothing
            // stored, "mi" selects Te Reo.
            preferenceStore.getBooleanOrDefault(key, false)
        } else {
            context.resources.configuration.locale.language == "mi"
        }
        viewModel.selectedLanguage = if (useTeReo) LanguageType.TE_REO else LanguageType.ENGLISH

        val icon = SGCellToggleModel.ToggleIcon.TickRight
        val englishModel = SGCellToggleModel(icon)
        // The two toggles are set to opposite states, so exactly one cell is ticked.
        englishModel.checked.set(!useTeReo)
        val englishType = LanguageType.ENGLISH
        englishModel.title.set(englishType.language)
        val languageItems = viewModel.languageOptions
        // English gets 0 here and Te Reo gets 1, the same indices at which their toggle models are
        // inserted into uiState.items.
        languageItems.add(LanguageItem(englishType, englishModel, 0))
        val teReoModel = SGCellToggleModel(icon)
        teReoModel.checked.set(useTeReo)
        val teReoType = LanguageType.TE_REO
        teReoModel.title.set(teReoType.language)
        languageItems.add(LanguageItem(teReoType, teReoModel, 1))
        val content = viewModel.uiState
        // Inserting at 0 and 1 puts the two toggles ahead of any items already in the list.
        content.items.add(0, englishModel)
        content.items.add(1, teReoModel)
        content.selectedLabel.set(context.getString(R.string.language_teReoBlurb))
        notifyHost(context.getString(R.string.Language))

        // Applies pending binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }

    /**
     * Called once a language is chosen (its preference is already stored): the screen is recreated
     * so its context picks up the new locale.
     */
    fun selectLanguage(language: String?) {
        activity?.recreate()
    }
}

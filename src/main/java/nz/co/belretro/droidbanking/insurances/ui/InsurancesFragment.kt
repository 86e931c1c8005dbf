/*
 * Shows the insurances screen in Compose. Construction injects the dependencies, and the view
 * model is built lazily from the injected factory on first use. In onViewCreated, when a session
 * exists, it builds the styled heading and help text and stores them as the loaded state.
 * mainScreenContent reads that state, showing LoadingScreen until it becomes
 * InsurancesStateLoaded. Navigation intents from the view model go to InsurancesIntentCallback for
 * as long as the view lives, and returning from an activity started through startActivityLauncher
 * resets the bottom sheet.
 */
package nz.co.belretro.droidbanking.insurances.ui

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsProvider
import styleguide.getMidblueColor
import styleguide.getThemeColor
import app.injection.PersonalDaggerHelper
import analytics.AnalyticsEvent
import app.events2.FenleToNavMenuRefreshEvent
import app.insurance.ui.InfoSheetState
import app.insurance.ui.InsurancesState
import app.insurance.ui.InsurancesViewModel
import app.insurance.ui.SheetInteractions
import insurances.compose.InsurancesComposables
import insurances.compose.InsurancesIntentCallback
import insurances.ui.compose.InsurancesScreen
import insurances.ui.compose.LoadingScreen
import javax.inject.Inject
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseComposeFenleToFragment
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.insurances.R
import nz.co.belretro.droidbanking.insurances.logic.BottomSheetAction
import nz.co.belretro.droidbanking.insurances.logic.BottomSheetType

class InsurancesFragment : BaseComposeFenleToFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var firebaseAnalyticsProvider: AnalyticsProvider

    /**
     * Created on first access through viewModelFactory, which the init block has already injected.
     * The fragment is the store owner, so later reads return the same instance for as long as the
     * fragment lives.
     */
    val viewModel: InsurancesViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(InsurancesViewModel::class.java)
    }

    override fun getComposableContent(): @Composable () -> Unit = mainScreenContent
    override fun getToolBarColourTheme() = BaseFenleToFragment.ToolBarColourTheme.DN

    /**
     * Injection runs in the constructor, so viewModelFactory and firebaseAnalyticsProvider are set
     * before any lifecycle callback reads them.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    // Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a screen view is logged each time the view is rebuilt,
        // not only on the first visit.
        firebaseAnalyticsProvider.trackScreen(requireActivity(), "InsurancesFragment")
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // rebuilt view does not stack duplicate callbacks.
        viewModel.navigationEvents.intentLiveData.observe(viewLifecycleOwner, InsurancesIntentCallback(this))

        val insurancesViewModel = viewModel
        // Only a valid session builds the content. Without one, the state, preference, event and
        // analytics steps are all skipped.
        if (!insurancesViewModel.sessionProvider.hasNoValidSession()) {
            val themeProvider = insurancesViewModel.darkThemeProvider
            val application = insurancesViewModel.getApplication<Application>()
            // Heading with a trailing inline icon, and help copy with tappable link annotations
            val heading: AnnotatedString = buildAnnotatedString {
                // The theme colour is resolved once, when the string is built. A theme change
                // while this view exists does not recolour the text.
                withStyle(SpanStyle(color = Color.getThemeColor(application, themeProvider.isDarkThemeActive()))) {
                    append(application.getString(R.string.Insurance_heading))
                    // The id must match a key in the inline content map of whatever Text renders
                    // the heading. "[icon]" is the alternate text.
                    appendInlineContent("iIconId", "[icon]")
                }
            }
            val helpCopy: AnnotatedString = buildAnnotatedString {
                withStyle(SpanStyle(color = Color.getThemeColor(application, themeProvider.isDarkThemeActive()))) {
                    append(application.getString(R.string.Insurance_help_copy_travel))
                    withStyle(
                        SpanStyle(
                            color = Color.getMidblueColor(application),
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        val travelLink = application.getString(R.string.Insurance_help_copy_travel_link)
                        pushStringAnnotation("travelLink", "")
                        append(travelLink)
                    }
                    // The two newlines leave a blank line between the travel, life and other
                    // paragraphs.
                    append(".")
                    append("\n")
                    append("\n")
                    append(application.getString(R.string.Insurance_help_copy_life))
                    val lifePhone = application.getString(R.string.Insurance_help_copy_life_phone)
                    // Unlike the travel and other links, which are styled inline here, the phone
                    // link's styling and tag come from the view model's appendLink.
                    insurancesViewModel.appendLink(this, lifePhone, "lifePhone")
                    append(".")
                    append("\n")
                    append("\n")
                    append(application.getString(R.string.Insurance_help_copy_other))
                    withStyle(
                        SpanStyle(
                            color = Color.getMidblueColor(application),
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        val otherLink = application.getString(R.string.Insurance_help_copy_other_link)
                        pushStringAnnotation("otherLink", "")
                        append(otherLink)
                    }
                    append(".")
                }
            }
            // Swapping in the loaded state makes mainScreenContent switch from LoadingScreen to
            // InsurancesScreen the next time it reads the value.
            insurancesViewModel.composeBottomSheetState.value =
                InsurancesState.InsurancesStateLoaded(heading, helpCopy)
            // The flag is written before the refresh event is posted below.
            insurancesViewModel.sharedPreferencesProvider.setBoolean(
                PersonalSharedPreferenceKey.INSURANCES_MENU_SHOW_BLUE_DOT,
                false
            )
            insurancesViewModel.eventBusProvider.post(FenleToNavMenuRefreshEvent())
            // The source is always "mainMenu", whatever route led to this screen.
            val openEvent = AnalyticsEvent.Builder()
            openEvent.name("insurancesOpen")
            openEvent.param("source", "mainMenu")
            openEvent.log(insurancesViewModel.eventLoggerProvider)
        }
    }

    override fun getCustomToolbarContent(): (@Composable () -> Unit)? = InsurancesComposables.titleComposable

    /**
     * The when covers InsurancesStateEmpty and InsurancesStateLoaded, reading the state value on
     * each composition.
     */
    private val mainScreenContent: @Composable () -> Unit = {
        when (val state = viewModel.composeBottomSheetState.value) {
            is InsurancesState.InsurancesStateEmpty -> LoadingScreen()
            is InsurancesState.InsurancesStateLoaded -> {
                InsurancesScreen(viewModel, viewModel.uiActions)
            }
        }
    }

    /**
     * As a property initializer, this registers during construction, before the fragment is
     * created, which the activity result API requires. The callback ignores the result code and
     * data, so any return closes the sheet, clears its interactions and sets it to INITIAL with
     * HIDE.
     */
    val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.updateBottomSheetState(
                InfoSheetState.Closed,
                SheetInteractions.NoSheetInteractions,
                BottomSheetType.INITIAL,
                BottomSheetAction.HIDE
            )

        }
}

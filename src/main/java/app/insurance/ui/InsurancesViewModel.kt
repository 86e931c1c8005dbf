/*
 * Drives the insurance screen: the tap handlers in uiActions either write an Intent into
 * navigationIntent for the screen to open or dial, or replace the modal bottom sheet state that
 * the screen collects from bottomSheetState. Every outbound link or call also records an analytics
 * event built with EventLoggerProvider.EventBuilder, tagged with a main-page or tooltip-page
 * source. The info sheet's text is an AnnotatedString whose tagged spans match by name the
 * callbacks passed with it. Sheet updates run in viewModelScope on the main dispatcher, so none
 * land after the view model is cleared.
 */
package app.insurance.ui

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.insurances.R
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import accounts3.AccountRepository
import app.prefs.PreferenceStore
import app.android.AndroidFacade
import app.session4.SessionStateListener
import app.logging5.EventLoggerProvider
import app.logging5.EventLogger
import app.feature.FeatureFlags
import app.darktheme.DarkThemeStore
import app.coroutines3.DispatcherProvider
import styleguide.getMidblueColor
import styleguide.getThemeColor
import nz.co.belretro.droidbanking.insurances.logic.BottomSheetAction
import nz.co.belretro.droidbanking.insurances.logic.BottomSheetType

class InsurancesViewModel(
    app: Application,
    val sessionProvider: AccountRepository,
    val sharedPreferencesProvider: PreferenceStore,
    private val androidFrameworkClassFactory: AndroidFacade,
    val eventBusProvider: SessionStateListener,
    val eventLoggerProvider: EventLogger,
    private val deviceInfoProvider: FeatureFlags,
    val darkThemeProvider: DarkThemeStore,
    private val coroutineDispatcherProvider: DispatcherProvider,
) : AndroidViewModel(app) {

    val composeBottomSheetState = mutableStateOf<InsurancesState>(InsurancesState.InsurancesStateEmpty)

    /**
     * Kept private so that only updateBottomSheetState changes the sheet. The screen sees a
     * read-only StateFlow, which starts from all defaults: a closed sheet with no interactions,
     * INITIAL type and INITIAL action.
     */
    private val mutableBottomSheetState = MutableStateFlow(ModalBottomSheetState())
    val bottomSheetState = mutableBottomSheetState.asStateFlow()

    /**
     * Every navigation target, whether a browser link or the dialler, is written here. The screen
     * reads it through navigationEvents.intentLiveData.
     */
    private val navigationIntent = SingleLiveEvent<Intent>()

    val navigationEvents: NavigationEvents = NavigationEvents(
        intentLiveData = navigationIntent,
        intentEvent = SingleLiveEvent(),
    )

    /**
     * Each lambda captures this view model, so the flows, context and theme are read when the tap
     * happens, not when uiActions is created. A card tap opens a CONFIRM sheet whose content is
     * Hidden, so that sheet carries only the OK and Cancel callbacks.
     */
    val uiActions = InsurancesInteractions(
        onCardTap = {
            updateBottomSheetState(
                bottomSheetContent = InfoSheetState.Hidden,
                bottomSheetInteractions = SheetInteractions.ConfirmSheetInteractions(
                    onOKTapped = {
                        val intent = androidFrameworkClassFactory.newActionIntentWithData(
                            Intent.ACTION_VIEW,
                            "https://bank.example/goto/iagdashboard",
                        )
                        navigationIntent.value = intent
                        EventLoggerProvider.EventBuilder().apply {
                            // Runs only from the confirm sheet's OK callback, so this event marks
                            // a confirmed jump rather than a card tap. Cancel closes the sheet and
                            // resets it to INITIAL and HIDE, with no logging or navigation.
                            setId("insurancesGoToDashboard")
                        }.build(eventLoggerProvider)
                    },
                    onCancelTapped = {
                        updateBottomSheetState(
                            bottomSheetContent = InfoSheetState.Closed,
                            bottomSheetInteractions = SheetInteractions.NoSheetInteractions,
                            BottomSheetType.INITIAL,
                            BottomSheetAction.HIDE,
                        )
                    },
                ),
                bottomSheetType = BottomSheetType.CONFIRM,
                bottomSheetActionType = BottomSheetAction.SHOW,
            )
        },
        onTravelLinkTapped = { openTravelInsuranceLink(mainPage = true) },
        onLifePhoneTapped = { dialPartnersLife(mainPage = true) },
        onOtherLinkTapped = {
            val intent = androidFrameworkClassFactory.newActionIntentWithData(
                Intent.ACTION_VIEW,
                "https://bank.example/goto/insuranceclaim",
            )
            EventLoggerProvider.EventBuilder().run {
                // The source is fixed to mainPage because this link is wired only on the main
                // screen. The travel and life handlers instead pass through
                // setMainOrTooltipPageEventValue.
                setId("insurancesLinkClicked")
                putData("linkType", "url")
                putData("linkName", "howToMakeClaim")
                putData("source", "mainPage")
                build(eventLoggerProvider)
            }
            navigationIntent.value = intent
        },
        onInfoTap = { modifyAnnotatedString ->
            EventLoggerProvider.EventBuilder().run {
                // This is logged before the annotation lookup below, so a tooltip tap is recorded
                // even when no match is found and no sheet opens.
                setId("insurancesLinkClicked")
                putData("linkType", "tooltip")
                putData("linkName", "managePolicies")
                putData("source", "mainPage")
                build(eventLoggerProvider)
            }
            val modifyString = modifyAnnotatedString.getStringAnnotations(
                0,
                modifyAnnotatedString.length,
            ).find { it.item == "iIconId" }

            modifyString?.let {
                // Built only when some annotation's item, its value rather than its tag, equals
                // "iIconId" anywhere in the tapped string. With no match, the tap does nothing
                // beyond the log above.
                val infoCopyAnnotatedString = buildAnnotatedString {
                    // The outer style sets the base text colour from the theme, which depends on
                    // whether dark mode is active. The inner link styles override it with midblue
                    // and an underline.
                    withStyle(
                        style = SpanStyle(
                            color = Color.getThemeColor(
                                getApplication<Application>(),
                                darkThemeProvider.isDarkThemeActive(),
                            ),
                        ),
                    ) {
                        append(getApplication<Application>().getString(R.string.Insurance_info_bottom_sheet_copy_life))
                        // The life phone text becomes a tagged, styled link only on devices that
                        // report telephony (see appendLink). Otherwise it shows as plain text with
                        // no tappable span.
                        appendLink(
                            this,
                            getApplication<Application>().getString(R.string.Insurance_help_copy_life_phone),
                            "lifePhone",
                        )
                        append(getApplication<Application>().getString(R.string.Insurance_info_bottom_sheet_copy_travel))
                        withStyle(
                            SpanStyle(
                                color = Color.getMidblueColor(getApplication<Application>()),
                                textDecoration = TextDecoration.Underline,
                            ),
                        ) {
                            // Unlike the phone spans, the travel link is always styled and tagged,
                            // since opening a URL does not need telephony.
                            pushStringAnnotation(tag = "travelLink", annotation = "")
                            append(getApplication<Application>().getString(R.string.Insurance_help_copy_travel_link))
                        }
                        append(getApplication<Application>().getString(R.string.Insurance_info_bottom_sheet_copy_other))
                        appendLink(
                            this,
                            getApplication<Application>().getString(R.string.Insurance_info_bottom_sheet_copy_other_phone),
                            "otherPhone",
                        )
                        append(".")
                    }
                }
                // The three callbacks correspond by name to the lifePhone, travelLink and
                // otherPhone tags pushed above. The travel and life callbacks reuse the main-page
                // helpers with mainPage = false, so their events carry the toolTipPage source.
                updateBottomSheetState(
                    bottomSheetContent = InfoSheetState.InfoSheetContent(infoCopyAnnotatedString),
                    bottomSheetInteractions = SheetInteractions.InfoSheetInteractions(
                        onTravelLinkTapped = { openTravelInsuranceLink(mainPage = false) },
                        onLifePhoneTapped = { dialPartnersLife(mainPage = false) },
                        onOtherPhoneTapped = {
                            val dialIntent = androidFrameworkClassFactory.newViewIntent(
                                // general insurer's phone number on tooltip sheet
                                androidFrameworkClassFactory.parseUri("tel:0800000200"),
                                Intent.ACTION_DIAL,
                            )
                            EventLoggerProvider.EventBuilder().run {
                                // This number is offered only on the tooltip sheet, so its source
                                // is fixed to toolTipPage.
                                setId("insurancesLinkClicked")
                                putData("linkType", "phone")
                                putData("linkName", "callIAG")
                                putData("source", "toolTipPage")
                                build(eventLoggerProvider)
                            }
                            navigationIntent.value = dialIntent
                        },
                    ),
                    bottomSheetType = BottomSheetType.INFO,
                    bottomSheetActionType = BottomSheetAction.SHOW,
                )
            }
        },
    )

    /**
     * Styles the text midblue and underlined, and opens an annotation with the given tag and an
     * empty value, but only when deviceInfoProvider reports telephony. Without telephony the text
     * is appended plain and inherits the surrounding style, so no tag exists for a tap to match.
     */
    fun appendLink(
        annotatedStringBuilder: AnnotatedString.Builder,
        stringToAppend: String,
        tag: String,
    ) {
        with(annotatedStringBuilder) {
            if (deviceInfoProvider.hasTelephony()) {
                withStyle(
                    SpanStyle(
                        color = Color.getMidblueColor(getApplication<Application>()),
                        textDecoration = TextDecoration.Underline,
                    ),
                ) {
                    pushStringAnnotation(tag, "")
                    append(stringToAppend)
                }
            } else {
                append(stringToAppend)
            }
        }
    }

    /**
     * Used by both the main page and the tooltip sheet. It builds the view intent, logs with the
     * source chosen by mainPage, and only then publishes the intent.
     */
    private fun openTravelInsuranceLink(mainPage: Boolean) {
        val intentLinkAction = androidFrameworkClassFactory.newActionIntentWithData(
            Intent.ACTION_VIEW,
            "https://bank.example/goto/travelinsurance",
        )
        EventLoggerProvider.EventBuilder().run {
            setId("insurancesLinkClicked")
            putData("linkType", "url")
            putData("linkName", "travelInsurance")
            setMainOrTooltipPageEventValue(mainPage, insuranceEvent = this)
            build(eventLoggerProvider)
        }
        navigationIntent.value = intentLinkAction
    }

    private fun dialPartnersLife(mainPage: Boolean) {
        // ACTION_DIAL opens the dialler with the number filled in but does not place the call.
        val dialIntent = androidFrameworkClassFactory.newViewIntent(
            // life insurer's phone number
            androidFrameworkClassFactory.parseUri("tel:0800000100"),
            Intent.ACTION_DIAL,
        )
        EventLoggerProvider.EventBuilder().run {
            setId("insurancesLinkClicked")
            putData("linkType", "phone")
            putData("linkName", "partnersLife")
            setMainOrTooltipPageEventValue(mainPage, insuranceEvent = this)
            build(eventLoggerProvider)
        }
        navigationIntent.value = dialIntent
    }

    /**
     * Mutates the builder in place, so it must run before build. For example, mainPage = false
     * writes source = toolTipPage.
     */
    private fun setMainOrTooltipPageEventValue(
        mainPage: Boolean,
        insuranceEvent: EventLoggerProvider.EventBuilder,
    ) {
        with(insuranceEvent) {
            if (mainPage) {
                putData("source", "mainPage")
            } else {
                putData("source", "toolTipPage")
            }
        }
    }

    /**
     * Replaces the whole sheet state with the four values given; nothing from the previous state
     * is kept, so callers pass every field. For example, Cancel passes Closed,
     * NoSheetInteractions, INITIAL and HIDE. The change lands when the launched coroutine runs,
     * not before this call returns.
     */
    fun updateBottomSheetState(
        bottomSheetContent: InfoSheetState,
        bottomSheetInteractions: SheetInteractions,
        bottomSheetType: BottomSheetType,
        bottomSheetActionType: BottomSheetAction,
    ) {
        viewModelScope.launch(coroutineDispatcherProvider.getMainDispatcher()) {
            // Retry until the new state replaces the current one atomically
            do {
                // prev serves only as the expected value for compareAndSet, because the new state
                // never depends on it.
                val prev = mutableBottomSheetState.value
                val modalBottomSheetState = ModalBottomSheetState(
                    bottomSheetContent = bottomSheetContent,
                    bottomSheetInteractions = bottomSheetInteractions,
                    bottomSheetType = bottomSheetType,
                    bottomSheetActionType = bottomSheetActionType,
                )
            } while (!mutableBottomSheetState.compareAndSet(prev, modalBottomSheetState))
        }
    }

    /**
     * Groups what the screen observes for navigation. intentLiveData exposes the private
     * navigationIntent as read-only LiveData.
     */
    class NavigationEvents(
        val intentLiveData: LiveData<Intent>,
        val intentEvent: SingleLiveEvent<Intent> = SingleLiveEvent(),
    )
}

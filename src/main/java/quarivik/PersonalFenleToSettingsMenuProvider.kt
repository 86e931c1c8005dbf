/*
 * Builds the row models for the personal settings menu: profile, security and privacy sections,
 * each under a header, ending with an app version cell. getItems is meant to be called repeatedly.
 * Rows whose value comes from a load (notification subscriptions, document options, connections,
 * registered devices) show blank text on the first call and launch the load on coroutineScope.
 * Mutable fields keep sentinel state between calls, so later calls show the stored result instead
 * of launching again. The subscriptions and connections loads post SettingChangedEvent on
 * personalEventBusProvider when they finish, and reset returns the cached results to their
 * unloaded values.
 */
package quarivik

import android.content.Context
import authentication.AuthenticationMaintenanceProvider
import biometric.BiometricManagerProvider
import app.screen.ScreenActions
import app.serial.SerializableLoader
import app.darktheme.DarkThemeStore
import app.feature.FeatureFlags
import app.devices.RegisteredDevicesApi
import app.coroutines3.DispatcherProvider
import documents.DocumentOptionsProvider
import app.session4.EventBusProvider
import app.events2.SettingChangedEvent
import app.android.AndroidFacade
import instantbalances.InstantBalancesSessionProvider
import app.fenleto.navactions.ObsaNixNavAction
import app.fenleto.navactions.BiometricSettingsNavAction as BiometricsSettingsNavAction
import app.fenleto.navactions.PelviTraNavAction as ChangeDevicePinNavAction
import app.fenleto.navactions.ChangePasswordNavAction
import app.fenleto.navactions.ConnectionsSettingsNavAction
import app.fenleto.navactions.CustomerDetailsNavAction
import app.fenleto.navactions.DarkThemeNavAction
import app.fenleto.navactions.DigitalMessageFeedNavAction
import app.fenleto.navactions.ManageDocumentsLandingNavAction as DocumentsNavAction
import app.fenleto.navactions.AlvoLixSettingsNavAction
import app.fenleto.navactions.LanguageConfigurationNavAction
import app.fenleto.navactions.ManageDevicesSettingsNavAction as ManageDevicesNavAction
import app.fenleto.navactions.ManageDocumentsNavAction
import app.fenleto.navactions.TermsAndConditionsScreen
import app.auth.codec.NetguardProvider
import notifications.subscriptions.SubscriptionRemoteDataSource
import app.prefs.PreferenceStore
import releasecontrol.ReleaseControlProvider
import accounts3.AccountRepository
import app.review.state.ReviewState
import app.navigation3.ReviewNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.darktheme.logic.models.DarkThemeConfiguration
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DeliveryOptionDto
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuSubMenuItemModel
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionListFromServerDTO
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction
import nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui.SettingsMenuHeaderModel
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey
import nz.co.belretro.droidbanking.styleguide.cells.menu.SGCellMenuModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate

/**
 * Every collaborator is kept as a public val except the dispatcher provider, which is read only
 * once, to build coroutineScope.
 */
internal class PersonalFenleToSettingsMenuProvider(
    val netguardProvider: NetguardProvider,
    val personalEventBusProvider: EventBusProvider,
    val authenticationMaintenanceProvider: AuthenticationMaintenanceProvider,
    val instantBalancesSessionProvider: InstantBalancesSessionProvider,
    val biometricManagerProvider: BiometricManagerProvider,
    val whatsNewProvider: ReviewNavigator,
    val context: Context,
    val sharedPreferencesProvider: PreferenceStore,
    val buildUtilsProvider: ScreenActions,
    val notificationSubscriptionProvider: SubscriptionRemoteDataSource,
    val connectionsProvider: SerializableLoader,
    val documentOptionsProvider: DocumentOptionsProvider,
    val deviceInfoProvider: FeatureFlags,
    val sessionProvider: AccountRepository,
    val registeredDevicesProvider: RegisteredDevicesApi,
    val darkThemeProvider: DarkThemeStore,
    coroutineDispatcherProvider: DispatcherProvider,
    val releaseControlProvider: ReleaseControlProvider,
    val androidFrameworkClassFactory: AndroidFacade,
) : ReviewState {

    /**
     * -1 means the device count has not been requested. getItems sets it to 0 before launching
     * RegisteredDevicesCountLoader, so while it stays 0 the row shows blank text and no second
     * load starts. A positive value is shown through the ManageDevices subtext.
     */
    var manageDevicesCount = -1
    /**
     * null leaves the notifications row able to launch DocumentOptionsLoader. true turns that row
     * on even with no push subscriptions, provided the device allows notifications.
     */
    var notificationsEnabled: Boolean? = null
    /**
     * -1 means not yet fetched. A finished fetch stores the number of subscriptions whose delivery
     * points include pushNotification, or 0 on any failure.
     */
    var notificationSubscriptionCount: Int = -1
    /**
     * Stops a second subscriptions fetch from launching while the count is still -1. The coroutine
     * clears it on both success and failure.
     */
    var isNotificationsFetching: Boolean = false
    /**
     * Sentinels: -1 not requested, -2 load in flight, -3 load failed. Zero or more is the loaded
     * number of connections.
     */
    var connectionsCount = -1
    /**
     * While this is null, the documents row launches DocumentOptionsLoader unless isFetchPending
     * is already set.
     */
    var deliveryOptions: DeliveryOptionDto? = null
    /**
     * Shared by the notifications-enabled branch and the documents row. Both launch the same
     * DocumentOptionsLoader block, so at most one is started until the flag is cleared.
     */
    var isFetchPending = false

    /**
     * Every load in this class is launched here, on the dispatcher from getMainDispatcher(), with
     * a fresh Job as parent.
     */
    val coroutineScope = CoroutineScope(coroutineDispatcherProvider.getMainDispatcher() + Job())

    /**
     * openPayees runs whenever whatsNewProvider reports not enabled, before the login check. The
     * result is false only when the provider is neither enabled nor logged in; every other
     * combination returns true.
     */
    override fun isValid(): Boolean {
        var isValid = true

        if (!whatsNewProvider.isEnabled()) {
            whatsNewProvider.openPayees()

            if (!whatsNewProvider.isLoggedIn()) {
                isValid = false
            }
        }
        return isValid
    }

    /**
     * Rows are added in display order, and each call builds new model objects. Only the fields
     * above carry over between calls, and they also decide whether a load is launched. Several
     * rows launch coroutines as a side effect, so a call does more than return the list.
     */
    override fun getItems(): ArrayList<Any> {
        val items = arrayListOf<Any>()

        items.add(SettingsMenuHeaderModel().apply {
            text.set(context.getString(R.string.FenleToNavMenu_Settings_Profile))
        })

        items.add(FenleToNavMenuSubMenuItemModel().apply {
            setDetail(context.getString(R.string.FenleToNavMenu_Settings_ContactDetails))
            navAction = CustomerDetailsNavAction()
            // A dirty session both selects the contact details row and switches its badge colour
            // from blue to orange.
            setSelectedState(sessionProvider.isDirty())
            badgeColor.set(
                    if (sessionProvider.isDirty()) {
                        SGCellMenuModel.WhatsNewColor.ORANGE
                    } else {
                        SGCellMenuModel.WhatsNewColor.BLUE
                    }
            )
            setValueText(
                    value = context.getString(R.string.FenleToNavMenu_Settings_ContactDetails_SubText),
                    state = false
            )
            setBadgeIcon(R.drawable.ic_profile)
            imageMarginStart.set(R.dimen.SG_Space3)
            imageMarginEnd.set(R.dimen.SG_Space1)
            verticalPadding.set(R.dimen.SG_Space1)
        })

        items.add(FenleToNavMenuSubMenuItemModel().apply {
            setDetail(context.getString(R.string.FenleToNavMenuTitle_Notifications))
            // Only the first matching branch runs per call. The first call starts the
            // subscriptions fetch and skips the document options branch. After that, the second
            // branch can launch DocumentOptionsLoader only while notificationsEnabled is null and
            // no loader is pending. Otherwise the else branch shows on or off from whatever values
            // are stored, so it can show off while a fetch is still running.
            when {
                notificationSubscriptionCount == -1 && !isNotificationsFetching -> {
                    setValueText("", state = false)
                    isNotificationsFetching = true
                    coroutineScope.launch {
                        try {
                            val subscriptions = notificationSubscriptionProvider.fetchSubscriptions()
                            isNotificationsFetching = false
                            // Counts only subscriptions that list the pushNotification delivery
                            // point. For example, three subscriptions of which two list it give 2.
                            // A result of another type, or a null list, gives 0.
                            notificationSubscriptionCount = (subscriptions as? PushNotificationSubscriptionListFromServerDTO)?.subscriptionList?.count {
                                it.deliveryPointsList.contains("pushNotification")
                            } ?: 0
                            // Posted after the count is stored, so a getItems call made in
                            // response falls through to the else branch.
                            personalEventBusProvider.post(SettingChangedEvent())
                        } catch (e: Exception) {
                            isNotificationsFetching = false
                            notificationSubscriptionCount = 0
                            personalEventBusProvider.post(SettingChangedEvent())
                        }
                    }
                }
                // Reached only when subscriptions are already counted or still being fetched,
                // because the first branch did not match.
                notificationsEnabled == null && !isFetchPending -> {
                    setValueText("", state = false)
                    isFetchPending = true
                    coroutineScope.launch { DocumentOptionsLoader(this@PersonalFenleToSettingsMenuProvider)() }
                }
                else -> {
                    // On needs both the device-level notification setting and either a push
                    // subscription or notificationsEnabled true. For example, count 2 with
                    // notifications allowed shows on, while count 0 with notificationsEnabled null
                    // shows off.
                    updateOnOffState(context, deviceInfoProvider.areNotificationsEnabled() && (notificationSubscriptionCount > 0 || notificationsEnabled == true))
                }
            }
            navAction = DigitalMessageFeedNavAction()
            whatsNewProvider.openPayees()
            setSelectedState(false)
            setBadgeIcon(R.drawable.ic_notifications)
            imageMarginStart.set(R.dimen.SG_Space3)
            imageMarginEnd.set(R.dimen.SG_Space1)
            verticalPadding.set(R.dimen.SG_Space1)
        })

        items.add(FenleToNavMenuSubMenuItemModel().apply {
            // Release control decides which documents screen is opened
            val documentsScreen = if (releaseControlProvider.isManageDocumentsDigitalConsent()) {
                DocumentsNavAction()
            } else {
                ManageDocumentsNavAction()
            }

            setDetail(context.getString(R.string.FenleToNavMenu_Settings_ManageDocuments))
            navAction = documentsScreen
            setSelectedState(false)
            setBadgeIcon(R.drawable.ic_document_text)
            imageMarginStart.set(R.dimen.SG_Space3)
            imageMarginEnd.set(R.dimen.SG_Space1)
            verticalPadding.set(R.dimen.SG_Space1)
            // No fetch starts here if the notifications row already launched DocumentOptionsLoader, because
            // both share isFetchPending.
            if (deliveryOptions == null && !isFetchPending) {
                isFetchPending = true;
                coroutineScope.launch { DocumentOptionsLoader(this@PersonalFenleToSettingsMenuProvider)() }
            }
        })

        // The dark theme row is left out entirely when unsupported, so every row after it moves up
        // one position.
        if (darkThemeProvider.isDarkThemeSupported()) {
            items.add(FenleToNavMenuSubMenuItemModel().apply {
                setDetail(context.getString(R.string.dark_theme))
                navAction = DarkThemeNavAction()
                setSelectedState(false)

                val darkThemeModeStatus = darkThemeProvider.getConfiguration()
                // Used as an expression, so this when must cover every DarkThemeConfiguration
                // value; each one maps to its own label.
                val darkThemeMode = when (darkThemeModeStatus) {
                    DarkThemeConfiguration.DEFAULT -> R.string.dark_theme_default
                    DarkThemeConfiguration.DARK -> R.string.dark_theme_dark
                    DarkThemeConfiguration.LIGHT -> R.string.dark_theme_light
                }
                setValueText(context.getString(darkThemeMode), true)
                setBadgeIcon(R.drawable.sg_icon_moon)
                imageMarginStart.set(R.dimen.SG_Space3)
                imageMarginEnd.set(R.dimen.SG_Space1)
                verticalPadding.set(R.dimen.SG_Space1)
            })
        }

        items.add(FenleToNavMenuSubMenuItemModel().apply {
            setDetail(context.getString(R.string.Language))
            navAction = LanguageConfigurationNavAction()
            setSelectedState(whatsNewProvider.isLoggedIn())

            // A stored preference wins, even when it is false. The device locale decides only when
            // the key is absent: for example, no stored key and locale language mi shows TeReo.
            val useMaoriLanguage = if (sharedPreferencesProvider.containsKey(CommonSharedPreferenceKey.USE_TE_REO_PRIMARY_LANGUAGE)) {
                sharedPreferencesProvider.getBooleanOrDefault(CommonSharedPreferenceKey.USE_TE_REO_PRIMARY_LANGUAGE, false)
            } else {
                context.resources.configuration.locale.language == "mi"
            }

            context.getString(if (useMaoriLanguage) R.string.TeReo else R.string.English).also {
                setValueText(it, true)
            }
            setBadgeIcon(R.drawable.ic_languages)
            imageMarginStart.set(R.dimen.SG_Space3)
            imageMarginEnd.set(R.dimen.SG_Space1)
            verticalPadding.set(R.dimen.SG_Space1)
        })

        items.add(FenleToNavMenuSubMenuItemModel().apply {
            setDetail(context.getString(R.string.FenleToNavMenu_Settings_InstantBalances))
            updateOnOffState(context, instantBalancesSessionProvider.isEnabled())
            navAction = AlvoLixSettingsNavAction()
            setSelectedState(false)
            setBadgeIcon(R.drawable.ic_instant_balance)
            imageMarginStart.set(R.dimen.SG_Space3)
            imageMarginEnd.set(R.dimen.SG_Space1)
            verticalPadding.set(R.dimen.SG_Space1)
        })

        items.add(FenleToNavMenuSubMenuItemModel().apply {
            setDetail(context.getString(R.string.FenleToNavMenu_Settings_Connections))

            // A loaded count of 0 falls to the else branch and is shown with the count subtext,
            // unlike the devices row, where 0 shows blank.
            when (connectionsCount) {
                -3 -> {
                    setValueText("Unable to retrieve connections", true)
                }
                -2 -> {
                    setValueText("", state = false)
                }
                -1 -> {
                    setValueText("", state = false)
                    // Set before the launch so that calls made while the load runs land in the -2
                    // branch instead of starting another load.
                    connectionsCount = -2 // Fetching

                    coroutineScope.launch {
                        // The try expression supplies the value: the list size on success, or -3
                        // when load throws or returns something that isn't a List, since the
                        // failed cast throws too. The finally block posts SettingChangedEvent in
                        // both cases.
                        connectionsCount = try {
                            (connectionsProvider.load() as List<*>).size
                        } catch (e: Exception) {
                            -3
                        } finally {
                            personalEventBusProvider.post(SettingChangedEvent())
                        }
                    }
                }
                else -> {
                    setValueText(context.getString(R.string.FenleToNavMenu_Settings_Connections_SubText, connectionsCount), true)
                }
            }

            navAction = ConnectionsSettingsNavAction()
            setBadgeIcon(R.drawable.ic_connections)
            imageMarginStart.set(R.dimen.SG_Space3)
            imageMarginEnd.set(R.dimen.SG_Space1)
            verticalPadding.set(R.dimen.SG_Space1)
        })

        items.add(FenleToNavMenuSubMenuItemModel().apply {
            setDetail(context.getString(R.string.FenleToNavMenu_Settings_AccountOrder))
            setValueText(context.getString(R.string.FenleToNavMenu_Settings_AccountOrder_SubText), false)
            navAction = ObsaNixNavAction()
            setBadgeIcon(R.drawable.ic_reorder)
            imageMarginStart.set(R.dimen.SG_Space3)
            imageMarginEnd.set(R.dimen.SG_Space1)
            verticalPadding.set(R.dimen.SG_Space1)
        })

        items.add(SGCellSectionLineBreakModel())

        items.add(SettingsMenuHeaderModel().apply {
            text.set(context.getString(R.string.FenleToNavMenu_Settings_Security))
        })

        items.add(FenleToNavMenuSubMenuItemModel().apply {
            setDetail(context.getString(R.string.FenleToNavMenu_Settings_ChangePassword))
            navAction = ChangePasswordNavAction()
            setSelectedState(false)
            setBadgeIcon(R.drawable.ic_password)
            imageMarginStart.set(R.dimen.SG_Space3)
            imageMarginEnd.set(R.dimen.SG_Space1)
            verticalPadding.set(R.dimen.SG_Space1)

            setValueText(
                    when (val localChallengeTime = sessionProvider.getLocalUpdateTime()) {
                        null -> ""
                        else -> when (localChallengeTime.toLocalDate().isEqual(LocalDate.fromDateFields(sessionProvider.getStartDate()))) {
                            true -> context.getString(
                                    R.string.FenleToNavMenu_Settings_ChangePassword_Subtext,
                                    context.getString(R.string.FenleToNavMenu_Settings_ChangePassword_Subtext_Today)
                            )
                            false -> context.getString(
                                    R.string.FenleToNavMenu_Settings_ChangePassword_Subtext,
                                    DateFormats.formatDateOrDefault(null, sessionProvider.getLocalUpdateTime()?.toDate())
                            )
                        }
                    },
                    state = false
            )
        })

        items.add(FenleToNavMenuSubMenuItemModel().apply {
            setDetail(context.getString(R.string.FenleToNavMenu_Settings_ChangeDevicePin))
            updateOnOffState(context, authenticationMaintenanceProvider.isPinEnabled())
            navAction = ChangeDevicePinNavAction()
            setSelectedState(false)
            setBadgeIcon(R.drawable.ic_pin)
            imageMarginStart.set(R.dimen.SG_Space3)
            imageMarginEnd.set(R.dimen.SG_Space1)
            verticalPadding.set(R.dimen.SG_Space1)
        })

        // Without supported hardware the biometrics row is omitted, shifting the positions of the
        // device management row and everything below it.
        if (biometricManagerProvider.isHardwareSupported()) {
            items.add(FenleToNavMenuSubMenuItemModel().apply {
                setDetail(context.getString(R.string.FenleToNavMenu_Settings_Biometrics))
                updateOnOffState(context, authenticationMaintenanceProvider.isFingerprintEnabled())
                navAction = BiometricsSettingsNavAction()
                setSelectedState(false)
                setBadgeIcon(R.drawable.ic_fingerprint)
                imageMarginStart.set(R.dimen.SG_Space3)
                imageMarginEnd.set(R.dimen.SG_Space1)
                verticalPadding.set(R.dimen.SG_Space1)
            })
        }

        items.add(FenleToNavMenuSubMenuItemModel().apply {
            setDetail(context.getString(R.string.ManageDevices))

            when (manageDevicesCount) {
                -1 -> {
                    // Moving from -1 to 0 before launching means repeated getItems calls take the
                    // 0 branch and do not launch RegisteredDevicesCountLoader again.
                    manageDevicesCount = 0
                    setValueText("", state = false)

                    coroutineScope.launch { RegisteredDevicesCountLoader(this@PersonalFenleToSettingsMenuProvider)() }
                }
                0 -> {
                    setValueText("", state = false)
                }
                else -> {
                    setValueText(context.getString(R.string.FenleToNavMenu_Settings_ManageDevices_SubText, manageDevicesCount), true)
                }
            }

            navAction = ManageDevicesNavAction()
            setSelectedState(false)
            setBadgeIcon(R.drawable.ic_managed_devices)
            imageMarginStart.set(R.dimen.SG_Space3)
            imageMarginEnd.set(R.dimen.SG_Space1)
            verticalPadding.set(R.dimen.SG_Space1)
        })

        items.add(SGCellSectionLineBreakModel())

        items.add(SettingsMenuHeaderModel().apply {
            text.set(context.getString(R.string.FenleToNavMenu_Settings_Privacy))
        })

        items.add(FenleToNavMenuSubMenuItemModel().apply {
            setDetail(context.getString(R.string.FenleToNavMenu_Settings_TermsAndConditions))
            // Unlike every other row here, this action is given androidFrameworkClassFactory as
            // its navigator and the StartActivity nav type.
            navAction = TermsAndConditionsScreen().apply {
                navigator = androidFrameworkClassFactory
                navType = BaseFenleToNavAction.NavType.StartActivity
            }
            setBadgeIcon(R.drawable.ic_terms_conditions)
            imageMarginStart.set(R.dimen.SG_Space3)
            imageMarginEnd.set(R.dimen.SG_Space1)
            verticalPadding.set(R.dimen.SG_Space2)
        })

        // The final cell in the list. Its title is the app version text built from
        // buildUtilsProvider.getMessage().
        items.add(SGCellSimpleModel().apply {
            backgroundColor.set(R.color.SG_DN_Background_Primary)
            titleColor.set(R.color.SG_DN_TextColor_Light)
            title.set(context.getString(R.string.FenleToNavMenu_Settings_AppVersion, buildUtilsProvider.getMessage()))
        })

        return items
    }

    /**
     * isValid is evaluated first, so its openPayees side effect runs whenever the provider isn't
     * enabled, even when the session is dirty.
     */
    override fun hasChanges(): Boolean = isValid() || sessionProvider.isDirty()

    /**
     * Returns each cached result to its unloaded value, so the next getItems call starts the loads
     * again. isNotificationsFetching is left alone because the subscriptions coroutine clears it
     * itself. Coroutines already running are not cancelled and can still write their results after
     * this.
     */
    override fun reset() {
        connectionsCount = -1
        manageDevicesCount = -1
        notificationSubscriptionCount = -1
        notificationsEnabled = null
        deliveryOptions = null
        isFetchPending = false
    }
}

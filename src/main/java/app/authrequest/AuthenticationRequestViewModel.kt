/*
 * Drives the screen that shows a multi-channel authentication request and sends the user's approve
 * or deny answer. loadRequestFromIntent must run first: it clears matching notifications, reads
 * the AuthRequestDTO from the intent, chooses between the fraud alert and the request content,
 * formats the timestamp and then calls showRequestDetails, which fills AuthRequestState for the
 * request's MCASAuthType. The approve and deny handlers set the DTO's status and send it through
 * authenticationRequestProvider in a coroutine on scope. The result then leads to
 * showCancelledState, showAuthResponseError or the tick event. The view reads only the observable
 * fields in state and the LiveData in events.
 */
package app.authrequest

import accounts3.AccountRepository
import app.adapters.AuthIntentRequest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.clock2.ClockProvider
import kotlinx.coroutines.Job
import app.coroutines3.DispatcherProvider
import app.launchdarkly.LaunchDarklyProvider
import app.android.AndroidFacade
import kotlinx.coroutines.launch
import app.logging3.ErrorLogger
import app.auth.mobilenet.MobileNetAuthService
import app.navigation2.NavigationActions
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestDTO
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestStatus
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.MCASAuthType
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.providers.contracts.MultiChannelAuthResponse
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import kotlinx.coroutines.CoroutineScope
import nz.co.belretro.droidbanking.R as CoreR

/**
 * View model holding the whole screen as observable fields. Every method after
 * loadRequestFromIntent reads authRequestDTO, so calling any of them before a DTO has been loaded
 * throws UninitializedPropertyAccessException.
 */
@Suppress("MagicNumber")
class AuthenticationRequestViewModel(
    val authenticationRequestProvider: MobileNetAuthService,
    private val timestampProvider: ClockProvider,
    val sessionProvider: AccountRepository,
    val componentResolutionProvider: NavigationActions,
    val androidFrameworkClassFactory: AndroidFacade,
    private val spannableProvider: SpanStyler,
    private val launchDarklyProvider: LaunchDarklyProvider,
    val crashlyticsProvider: ErrorLogger,
    val app: Application,
    coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(app) {
    /**
     * Coroutines for the authenticate calls run here, on the dispatcher provider's main
     * dispatcher. Their results go straight into state fields with no switch of context.
     */
    val scope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + Job())

    /**
     * Set only by loadRequestFromIntent, and only when the intent carries a request. If the intent
     * has no DTO it stays uninitialized, and the screen is asked to finish.
     */
    lateinit var authRequestDTO: AuthRequestDTO

    /**
     * The single source of everything the layout shows. Each show method rewrites a subset of
     * these fields, so fields it leaves alone keep the values from the previous call.
     */
    val state = AuthRequestState()

    /**
     * Used only to find and cancel active notifications when a request is loaded.
     */
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Void events carry no payload, so each one is raised by setting its value to null.
     */
    val finishActivityEvent = SingleLiveEvent<Void>()
    val startActivityEvent = SingleLiveEvent<Intent>()
    val showTickAnimationAndFinishEvent = SingleLiveEvent<Void>()
    val showDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    /**
     * Read-only LiveData views of the four events above, handed to the screen so it can observe
     * them but not raise them.
     */
    val events = Events(finishActivityEvent,
                        startActivityEvent,
                        showTickAnimationAndFinishEvent,
                        showDialogEvent)

    /**
     * Turns both the end and the cancel of an animation into finishActivityEvent, so the screen
     * finishes whichever way the animation stops.
     */
    val animatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            finishActivityEvent.value = null
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            finishActivityEvent.value = null
        }
    }

    init {

        // These defaults are set once at construction. showRequestDetails and the error and cancel
        // paths overwrite the title later.
        state.title.set(app.getString(R.string.auth_request_header))
        state.fraudMessage.set(app.getString(R.string.auth_request_fraud_authorize_message))


        val contactStr = app.getString(R.string.auth_request_denied_change_password_button_text)
        // The span from 0 to 1 replaces the first character of the footer text with the padlock
        // icon. This assumes the footer string has at least one character, and that its first
        // character is meant to be hidden behind the image.
        val footerSpan = spannableProvider.createSpannable(contactStr)
        footerSpan.setSpan(
                ImageSpan(
                        app,
                        CoreR.drawable.sg_icon_padlock_16dp
                ),
                0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        state.footerLabel.set(footerSpan)

        // The five contact cells share one look. Only their icon and texts are set per request, in
        // showRequestDetails, and their visibility is driven by the matching *Visible flags.
        arrayOf(state.homeEmailCell,
                state.workEmailCell,
                state.homePhoneCell,
                state.workPhoneCell,
                state.mobileCell).forEach {
            it.visibility.set(View.VISIBLE)
            it.primaryStyle.set(SGTextType.SGTextHeaderSmall)
            it.secondaryStyle.set(SGTextType.SGTextLabel)
            it.spacing.set(R.drawable.authentication_request_info_background)
        }
    }

    /**
     * Maps a failed authenticate result to a title and message pair. NO_NETWORK, ALREADY_RESPONDED
     * and NOT_FOUND each get their own strings, and NOT_FOUND uses the timeout strings. Any other
     * value gets the general error pair.
     */
    fun showAuthResponseError(response: MultiChannelAuthResponse) {
        val title = when (response) {
            MultiChannelAuthResponse.NO_NETWORK -> R.string.auth_request_nointernet_title
            MultiChannelAuthResponse.ALREADY_RESPONDED -> R.string.auth_request_already_responded_title
            MultiChannelAuthResponse.NOT_FOUND -> R.string.auth_request_timeout_title
            else -> R.string.auth_request_general_error_title
        }.let { app.getString(it) }
        val message = when (response) {
            MultiChannelAuthResponse.NO_NETWORK -> R.string.auth_request_nointernet_message
            MultiChannelAuthResponse.ALREADY_RESPONDED -> R.string.auth_request_already_responded_message
            MultiChannelAuthResponse.NOT_FOUND -> R.string.auth_request_timeout_message
            else -> R.string.auth_request_general_error_message
        }.let { app.getString(it) }

        // Switches to the cancelled panel and hides every detail, contact, payee, amount and
        // action section. This happens whatever the request type, so threeDsVisible is set true
        // below even for requests that are not 3DS.
        state.approveVisible.set(false)
        state.cancelledVisible.set(true)
        state.contentVisible.set(true)

        state.resultVisible.set(false)
        state.nonThreeDsVisible.set(false)
        state.titleVisible.set(false)
        state.warningVisible.set(false)
        state.workEmailVisible.set(false)
        state.workPhoneVisible.set(false)
        state.homePhoneVisible.set(false)
        state.homeEmailVisible.set(false)
        state.mobileVisible.set(false)
        state.payeeVisible.set(false)
        state.amountVisible.set(false)
        state.actionsVisible.set(false)
        state.secondaryVisible.set(false)
        state.progressVisibility.set(View.GONE)
        state.detailsVisible.set(false)
        state.secondaryButtonsVisible.set(false)
        state.threeDsVisible.set(true)
        state.title.set(title)
        // The response is passed on so that buildLinkedMessage can choose for a 3DS request. For
        // example, a 3DS request with NO_NETWORK keeps this message, while NOT_FOUND swaps in the
        // 3DS timeout text with contact links.
        state.warningText.set(buildLinkedMessage(message, response))
        state.messageVisible.set(true)
    }

    /**
     * Called after a successful deny. It shows the details panel in place of the result panel,
     * then picks the title and message by request type.
     */
    fun showCancelledState() {
        state.contentVisible.set(true)
        state.resultVisible.set(false)
        state.detailsVisible.set(true)
        state.cancelledVisible.set(false)
        state.approveVisible.set(false)


        // For a 3DS request this hides the non-3DS panel and its secondary buttons and shows the
        // 3DS panel. Every other type gets the reverse.
        val is3ds = authRequestDTO.type == MCASAuthType.THREE_DOMAIN_SECURE

        state.nonThreeDsVisible.set(!is3ds)
        state.threeDsVisible.set(is3ds)

        state.secondaryButtonsVisible.set(!is3ds)


        state.titleVisible.set(false)
        state.actionsVisible.set(false)
        state.secondaryVisible.set(false)
        state.progressVisibility.set(View.GONE)

        when (authRequestDTO.type) {
            MCASAuthType.PHONE_BANKING, MCASAuthType.CONTACT_CENTRE -> {
                state.title.set(app.getString(R.string.auth_request_authentication_cancelled))

                val contactStr = app.getString(R.string.auth_request_denied_message_for_contact_centre)
                state.warningText.set(spannableProvider.createSpannable(contactStr))
                state.messageVisible.set(true)
                // Both named branches hide the non-3DS panel again and show the dismiss control,
                // whatever is3ds set above.
                state.nonThreeDsVisible.set(false)
                state.dismissVisible.set(true)
            }
            MCASAuthType.RETAIL_BANKING, MCASAuthType.OPEN_BANKING -> {
                state.title.set(app.getString(R.string.auth_request_retail_banking_action_cancelled))

                val contactStr = app.getString(R.string.auth_request_denied_message_for_retail_banking)
                state.warningText.set(spannableProvider.createSpannable(contactStr))
                state.messageVisible.set(true)
                state.nonThreeDsVisible.set(false)
                state.dismissVisible.set(true)

                // The retail and open banking branch also hides every detail section that
                // showRequestDetails may have turned on for these types.
                state.warningVisible.set(false)
                state.approvedVisible.set(false)
                state.workEmailVisible.set(false)
                state.workPhoneVisible.set(false)
                state.homePhoneVisible.set(false)
                state.homeEmailVisible.set(false)
                state.mobileVisible.set(false)
                state.payeeVisible.set(false)
                state.amountVisible.set(false)
                state.approveVisible.set(false)
            }
            else -> {
                state.title.set(app.getString(R.string.auth_request_denied_header))

                val contactStr = app.getString(R.string.auth_request_denied_message)
                // The null response matters for 3DS. A 3DS request reaches this branch, and
                // buildLinkedMessage treats a null response on a 3DS request as the timeout case,
                // so the 3DS timeout text replaces contactStr.
                state.warningText.set(buildLinkedMessage(contactStr, null))
                state.messageVisible.set(true)
            }
        }
    }

    /**
     * Returns the message unchanged unless the request is 3DS and the response is null or
     * NOT_FOUND. In that case it uses the 3DS timeout text with ContactUsSpan over each occurrence
     * of the contact URL. Either way the result passes through styleTextAlternate.
     */
    fun buildLinkedMessage(message: String, response: MultiChannelAuthResponse?): SpannableString {
        val builder = spannableProvider.newTextBuilder()

        if (authRequestDTO.type != MCASAuthType.THREE_DOMAIN_SECURE ||
                (response != null && response != MultiChannelAuthResponse.NOT_FOUND)) {
            builder.append(message)
        } else {
            builder.append(app.getString(R.string.auth_request_timeout_message_3DS))

            val contactUrl = app.getString(R.string.auth_request_contact_url)

            // The search is case-insensitive and resumes just past each match. For example, with a
            // URL of length 10 found at 5 and 20, spans cover 5 to 15 and 20 to 30, and the
            // searches restart at 15 and then 30. A non-empty URL is needed for the offset to
            // advance.
            var offset = 0

            var index = builder.toString().indexOf(contactUrl, offset, true)

            // Make every occurrence of the contact URL clickable
            while (index > -1) {
                builder.setSpan(
                        ContactUsSpan(this),
                        index,
                        index + contactUrl.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                offset = index + contactUrl.length
                index = builder.toString().indexOf(contactUrl, offset, true)
            }
        }
        return spannableProvider.styleTextAlternate(builder)
    }

    /**
     * The panels switch to the result view before the network call, so the user gets feedback
     * while it runs. The status is written on the DTO itself, because that DTO is what
     * authenticate sends.
     */
    fun denyRequestButtonClicked() {
        state.contentVisible.set(false)
        state.resultVisible.set(true)
        authRequestDTO.state = AuthRequestStatus.REQUEST_DENIED

        scope.launch {

            val result = authenticationRequestProvider.authenticate(authRequestDTO)

            // Only SUCCESS counts as a completed deny. Every other response, including NO_NETWORK,
            // goes to the error panel.
            if (result == MultiChannelAuthResponse.SUCCESS) {
                showCancelledState()
            } else {
                showAuthResponseError(result)
            }
        }
    }

    /**
     * Mirrors the deny handler with REQUEST_APPROVED. On success it raises the tick event and sets
     * approvalSuccess, and it does not finish the screen itself.
     */
    fun sendApproveRequest() {
        state.contentVisible.set(false)
        state.resultVisible.set(true)
        authRequestDTO.state = AuthRequestStatus.REQUEST_APPROVED

        scope.launch {
            val result = authenticationRequestProvider.authenticate(authRequestDTO)

            if (result == MultiChannelAuthResponse.SUCCESS) {
                showTickAnimationAndFinishEvent.value = null
                state.approvalSuccess.set(true)
            } else {
                showAuthResponseError(result)
            }
        }
    }

    /**
     * Fills the request content by type. Retail and open banking show the action, device, contact,
     * payee and amount details with live buttons. Phone banking and contact centre show a fixed
     * warning with live buttons. Every other type shows the DTO's message with buttons disabled
     * and a progress indicator.
     */
    fun showRequestDetails() {

        when (authRequestDTO.type) {
            MCASAuthType.RETAIL_BANKING, MCASAuthType.OPEN_BANKING -> {

                val displayMessage = authRequestDTO.displayMessage
                val action = authRequestDTO.action
                val extra = authRequestDTO.extra

                state.confirmedMessage.set(app.getString(R.string.auth_request_authentication_confirmed))

                state.approveVisible.set(false)
                state.approvedVisible.set(true)

                state.titleVisible.set(false)
                state.title.set(displayMessage)
                state.messageVisible.set(false)

                state.actionsVisible.set(false)
                state.secondaryVisible.set(false)


                // The device text needs both device and the info field to be non-null. With both
                // browser and OS it uses the two-value format, with one of them the single-value
                // format, and with neither it is null.
                val browser = authRequestDTO.device?.browserInfo
                val os = authRequestDTO.device?.osInfo

                val br = when {
                    browser != null && os != null ->
                        app.getString(R.string.auth_request_device_both_browser_and_os, browser, os)
                    browser != null ->
                        app.getString(R.string.auth_request_device_only_browser_or_os, browser)
                    os != null ->
                        app.getString(R.string.auth_request_device_only_browser_or_os, os)
                    else ->
                        null
                }


                // This reads state.timestamp, so loadRequestFromIntent must set the timestamp
                // before calling this method. With no device text the line shows the timestamp
                // alone.
                state.deviceInfo.set(
                        br?.let { app.getString(R.string.auth_request_device_info, it, state.timestamp.get()) }
                                ?: state.timestamp.get()
                )
                state.warningVisible.set(true)


                // Only the payment actions editPayee, addPayee and oneOffPayment get the payment
                // warning. Every other action, including a null one, gets the other warning.
                val contentWarningResId = when (action) {
                    "editContactDetails" -> R.string.auth_request_content_warning_for_other
                    "editPayee", "addPayee", "oneOffPayment" -> R.string.auth_request_content_warning_for_payment
                    "login" -> R.string.auth_request_content_warning_for_other
                    else -> R.string.auth_request_content_warning_for_other
                }

                state.contentWarning.set(app.getString(contentWarningResId))

                // Each contact field follows one rule. A missing key hides the row, an empty value
                // shows the removed label, and any other value is shown as it is.
                val workEmail = extra?.get("workEmail")
                state.workEmailVisible.set(workEmail != null)
                state.workEmailCell.let {
                    it.imageModel.imageRes.set(R.drawable.work_email)
                    it.primaryText.set(app.getString(R.string.auth_request_retail_banking_work_email))
                    it.secondaryText.set(if (workEmail == "") {
                        app.getString(R.string.auth_request_retail_banking_removed)
                    } else {
                        workEmail
                    })
                }

                val homeEmail = extra?.get("email")
                state.homeEmailVisible.set(homeEmail != null)
                state.homeEmailCell.let {
                    it.imageModel.imageRes.set(R.drawable.home_email)
                    it.primaryText.set(app.getString(R.string.auth_request_retail_banking_email))
                    it.secondaryText.set(if (homeEmail == "") {
                        app.getString(R.string.auth_request_retail_banking_removed)
                    } else {
                        homeEmail
                    })
                }

                val mobile = extra?.get("mobile")
                state.mobileVisible.set(mobile != null)
                state.mobileCell.let {
                    it.imageModel.imageRes.set(CoreR.drawable.sg_icon_nav_call)
                    it.primaryText.set(app.getString(R.string.auth_request_retail_banking_mobile))
                    it.secondaryText.set(if (mobile == "") {
                        app.getString(R.string.auth_request_retail_banking_removed)
                    } else {
                        mobile
                    })
                }

                val homePhone = extra?.get("phone")
                state.homePhoneVisible.set(homePhone != null)
                state.homePhoneCell.let {
                    it.imageModel.imageRes.set(CoreR.drawable.sg_icon_nav_call)
                    it.primaryText.set(app.getString(R.string.auth_request_retail_banking_home_phone))
                    it.secondaryText.set(if (homePhone == "") {
                        app.getString(R.string.auth_request_retail_banking_removed)
                    } else {
                        homePhone
                    })
                }


                // The work phone row shows when either key is present. For example, 123 with
                // extension 45 uses the two-value format, 123 with an empty or missing extension
                // shows 123, and both empty show the removed label.
                val workPhone = extra?.get("workPhone")
                val workPhoneExt = extra?.get("workPhoneExtension")
                state.workPhoneVisible.set(workPhone != null || workPhoneExt != null)
                val workPhoneStr =
                        if (workPhone == "" && workPhoneExt == "") {
                            app.getString(R.string.auth_request_retail_banking_removed)
                        } else {
                            if (workPhoneExt.isNullOrEmpty()) {
                                workPhone
                            } else {
                                app.getString(R.string.auth_request_retail_banking_work_phone_format, workPhone, workPhoneExt)
                            }
                        }

                state.workPhoneCell.let {
                    it.imageModel.imageRes.set(CoreR.drawable.sg_icon_nav_call)
                    it.primaryText.set(app.getString(R.string.auth_request_retail_banking_work_phone))
                    it.secondaryText.set(workPhoneStr)
                }

                val payeeName = extra?.get("payeeName")
                val payeeNumber = extra?.get("accountNumber")


                // The payee cell is styled here rather than in init, and it is shown only when
                // both name and account number are present. Having one of them alone hides it.
                val payeeCell = state.payeeCell
                if (payeeName != null && payeeNumber != null) {
                    payeeCell.visibility.set(View.VISIBLE)
                    payeeCell.imageModel.imageRes.set(CoreR.drawable.sg_icon_nav_payees)
                    payeeCell.primaryText.set(payeeName)
                    payeeCell.primaryStyle.set(SGTextType.SGTextHeaderMedium)
                    payeeCell.secondaryText.set(payeeNumber)
                    payeeCell.secondaryStyle.set(SGTextType.SGTextLabel)
                    payeeCell.spacing.set(R.drawable.authentication_request_info_background)

                    state.payeeVisible.set(true)
                } else {
                    state.payeeVisible.set(false)
                }


                val amount = extra?.get("amount")

                if (amount != null) {
                    state.amount.set(amount)
                    state.amountVisible.set(true)
                } else {
                    state.amountVisible.set(false)
                }


                // The action picks the sentence inserted into the authorise message. The payment
                // actions pass the payee name, and editPayee also passes the account number, into
                // their format strings.
                val formattedActionText = when (action) {
                    "login" -> app.getString(R.string.auth_request_retail_banking_authorise_login)
                    "oneOffPayment" -> app.getString(R.string.auth_request_retail_banking_authorise_one_off_payment, payeeName)
                    "addPayee" -> app.getString(R.string.auth_request_retail_banking_authorise_add_payee, payeeName)
                    "editPayee" -> app.getString(R.string.auth_request_retail_banking_authorise_edit_payee, payeeName, payeeNumber)
                    "editContactDetails" -> app.getString(R.string.auth_request_retail_banking_authorise_edit_contact_details)
                    else -> app.getString(R.string.auth_request_retail_banking_authorise_other)
                }

                state.authorizeMessage.set(app.getString(R.string.auth_request_retail_banking_authroize_message, formattedActionText))
                state.approveButtonText.set(app.getString(R.string.auth_request_retail_banking_approve_button))
                state.approveButtonColor.set(app.getColor(CoreR.color.SG_Midblue))
                state.denyButtonText.set(app.getString(R.string.auth_request_retail_banking_deny_button))
                state.denyButtonColor.set(app.getColor(CoreR.color.SG_Midblue))

                // Buttons are live at once, and the progress indicator is made INVISIBLE, so it
                // still takes its layout space. ResetCountersRunnable is then posted on the main
                // handler with a 5000 ms delay.
                state.buttonsEnabled.set(true)
                state.progressVisibility.set(View.INVISIBLE)


                androidFrameworkClassFactory.mainHandler.postDelayed(
                        ResetCountersRunnable(this), 5000)

            }
            // Phone banking and contact centre use a fixed title and warning with green and red
            // buttons. Here it is DispatchRunnable, built with 0, that is posted after 5000 ms.
            MCASAuthType.PHONE_BANKING, MCASAuthType.CONTACT_CENTRE -> {
                state.confirmedMessage.set(app.getString(R.string.auth_request_authentication_confirmed))

                state.approveVisible.set(true)
                state.approvedVisible.set(false)
                state.iconResId.set(R.drawable.authentication_request_contact_centre)
                state.titleVisible.set(true)
                state.title.set(app.getString(R.string.auth_request_contact_centre_title))
                val warningStr = app.getString(R.string.auth_request_contact_centre_warning_message)
                state.warningText.set(spannableProvider.createSpannable(warningStr))
                state.messageVisible.set(true)
                state.actionsVisible.set(true)
                state.secondaryVisible.set(false)
                state.warningVisible.set(false)
                state.approveButtonText.set(app.getString(R.string.auth_request_contact_centre_approve_button))
                state.approveButtonColor.set(app.getColor(R.color.auth_request_green))
                state.denyButtonText.set(app.getString(R.string.auth_request_contact_centre_deny_button))
                state.denyButtonColor.set(app.getColor(R.color.auth_request_red))

                state.buttonsEnabled.set(true)
                state.progressVisibility.set(View.INVISIBLE)


                androidFrameworkClassFactory.mainHandler.postDelayed(DispatchRunnable(this, 0), 5000)


            }
            else -> {
                val displayMessage = authRequestDTO.displayMessage

                state.confirmedMessage.set(app.getString(R.string.auth_request_approved))

                state.approveVisible.set(false)
                state.approvedVisible.set(false)
                state.iconResId.set(R.drawable.authentication_request_icon)
                state.titleVisible.set(true)
                state.title.set(app.getString(R.string.auth_request_header))
                state.warningText.set(spannableProvider.createSpannable(displayMessage))
                state.messageVisible.set(true)
                state.actionsVisible.set(false)
                state.secondaryVisible.set(true)
                state.warningVisible.set(false)
                state.approveButtonText.set(app.getString(CoreR.string.Confirm))
                state.approveButtonColor.set(app.getColor(CoreR.color.SG_Midblue))
                state.denyButtonText.set(app.getString(R.string.auth_request_deny_button_text))
                state.denyButtonColor.set(app.getColor(CoreR.color.SG_Midblue))

                state.buttonsEnabled.set(false)
                state.progressVisibility.set(View.VISIBLE)
            }
        }
    }

    /**
     * Entry point, to be called before any other method here. The steps run in order: clear
     * notifications, read the DTO, decide fraud alert or content, set the timestamp, fill the
     * details, and finally reset the result and cancel panels.
     */
    fun loadRequestFromIntent(intent: Intent) {

        // Cancels every active notification whose title, lowercased in English, is exactly
        // security, using each notification's own tag and id.
        notificationManager.activeNotifications.forEach {
            val title = it.notification.extras.getString(Notification.EXTRA_TITLE).orEmpty().lowercase(Locale.ENGLISH)
            if (title == "security") {
                notificationManager.cancel(it.tag, it.id)
            }
        }

        // The DTO is read as a serializable extra under its key. If it is missing, or the extra is
        // null, the screen is asked to finish and nothing else is set.
        val authRequest: AuthRequestDTO? = AuthIntentRequest(intent, androidFrameworkClassFactory).getSerializable("MCABW_AR") as AuthRequestDTO?

        if (authRequest == null) {
            finishActivityEvent.value = null
            return
        }
        this.authRequestDTO = authRequest

        // The fraud alert needs both the MFA_FRAUD_ALERT flag and a RETAIL_BANKING request.
        // OPEN_BANKING never shows it. When it shows, the request content is hidden.
        val shouldBlockAction = launchDarklyProvider.isEnabled(BooleanFlag.MFA_FRAUD_ALERT)
        state.fraudAlertVisible.set(shouldBlockAction && authRequest.type == MCASAuthType.RETAIL_BANKING)

        state.contentVisible.set(!state.fraudAlertVisible.get())

        // created must match the ISO format without milliseconds, or Joda's parse throws and
        // loading stops here.
        val created = DateTime.parse(this.authRequestDTO.created, ISODateTimeFormat.dateTimeNoMillis())
        val formatter = timestampProvider.getDateFormat(app)
        val friendlyTimestamp = formatter.format(created.toDate())
        // Spaces are removed and letters lowercased, so for example 10:05 AM becomes 10:05am.
        // showRequestDetails reads this value.
        state.timestamp.set(friendlyTimestamp.replace(" ", "").lowercase(Locale.ROOT))

        // Details are filled only when content is visible. The fraud alert path skips them and
        // logs an exception so that each display is recorded.
        if (state.contentVisible.get()) {
            showRequestDetails()
        } else {
            val exception = Exception("Fraud alert screen displayed")
            crashlyticsProvider.logError(exception)
        }

        // These resets come after showRequestDetails, so they win over anything it set. A freshly
        // loaded request always starts with the result, cancelled, 3DS and non-3DS panels hidden.
        state.dismissVisible.set(false)

        state.detailsVisible.set(false)
        state.resultVisible.set(false)
        state.nonThreeDsVisible.set(false)
        state.secondaryButtonsVisible.set(false)
        state.threeDsVisible.set(false)
        state.cancelledVisible.set(false)
    }

    /**
     * Plain holder of observable fields bound by the layout. ObservableBoolean fields start false.
     * ObservableInt starts at 0, which equals View.VISIBLE, so the progress indicator starts
     * visible until a show method changes it.
     */
    class AuthRequestState {
        val dismissVisible = ObservableBoolean()

        val approveVisible = ObservableBoolean()
        val approvedVisible = ObservableBoolean()

        /**
         * The only field with a non-null starting value. Only the phone banking, contact centre
         * and fallback branches of showRequestDetails replace it.
         */
        val iconResId = ObservableField<Int>(R.drawable.authentication_request_icon)

        val titleVisible = ObservableBoolean()
        val title = ObservableField<String>()
        val fraudMessage = ObservableField<String>()

        /**
         * Shared by every path that shows a message: the error panel, the cancelled panel and the
         * details for non-retail types.
         */
        val warningText = ObservableField<SpannableString>()
        val messageVisible = ObservableBoolean()

        val timestamp = ObservableField<String>()

        val actionsVisible = ObservableBoolean()
        val secondaryVisible = ObservableBoolean()

        val warningVisible = ObservableBoolean()
        val contentWarning = ObservableField<String>()

        val authorizeMessage = ObservableField<String>()

        val workEmailCell = SGCellBaseDataThreeAModel()
        val workEmailVisible = ObservableBoolean()

        val homeEmailCell = SGCellBaseDataThreeAModel()
        val homeEmailVisible = ObservableBoolean()

        val mobileCell = SGCellBaseDataThreeAModel()
        val mobileVisible = ObservableBoolean()

        val homePhoneCell = SGCellBaseDataThreeAModel()
        val homePhoneVisible = ObservableBoolean()

        val workPhoneCell = SGCellBaseDataThreeAModel()
        val workPhoneVisible = ObservableBoolean()

        val payeeCell = SGCellBaseDataThreeAModel()
        val payeeVisible = ObservableBoolean()

        val amount = ObservableField<String>()
        val amountVisible = ObservableBoolean()

        val deviceInfo = ObservableField<String>()

        val confirmedMessage = ObservableField<String>()
        /**
         * Set true only after a successful approve. The same branch raises the tick event.
         */
        val approvalSuccess = ObservableBoolean()

        val approveButtonText = ObservableField<String>()
        val approveButtonColor = ObservableField<Int>()
        val denyButtonText = ObservableField<String>()
        val denyButtonColor = ObservableField<Int>()
        val contentVisible = ObservableBoolean()
        val resultVisible = ObservableBoolean()

        val fraudAlertVisible = ObservableBoolean()
        /**
         * Holds a View visibility constant. This class sets no other kind of value on it.
         */
        val progressVisibility = ObservableInt()
        val buttonsEnabled = ObservableBoolean()

        val detailsVisible = ObservableBoolean()
        val cancelledVisible = ObservableBoolean()

        val nonThreeDsVisible = ObservableBoolean()

        val secondaryButtonsVisible = ObservableBoolean()

        /**
         * Typed as CharSequence so that it can hold the span with the padlock image built in init.
         */
        val footerLabel = ObservableField<CharSequence>()

        val threeDsVisible = ObservableBoolean()
    }

    /**
     * Exposes the four single-shot events as LiveData, so observers can read them but not set
     * them.
     */
    data class Events(
        val finishActivity: LiveData<Void>,
        val startActivity: LiveData<Intent>,
        val showTickAnimationAndFinish: LiveData<Void>,
        val showDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>
    )
}

/*
 * Turns a tap on a list cell into navigation, and the integer `kind` picks which of two lists the
 * tap came from. For kind 0 the target is a contact-us fragment: the tapped cell model becomes
 * either an in-app activity intent, with extras and analytics chosen by the intent's target class,
 * or an external phone or web intent. For any other kind the target is a sub-topic activity: the
 * tapped sub-topic is logged and mapped to an intent. That intent is posted to one of the view
 * model's two start-activity fields instead of being started here. All state comes from the
 * target's view logic or view model, read fresh on each tap.
 */
package alrimex

import android.content.Intent
import analytics.AnalyticsEvent
import app.securemessage.model.SecureMessageSubTopic
import logging.Logger
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.contactus.models.ContactUsCellModelNavigation
import nz.co.belretro.droidbanking.contact.contactus.models.ContactUsCellModelPhoneNumber
import nz.co.belretro.droidbanking.contact.contactus.models.ContactUsCellModelWebLink
import nz.co.belretro.droidbanking.contact.contactus.ui.ContactUsFragment
import nz.co.belretro.droidbanking.contact.contactus.ui.TravelNoticeActivity
import nz.co.belretro.droidbanking.contact.alrolia.accounts.ui.AlroLiaAccountsActivity
import nz.co.belretro.droidbanking.contact.alrolia.common.models.SecureMessageAccountType
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaApplyForBusinessLoanActivity
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaBusinessLoanFindOutActivity
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaCustomerDetailsActivity
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaFinancialDifficultyActivity
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaGeneralBusinessEnquiryActivity
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaEldaRexApplyOrMoveActivity
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaEldaRexTopUpActivity
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaOverseasTransferActivity
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaSmallBusinessSupportActivity
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaTravelNoticeActivity
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaActivity
import nz.co.belretro.droidbanking.contact.alrolia.subtopics.ui.AlroLiaSubTopicsActivity
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.ui.WebViewActivity
import nz.co.belretro.droidbanking.ui.WebViewBundleWrapper
import nz.co.belretro.droidbanking.util.StringUtil

class CellClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : CellViewHolder.OnCellClickListener {
    /**
     * `position` is the adapter index of the tapped cell. The two branches treat bad input
     * differently: kind 0 indexes `cells!!` directly and throws on a null list or an out-of-range
     * index, while the sub-topic branch uses `getOrNull` and ignores such taps.
     */
    override fun onCellClick(position: Int) {
        // kind 0 handles the contact us list, any other kind the secure message sub-topic list
        when (kind) {
            0 -> {
                val fragment = target as ContactUsFragment
                val viewLogic = fragment.viewLogic
                val cell = viewLogic.cells!![position]
                val entryPoint = viewLogic.entryPoint
                val analytics = viewLogic.analytics
                val intentFactory = viewLogic.intentFactory
                // A navigation cell supplies only an activity class. Everything else is decided by
                // comparing the built intent's component class name against known screens, and the
                // intent is started at the end of this branch whichever of those checks matched.
                if (cell is ContactUsCellModelNavigation) {
                    val context = viewLogic.context
                    val nextIntent = intentFactory.newIntentForClass(context, cell.activityClass)
                    // `component` may be null. Each `?.className ==` test is then false, and the
                    // plain intent is started with no extras and no analytics.
                    val component = nextIntent.component
                    // Web view screens default to the help header and help URL. The cell's
                    // subtitle text can swap these for the complaints or feedback pair. The
                    // comparison is case-sensitive (`ignoreCase = false`) against localized
                    // strings, so a subtitle that differs only in case keeps the help defaults.
                    if (component?.className == WebViewActivity::class.java.name) {
                        var title = context.getString(R.string.ContactUs_HelpHeader)
                        var url = context.getString(R.string.ContactUs_HelpURL)
                        val cellTitle = cell.subtitleText
                        if (cellTitle.get().equals(context.getString(R.string.ContactUs_ComplaintsTitle), false)) {
                            // The analytics source is "HomeScreen" when the entry point reports
                            // the home screen, and "SidebarMenu" for every other entry point.
                            val source = if (entryPoint.isHomeScreen()) "HomeScreen" else "SidebarMenu"
                            Logger.tag("Contact Analytics")
                            Logger.debug("ContactScreen:TappedOnComplaints: { 'source': '$source' }")
                            val event = AnalyticsEvent.Builder()
                            event.name("ContactScreen:TappedOnComplaints")
                            event.param("source", source)
                            event.send(analytics)
                            title = context.getString(R.string.ContactUs_FeedbackAndComplaintsHeader)
                            url = context.getString(R.string.ContactUs_ComplaintsURL)
                        } else if (cellTitle.get().equals(context.getString(R.string.ContactUs_FeedbackTitle), false)) {
                            // Feedback reuses the view logic's own tracking call rather than
                            // building an event inline like the complaints case does.
                            viewLogic.trackFeedbackTapped(entryPoint.isHomeScreen())
                            title = context.getString(R.string.ContactUs_FeedbackTitle)
                            url = context.getString(R.string.ContactUs_FeedbackURL)
                        }
                        // The wrapper is built over `nextIntent`, and its title, content type and
                        // URL are set before `startIntent` runs below, so any new web view option
                        // must also be set here first.
                        val wrapper = WebViewBundleWrapper(nextIntent)
                        wrapper.setTitle(title)
                        wrapper.setContentType(WebViewBundleWrapper.ContentType.URL)
                        wrapper.setUrl(url)
                    }
                    // These class checks are separate `if`s rather than `else if`. An intent has
                    // at most one component class, so at most one of them applies. For the inbox,
                    // the messages cache is invalidated before the screen is started.
                    if (component?.className == AlroLiaActivity::class.java.name) {
                        viewLogic.messagesCache.invalidate()
                        val event = AnalyticsEvent.Builder()
                        event.name("secureMessage:openInbox")
                        event.send(analytics)
                    }
                    if (component?.className == TravelNoticeActivity::class.java.name) {
                        val event = AnalyticsEvent.Builder()
                        event.name("TravelNoticeContactAndroid")
                        event.param("action", "clickbutton")
                        event.send(analytics)
                    }
                    // Opening the compose screen from contact-us counts as feedback and preselects
                    // the General / General Feedback sub-topic through the Launcher on the same
                    // intent.
                    if (component?.className == AlroLiaComposeActivity::class.java.name) {
                        viewLogic.trackFeedbackTapped(entryPoint.isHomeScreen())
                        val feedbackSubTopic = SecureMessageSubTopic(
                            R.string.AlroLia_TopicGeneral,
                            R.string.AlroLia_SubTopicGeneralFeedback
                        )
                        AlroLiaComposeActivity.Launcher.putExtras(nextIntent, feedbackSubTopic)
                    }
                    viewLogic.view.startIntent(nextIntent)
                } else {
                    // Only phone-number and web-link cells are handled past this point. A cell of
                    // any other type does nothing when tapped.
                    val contactTracker = viewLogic.contactTracker
                    if (cell is ContactUsCellModelPhoneNumber) {
                        val phoneNumber = cell.phoneNumber
                        if (!StringUtil.isEmpty(phoneNumber)) {
                            phoneNumber.replace("tel:", "").replace(" ", "").replace("+", "")
                        }
                        // The phone-call tracker fires for every phone cell, even when the label
                        // is null or the URI later fails to parse.
                        contactTracker.trackPhoneCall()
                        val trackingNumber = cell.label
                        // The "number" analytics parameter is the cell's label, not its phone
                        // number, and the event is skipped when the label is null.
                        if (trackingNumber != null) {
                            val source = if (entryPoint.isHomeScreen()) "HomeScreen" else "SidebarMenu"
                            Logger.tag("Contact Analytics")
                            Logger.debug("ContactScreen:CalledNumber: { 'source': '$source', 'number': '$trackingNumber' }")
                            val event = AnalyticsEvent.Builder()
                            event.name("ContactScreen:CalledNumber")
                            event.param("source", source)
                            event.param("number", trackingNumber)
                            event.send(analytics)
                        }
                        // The intent is built from the unmodified `cell.phoneNumber`. Any
                        // exception from `parseUri` is swallowed into null, and the tap then
                        // starts nothing.
                        val callIntent = try {
                            Intent(Intent.ACTION_VIEW, intentFactory.parseUri(cell.phoneNumber))
                        } catch (e: Exception) {
                            null
                        }
                        if (callIntent != null) {
                            viewLogic.view.startIntent(callIntent)
                        }
                    } else if (cell is ContactUsCellModelWebLink) {
                        // The web-link tracker fires before parsing, so a URL that fails to parse
                        // is still counted.
                        contactTracker.trackWebLink()
                        val linkIntent = try {
                            Intent(Intent.ACTION_VIEW, intentFactory.parseUri(cell.url))
                        } catch (e: Exception) {
                            null
                        }
                        if (linkIntent != null) {
                            viewLogic.view.startIntent(linkIntent)
                        }
                    }
                }
            }
            else -> {
                val activity = target as AlroLiaSubTopicsActivity
                val viewModel = activity.viewModel
                // Out-of-range positions return null here, so nothing is logged or started.
                val subTopic = viewModel.subTopics.getOrNull(position)
                if (subTopic != null) {
                    // The "result" parameter is the sub-topic's localized label text, so the
                    // logged value depends on the device language.
                    val event = AnalyticsEvent.Builder()
                    event.name("startSecureMessage:2.chooseSubTopic")
                    val context = viewModel.context
                    val subTopicRes = subTopic.labelRes
                    event.param("result", context.getString(subTopicRes))
                    event.send(viewModel.eventLoggerProvider)
                    val intentFactory = viewModel.androidFrameworkClassFactory
                    val startActivityEvent = viewModel.startActivity
                    // The two travel-plan sub-topics skip the mapping below and go to the travel
                    // notice screen through the `else` at the end.
                    if (subTopicRes != R.string.AlroLia_SubTopicCardsTravelPlans &&
                        subTopicRes != R.string.AlroLia_SubTopicInternationalTravelPlans
                    ) {
                        // Pairs the intent with the request code used for the activity result
                        val startForResultEvent = viewModel.startActivityForResult
                        // The mapping is keyed on the label resource id. Each fixed screen gets
                        // the sub-topic under the "SMIST" extra. Screens that return a result post
                        // an (intent, request code) pair, e.g. `AlroLia_SubTopicBusinessLoanApply`
                        // → `AlroLiaApplyForBusinessLoanActivity` with `Pair(intent, 318)`.
                        // Request codes must stay in step with whatever consumes the result.
                        when (subTopicRes) {
                            R.string.AlroLia_SubTopicGeneralChangeAddress -> {
                                val intent = intentFactory.newIntentForClass(context, AlroLiaCustomerDetailsActivity::class.java)
                                intent.putExtra("SMIST", subTopic)
                                startForResultEvent.value = Pair(intent, 316)
                            }
                            R.string.AlroLia_SubTopicCardsFinancialDifficulty -> {
                                val intent = intentFactory.newIntentForClass(context, AlroLiaFinancialDifficultyActivity::class.java)
                                intent.putExtra("SMIST", subTopic)
                                startForResultEvent.value = Pair(intent, 317)
                            }
                            R.string.AlroLia_SubTopicInternationalSendMoney -> {
                                val intent = intentFactory.newIntentForClass(context, AlroLiaOverseasTransferActivity::class.java)
                                intent.putExtra("SMIST", subTopic)
                                // This shares request code 317 with the financial difficulty
                                // branch, so a result handler cannot tell these two screens apart
                                // by code alone.
                                startForResultEvent.value = Pair(intent, 317)
                            }
                            R.string.AlroLia_SubTopicBusinessLoanApply -> {
                                val intent = intentFactory.newIntentForClass(context, AlroLiaApplyForBusinessLoanActivity::class.java)
                                intent.putExtra("SMIST", subTopic)
                                startForResultEvent.value = Pair(intent, 318)
                            }
                            R.string.AlroLia_SubTopicBusinessLoanFindOut -> {
                                val intent = intentFactory.newIntentForClass(context, AlroLiaBusinessLoanFindOutActivity::class.java)
                                intent.putExtra("SMIST", subTopic)
                                startForResultEvent.value = Pair(intent, 321)
                            }
                            R.string.AlroLia_SubTopicBusinessLoanSupport -> {
                                val intent = intentFactory.newIntentForClass(context, AlroLiaSmallBusinessSupportActivity::class.java)
                                intent.putExtra("SMIST", subTopic)
                                startForResultEvent.value = Pair(intent, 319)
                            }
                            R.string.AlroLia_SubTopicBusinessLoanGeneral -> {
                                val intent = intentFactory.newIntentForClass(context, AlroLiaGeneralBusinessEnquiryActivity::class.java)
                                intent.putExtra("SMIST", subTopic)
                                startForResultEvent.value = Pair(intent, 320)
                            }
                            // The EldaRex screens are posted to `startActivity`, so no request
                            // code travels with them, unlike the branches above.
                            R.string.AlroLia_SubTopicEldaRexTopUp -> {
                                val intent = intentFactory.newIntentForClass(context, AlroLiaEldaRexTopUpActivity::class.java)
                                intent.putExtra("SMIST", subTopic)
                                startActivityEvent.value = intent
                            }
                            // Apply and Move share one screen. Which one was chosen travels only
                            // inside the sub-topic extra.
                            R.string.AlroLia_SubTopicEldaRexApply,
                            R.string.AlroLia_SubTopicEldaRexMove -> {
                                val intent = intentFactory.newIntentForClass(context, AlroLiaEldaRexApplyOrMoveActivity::class.java)
                                intent.putExtra("SMIST", subTopic)
                                startActivityEvent.value = intent
                            }
                            else -> {
                                // Any other label is routed by the sub-topic's account type,
                                // either to an account picker or straight to compose.
                                val accountType = subTopic.accountType
                                // Card sub-topics use `viewModel.cardItems`. With no cards, the
                                // compose screen opens directly; otherwise the picker receives a
                                // copy of the list as an ArrayList.
                                if (accountType == SecureMessageAccountType.CARD) {
                                    if (viewModel.cardItems.isEmpty()) {
                                        val intent = intentFactory.newIntentForClass(context, AlroLiaComposeActivity::class.java)
                                        AlroLiaComposeActivity.Launcher.putExtras(intent, subTopic)
                                        startForResultEvent.value = Pair(intent, 314)
                                    } else {
                                        val intent = intentFactory.newIntentForClass(context, AlroLiaAccountsActivity::class.java)
                                        intent.putExtra("SMAACM", ArrayList(viewModel.cardItems))
                                        intent.putExtra("SMAAST", subTopic)
                                        startForResultEvent.value = Pair(intent, 315)
                                    }
                                } else {
                                    // A null account list from the session is treated as empty, so
                                    // compose opens directly.
                                    val accounts = viewModel.sessionProvider.getAccounts() ?: emptyList()
                                    // `accountType.filter` is used as a predicate over the session
                                    // accounts. For example, if none of three session accounts
                                    // pass it, `matchingAccounts` is empty and compose is posted
                                    // with code 314.
                                    val accountFilter = accountType.filter
                                    val matchingAccounts = accounts.filter(accountFilter)
                                    if (matchingAccounts.isEmpty()) {
                                        val intent = intentFactory.newIntentForClass(context, AlroLiaComposeActivity::class.java)
                                        // In this non-card compose case the sub-topic goes under
                                        // "SMCAST" via `putExtra`, whereas the card case above
                                        // goes through
                                        // `AlroLiaComposeActivity.Launcher.putExtras`.
                                        intent.putExtra("SMCAST", subTopic)
                                        startForResultEvent.value = Pair(intent, 314)
                                    } else {
                                        // Card and non-card pickers both use request code 315, and
                                        // both use the same two extra keys.
                                        val intent = intentFactory.newIntentForClass(context, AlroLiaAccountsActivity::class.java)
                                        intent.putExtra("SMAACM", ArrayList<Account>())
                                        intent.putExtra("SMAAST", subTopic)
                                        startForResultEvent.value = Pair(intent, 315)
                                    }
                                }
                            }
                        }
                    } else {
                        // The travel-plan sub-topics open the travel notice screen without a
                        // request code, carrying the sub-topic under the same "SMIST" key used by
                        // the fixed screens.
                        val intent = intentFactory.newIntentForClass(context, AlroLiaTravelNoticeActivity::class.java)
                        intent.putExtra("SMIST", subTopic)
                        startActivityEvent.value = intent
                    }
                }
            }
        }
    }
}

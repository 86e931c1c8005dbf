/*
 * Builds the ordered list of style-guide cells for a contact screen: phone cells derived from
 * opening-hours items, a feedback and complaints section, and an online links section, with gap
 * and header cells between groups. The init block fills the injected fields, so every method
 * relies on construction having finished. getCells reads the item source and clock on every call
 * and turns each opening-hours item into one New Zealand phone cell and one overseas phone cell.
 * Whether the clock is synced decides both whether closed messages are worked out and which phone
 * group comes first.
 */
package app.contacts

import android.content.Context
import android.content.Intent
import app.clock2.ClockProvider
import app.contactus.di.ContactUsComponentHolder
import app.items.ItemSource
import app.time.OpeningHours
import app.navigation.cells.CellSectionSource
import accounts3.AccountRepository
import javax.inject.Inject
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.contactus.models.ContactUsCellModelNavigation
import nz.co.belretro.droidbanking.contact.contactus.models.ContactUsCellModelPhoneNumber
import nz.co.belretro.droidbanking.contact.contactus.models.ContactUsCellModelWebLink
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.ui.WebViewActivity
import nz.co.belretro.droidbanking.util.StringUtil

/**
 * Open so the cell list can be overridden; getTitle and getIntent are final and cannot be.
 */
open class ContactUsCellsProvider : CellSectionSource {

    /**
     * Used to resolve string resources and passed to getClosedMessage so the item can build its
     * own message.
     */
    @Inject
    lateinit var context: Context

    /**
     * Supplies the current instant and whether it is synced; getCells reads each of these once per
     * call.
     */
    @Inject
    lateinit var timestampProvider: ClockProvider

    /**
     * Both getCells and getTitle treat its items as OpeningHours.
     */
    @Inject
    lateinit var contactUsDatabaseProvider: ItemSource

    /**
     * Only isSessionValid is read, and only to pick the feedback destination.
     */
    @Inject
    lateinit var sessionProvider: AccountRepository

    init {
        // Fills the lateinit fields above; reading any of them before this completes throws
        // UninitializedPropertyAccessException.
        ContactUsComponentHolder.getComponent().injectContactUsCellsProvider(this)
    }

    override fun getCells(): List<SGCellModel> {
            @Suppress("UNCHECKED_CAST")
            val openingHoursList = contactUsDatabaseProvider.items as List<OpeningHours>
            // Reading now once means every item is judged against the same instant.
            val now = timestampProvider.now
            val showOpeningTimes = timestampProvider.isTimeSynced

            val nzPhoneNumbers = ArrayList<ContactUsCellModelPhoneNumber>()
            val overseasPhoneNumbers = ArrayList<ContactUsCellModelPhoneNumber>()
            for (openingHours in openingHoursList) {
                // Stays empty when the clock is not synced or when the line is within its hours.
                var closedMessage = ""

                if (showOpeningTimes) {
                    // If there is no entry for today's day of week, the line counts as closed all
                    // day and the item's own message is used.
                    val hours = openingHours.hoursByDay[now.dayOfWeek]
                    if (hours != null) {
                        val openTime = hours.openTime
                        if (openTime != null) {
                            val closeTime = hours.closeTime
                            // Within opening hours, or without a known closing time, no message is shown
                            if (closeTime != null) {
                                val time = now.toLocalTime()
                                // With hours 08:00 to 20:00, a time of 07:30 gives the formatted
                                // closed message with the day's label, and 20:30 gives the item's
                                // message; exactly 08:00 or 20:00 is neither before nor after, so
                                // no message is set.
                                if (time.isBefore(openTime)) {
                                    closedMessage = context.getString(R.string.ContactUs_ClosedMessage, hours.label ?: "")
                                } else if (time.isAfter(closeTime)) {
                                    closedMessage = openingHours.getClosedMessage(context, now)
                                    // A blank item message falls back to the generic closed
                                    // string.
                                    if (StringUtil.isBlank(closedMessage)) {
                                        closedMessage = context.getString(R.string.ContactUs_ClosedMessageGeneric)
                                    }
                                }
                            }
                        } else {
                            // A day entry without an opening time is treated as closed for the
                            // day.
                            closedMessage = openingHours.getClosedMessage(context, now)
                        }
                    } else {
                        closedMessage = openingHours.getClosedMessage(context, now)
                    }
                }
                val headerNZ = openingHours.closedMessageFuture ?: ""
                val footer = openingHours.closedMessageTomorrow ?: ""
                val footerTextNZ = openingHours.openTimeText ?: ""
                // The suffix keeps the content identifiers of the two cells built from one item
                // distinct.
                val contentIdentifierNZ = openingHours.fallbackText + "NZ"
                val model = ContactUsCellModelPhoneNumber(headerNZ, closedMessage, footer, footerTextNZ, contentIdentifierNZ)
                nzPhoneNumbers.add(model)
                val headerOther = openingHours.closedMessageFuture ?: ""
                val description = openingHours.dayLabel ?: ""
                val overseasDetail = openingHours.notes ?: ""
                val footerTextOther = openingHours.closeTimeText ?: ""
                val contentIdentifierOther = openingHours.fallbackText + "Overseas"
                // The overseas cell shares the header but never receives closedMessage, so only
                // New Zealand cells show a closed state.
                val overseasModel = ContactUsCellModelPhoneNumber(headerOther, description, overseasDetail, footerTextOther, contentIdentifierOther)
                overseasPhoneNumbers.add(overseasModel)
            }

            val cells = ArrayList<SGCellModel>()
            // Both lists gain one cell per item, so they are always equally long and either both
            // groups appear or neither does. A synced clock puts the New Zealand group first;
            // otherwise the overseas group leads.
            if (showOpeningTimes) {
                if (nzPhoneNumbers.size > 0) {
                    val sectionHeader = SGCellSectionHeaderModel()
                    sectionHeader.title.set(context.getString(R.string.ContactUs_NewZealandGroupHeading))
                    cells.add(sectionHeader)
                    // addAll keeps the items' source order within each group.
                    cells.addAll(nzPhoneNumbers)
                }
                if (overseasPhoneNumbers.size > 0) {
                    cells.add(SGCellSectionGapModel())

                    val overseasSectionHeader = SGCellSectionHeaderModel()
                    // Only the overseas heading is bold, whichever order the groups take.
                    overseasSectionHeader.titleBold.set(true)
                    overseasSectionHeader.title.set(context.getString(R.string.ContactUs_InternationalGroupHeadingPrimary))
                    cells.add(overseasSectionHeader)
                    cells.addAll(overseasPhoneNumbers)
                }
            } else {
                if (overseasPhoneNumbers.size > 0) {
                    val overseasSectionHeader = SGCellSectionHeaderModel()
                    overseasSectionHeader.titleBold.set(true)
                    overseasSectionHeader.title.set(context.getString(R.string.ContactUs_InternationalGroupHeadingPrimary))
                    cells.add(overseasSectionHeader)
                    cells.addAll(overseasPhoneNumbers)
                }
                if (nzPhoneNumbers.size > 0) {
                    cells.add(SGCellSectionGapModel())
                    val sectionHeader = SGCellSectionHeaderModel()
                    sectionHeader.title.set(context.getString(R.string.ContactUs_NewZealandGroupHeading))
                    cells.add(sectionHeader)
                    cells.addAll(nzPhoneNumbers)
                }
            }
            // This gap is added even when there were no phone cells, so in that case the list
            // starts with a gap.
            cells.add(SGCellSectionGapModel())

            val problemSection = SGCellSectionHeaderModel()
            problemSection.title.set(context.getString(R.string.ContactUs_FeedbackAndComplaintsHeader))
            cells.add(problemSection)

            // Feedback opens the secure message composer while isSessionValid is true, otherwise
            // the web view.
            if (sessionProvider.isSessionValid) {
                val feedbackModel = ContactUsCellModelNavigation(
                    context.getString(R.string.ContactUs_FeedbackTitle),
                    false,
                    AlroLiaComposeActivity::class.java
                )
                cells.add(feedbackModel)
            } else {
                val feedbackModel = ContactUsCellModelNavigation(
                    context.getString(R.string.ContactUs_FeedbackTitle),
                    false,
                    WebViewActivity::class.java
                )
                cells.add(feedbackModel)
            }

            // Complaints always open the web view, whatever the session state.
            val complainModel = ContactUsCellModelNavigation(
                context.getString(R.string.ContactUs_ComplaintsTitle),
                false,
                WebViewActivity::class.java
            )
            cells.add(complainModel)

            cells.add(SGCellSectionGapModel())
            val onlineHeader = SGCellSectionHeaderModel()
            onlineHeader.title.set(context.getString(R.string.ContactUs_OnlineGroupHeading))
            cells.add(onlineHeader)

            // Each link cell takes a title, an icon, a URI and a label string, in that order.
            val bnzOnline = ContactUsCellModelWebLink(
                context.getString(R.string.ContactUs_OnlineBNZTitle),
                2131231206,
                context.getString(R.string.ContactUs_OnlineBNZUri),
                context.getString(R.string.ContactUs_OnlineBNZLabel)
            )
            cells.add(bnzOnline)

            val facebook = ContactUsCellModelWebLink(
                context.getString(R.string.ContactUs_OnlineFacebookTitle),
                R.drawable.ic_facebook,
                context.getString(R.string.ContactUs_OnlineFacebookUri),
                context.getString(R.string.ContactUs_OnlineFacebookLabel)
            )
            cells.add(facebook)

            val twitter = ContactUsCellModelWebLink(
                context.getString(R.string.ContactUs_OnlineTwitterTitle),
                R.drawable.ic_twitter,
                context.getString(R.string.ContactUs_OnlineTwitterUri),
                context.getString(R.string.ContactUs_OnlineTwitterLabel)
            )
            cells.add(twitter)

            val bnzCommunity = ContactUsCellModelWebLink(
                context.getString(R.string.ContactUs_OnlineBNZCommunityTitle),
                R.drawable.ic_community,
                context.getString(R.string.ContactUs_OnlineBNZCommunityUri),
                context.getString(R.string.ContactUs_OnlineBNZCommunityLabel)
            )
            cells.add(bnzCommunity)
            // A final gap closes the list after the last online link.
            cells.add(SGCellSectionGapModel())

            return cells
        }

    /**
     * Returns the value of the "General Enquiries" contact, or an empty string if there is none
     */
    final override fun getTitle(): String {
        // Same unchecked cast as in getCells; the first item whose header exactly matches the
        // text, case included, wins, and later matches are ignored.
        @Suppress("UNCHECKED_CAST")
        val items = contactUsDatabaseProvider.items as List<OpeningHours>
        for (item in items) {
            val openingHours = item
            val headerNZ = openingHours.closedMessageFuture ?: ""
            if (headerNZ == "General Enquiries") {
                return openingHours.closedMessageTomorrow ?: ""
            }
        }
        return ""
    }

    final override fun getIntent(): Intent? {
        // Null means this source offers no intent of its own.
        return null
    }

}

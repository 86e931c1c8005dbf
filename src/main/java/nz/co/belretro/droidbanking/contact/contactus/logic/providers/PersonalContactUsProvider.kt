/*
 * Builds the list of cells for the contact-us screen by extending ContactUsCellsProvider. getCells
 * may prepend three groups, each a section header, one navigation cell and a section gap, and then
 * appends whatever the base class returns. The injected message store is set in init, while
 * sessionProvider and context are used as inherited members.
 */
package nz.co.belretro.droidbanking.contact.contactus.logic.providers

import app.contacts.ContactUsCellsProvider
import app.contactus.di.ContactUsComponentHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.contactus.models.ContactUsCellModelNavigation
import nz.co.belretro.droidbanking.contact.contactus.ui.TravelNoticeActivity
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaActivity
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.ui.WebViewActivity
import app.ralvoria.SecureMessageStore

/**
 * Puts Secure Messages, Help and Travel Notice sections ahead of the base cells, but only while
 * sessionProvider.isSessionValid; otherwise only the base cells are returned.
 */
class PersonalContactUsProvider : ContactUsCellsProvider() {

    /**
     * Injected from ContactUsComponentHolder in init; only its unreadCountLiveData is read, and
     * only when the session is valid.
     */
    @Inject
    lateinit var alroLiaSession: SecureMessageStore

    init {
        // Injected at construction so alroLiaSession is set before getCells reads it.
        ContactUsComponentHolder.getComponent().injectPersonalContactUsProvider(this)
    }

    override fun getCells(): List<SGCellModel> {
        val cellModels = arrayListOf<SGCellModel>()

        if (sessionProvider.isSessionValid) {

            val segmentHeader = SGCellSectionHeaderModel()
            segmentHeader.title.set(context.getString(R.string.ContactUs_AlroLiaHeader))
            cellModels.add(segmentHeader)

            // Takes a one-off snapshot of the LiveData's current value; null, meaning nothing
            // posted yet, counts as 0. A later change in the count does not update this list until
            // getCells is called again.
            val unreadCount = alroLiaSession.unreadCountLiveData.value ?: 0
            // Example: a count of 3 gives the populated string formatted with 3, while 0 or null
            // gives the empty title.
            val subText = if (unreadCount > 0) {
                context.getString(R.string.ContactUs_AlroLiaTitlePopulated, unreadCount)
            } else {
                context.getString(R.string.ContactUs_AlroLiaTitleEmpty)
            }
            // The flag is true exactly when unreadCount is above 0; the Help and Travel Notice
            // cells always pass false.
            cellModels.add(
                ContactUsCellModelNavigation(
                    subText,
                    unreadCount > 0,
                    AlroLiaActivity::class.java
                )
            )
            cellModels.add(SGCellSectionGapModel())

            val helpHeader = SGCellSectionHeaderModel()
            helpHeader.title.set(context.getString(R.string.ContactUs_HelpHeader))
            cellModels.add(helpHeader)

            cellModels.add(
                ContactUsCellModelNavigation(
                    context.getString(R.string.ContactUs_HelpTitle),
                    false,
                    WebViewActivity::class.java
                )
            )
            cellModels.add(SGCellSectionGapModel())

            val travelHeader = SGCellSectionHeaderModel()
            travelHeader.title.set(context.getString(R.string.ContactUs_TravelNoticeHeader))
            cellModels.add(travelHeader)

            cellModels.add(
                ContactUsCellModelNavigation(
                    context.getString(R.string.ContactUs_TravelNoticeTitle),
                    false,
                    TravelNoticeActivity::class.java
                )
            )


            // This gap also separates the last prepended group from the base cells added below.
            cellModels.add(SGCellSectionGapModel())
        }

        // Appended in both branches, so the base cells always come after anything added above.
        cellModels.addAll(super.getCells())

        return cellModels
    }

}

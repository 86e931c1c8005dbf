/*
 * Builds the list of style-guide cells for an address details screen from the loaded customers.
 * refreshCells is the entry point. It clears the working cells list and adds a header, then the
 * home and postal cells of the first individual customer. Next come the joint and non-personal
 * sections from addAddressCells, whose names are looked up in the cached document options, and
 * last either an insurance section or the removal of a trailing line break. Every address is
 * turned into text by formatAddress, and the finished list is copied into the observable cellList
 * in one step. Navigation is exposed through single-shot live events, which navigationEvents also
 * wraps as read-only LiveData.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic

import app.addresslookup.AddressLookupClickListener
import app.addresslookup.HeaderMediumTextBuilder
import app.addresslookup.HeaderMediumTextFactory
import android.app.Application
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import documents.DocumentOptionsProvider
import app.intent.FeatureModulesProvider
import app.android.AndroidFacade
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddress
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.documents.options.logic.models.RelatedCustomerDto
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import accounts3.AccountRepository

/**
 * application supplies every string resource, documentOptionsProvider supplies cached
 * related-customer names for the joint and non-personal sections, and sessionProvider.hasPayments
 * decides whether the insurance section is shown.
 */
@StabilityInferred(parameters = 0)
class AddressDetailsViewModel(
        @get:JvmName("application") val application: Application,
        val documentOptionsProvider: DocumentOptionsProvider,
        val eventLoggerProvider: EventLogger,
        val featureModulesProvider: FeatureModulesProvider,
        val sessionProvider: AccountRepository,
        val androidFrameworkClassFactory: AndroidFacade
) : AndroidViewModel(application) {

    /**
     * Holds the same SingleLiveEvent instances as the view model, typed as LiveData so that code
     * given this object can only observe them.
     */
    @StabilityInferred(parameters = 0)
    class NavigationEvents(
            openIntent: SingleLiveEvent<Intent>,
            shareIntent: SingleLiveEvent<Intent>,
            closeEvent: SingleLiveEvent<Void>,
            customerSelected: SingleLiveEvent<CustomerDTO>
    ) {
        val openIntent: LiveData<Intent> = openIntent
        val shareIntent: LiveData<Intent> = shareIntent
        val closeEvent: LiveData<Void> = closeEvent
        val customerSelected: LiveData<CustomerDTO> = customerSelected
    }

    @StabilityInferred(parameters = 0)
    class CellList {
        val cells = ObservableArrayList<SGCellModel>()
    }

    /**
     * cellList.cells is the observable list; it is only replaced as a whole at the end of
     * refreshCells.
     */
    val cellList = CellList()
    /**
     * Working list that the add methods append to; refreshCells clears it first, so cells from an
     * earlier refresh never remain.
     */
    val cells = ArrayList<SGCellModel>()

    /**
     * Source data for refreshCells, split by the type strings INDIVIDUAL, JOINT and NON_PERSONAL;
     * it has to be filled before refreshCells is called.
     */
    val customers = ArrayList<CustomerDTO>()

    val openIntent = SingleLiveEvent<Intent>()
    val shareIntent = SingleLiveEvent<Intent>()
    val closeEvent = SingleLiveEvent<Void>()
    val customerSelected = SingleLiveEvent<CustomerDTO>()

    val navigationEvents =
            NavigationEvents(openIntent, shareIntent, closeEvent, customerSelected)

    /**
     * Appends one section: a header, one flexi cell per customer with a postal address, a
     * contact-us cell and a closing line break.
     */
    fun addAddressCells(
            header: String,
            individualCustomers: ArrayList<CustomerDTO>,
            relatedCustomers: List<RelatedCustomerDto>?
    ) {
        // An empty list adds nothing, not even the header, so the whole section is absent.
        if (individualCustomers.isEmpty()) {
            return
        }

        val headerCellModel = SGCellBasicMessageModel(
                SGCellDividerType.None,
                HeaderMediumTextFactory)
        headerCellModel.text.set(header)

        cells.add(headerCellModel)

        // Customers without a postal address get no cell, but they still count toward the message
        // choice below.
        individualCustomers
                .forEach { customer ->
                    val address = customer.postalAddress?.address ?: return@forEach

                    val cellFlexiModel = SGCellFlexiModel()
                    // Prefer the related customer's name, else the first non-empty name of the customer
                    cellFlexiModel
                            .subtitleText
                            .set(relatedCustomers
                                    ?.firstOrNull { it.customerNumber.toString() == customer.customerNumber }
                                    ?.name
                                    ?: listOfNotNull(
                                            customer.postalAddress?.addressee,
                                            customer.name,
                                            customer.shortName,
                                            customer.preferredName)
                                            .filter { it.isNotEmpty() }
                                            .let {
                                                // Example: with no related match, addressee "" and
                                                // name "A Smith", the empty addressee is filtered
                                                // out and "A Smith" is used; if every name is null
                                                // or empty the subtitle is an empty string.
                                                if (it.isNotEmpty()) {
                                                    it[0]
                                                } else {
                                                    ""
                                                }
                                            })
                    cellFlexiModel.subtitleAllowWrapping.set(true)
                    cellFlexiModel.detailText.set(formatAddress(address))
                    cellFlexiModel.detailAllowWrapping.set(true)

                    // After the loop the last flexi cell has its divider removed; if every
                    // customer was skipped, the last cell is the header, the as? cast yields null
                    // and nothing changes.
                    cells.add(cellFlexiModel)
                }

        (cells.last() as? SGCellFlexiModel)?.dividerType = SGCellDividerType.None

        val addressDetailsListCellModel = AddressDetailsContactUsCellModel()

        // Example: two joint customers give the multiple-address message even if only one had a
        // postal address; a single customer gives the single-address message.
        val number = individualCustomers.size
        val s = if (number > 1) {
            application.getString(R.string.YourDetails_AddressDetails_ContactUsMultipleAddressMessage)
        } else {
            application.getString(R.string.YourDetails_AddressDetails_ContactUsMessage)
        }

        addressDetailsListCellModel.contactUs.text.set(s)

        cells.add(addressDetailsListCellModel)

        // Every non-empty section ends with this break; refreshCells may drop the final one.
        val cellSectionLineBreakModel = SGCellSectionLineBreakModel()
        cells.add(cellSectionLineBreakModel)
    }

    /**
     * Adds a header, one tappable address cell with an edit icon, and a line break; refreshCells
     * calls it for home first, then postal.
     */
    fun addHomeOrPostalCell(isPostal: Boolean) {
        // Only the first INDIVIDUAL customer is used. When there is none, address is null and the
        // cell shows the no-address text.
        val individualCustomer = customers.firstOrNull { it.type == "INDIVIDUAL" }
        val address = when {
            isPostal -> individualCustomer?.postalAddress?.address
            else -> individualCustomer?.physicalAddress?.address
        }

        val header = when {
            isPostal -> application.getString(R.string.YourDetails_AddressDetails_PostalAddress)
            else -> application.getString(R.string.YourDetails_AddressDetails_HomeAddress)
        }

        // The header view is built inline as an SGTextView with the medium header text type,
        // created for whatever context the cell is rendered in.
        val homeHeaderCellModel = SGCellBasicMessageModel(SGCellDividerType.None, { context ->
            val view = SGTextView(context)
            view.applyTextType(SGTextType.SGTextHeaderMedium)
            view
        })

        homeHeaderCellModel.text.set(header)

        cells.add(homeHeaderCellModel)

        val cellFlexiModel = SGCellFlexiModel()
        // A null address, including the case where there is no individual customer, formats to the
        // no-address text.
        cellFlexiModel.subtitleText.set(formatAddress(address))
        cellFlexiModel.subtitleAllowWrapping.set(true)
        cellFlexiModel.visible = true

        // The listener gets the possibly null customer, this view model and the address kind, so
        // one listener class serves both the home and the postal cell.
        val addressLookupClickListener = AddressLookupClickListener(
                individualCustomer, this, isPostal)
        cellFlexiModel.clickListener.set(addressLookupClickListener)
        cellFlexiModel.leftStyle.imageRes.set(R.drawable.sg_icon_edit_blue_24dp)

        cells.add(cellFlexiModel)

        val cellSectionLineBreakModel = SGCellSectionLineBreakModel()
        cells.add(cellSectionLineBreakModel)
    }

    /**
     * Rebuilds the whole list from customers, in this order: header, home, postal, joint,
     * non-personal, then insurance when payments exist.
     */
    fun refreshCells() {
        cells.clear()

        cells.add(AddressDetailsHeaderCellModel())
        addHomeOrPostalCell(false)
        addHomeOrPostalCell(true)

        val jointHeader: String =
                application.getString(R.string.YourDetails_AddressDetails_JointAddress)
        val jointCustomers =
                ArrayList(customers.filter { it.type == "JOINT" })
        // When getCachedOptions or its related customers are null, names fall back to the
        // customer's own name fields.
        val jointRelatedCustomers =
                documentOptionsProvider.getCachedOptions()?.relatedCustomers?.joint
        addAddressCells(jointHeader, jointCustomers, jointRelatedCustomers)

        val nonPersonalHeader: String =
                application.getString(R.string.YourDetails_AddressDetails_NonPersonalAddress)
        val nonPersonalCustomers =
                ArrayList(customers.filter { it.type == "NON_PERSONAL" })
        val nonPersonalRelatedCustomers =
                documentOptionsProvider.getCachedOptions()?.relatedCustomers?.nonPersonal
        addAddressCells(nonPersonalHeader, nonPersonalCustomers, nonPersonalRelatedCustomers)

        // At this point the last cell is always a line break, since every section above ends with
        // one, so without payments that break is always removed.
        when {
            sessionProvider.hasPayments() -> {
                val headerCellModel =
                        SGCellBasicMessageModel(SGCellDividerType.None, HeaderMediumTextBuilder)
                headerCellModel.text.set(
                        application.getString(R.string.YourDetails_AddressDetails_InsuranceAddress)
                )
                cells.add(headerCellModel)

                cells.add(AddressDetailsInsuranceCellModel())

                val spacerDimenCell = SGCellSpacerModel()
                // spacerSize holds a dimension resource id, not a pixel value.
                spacerDimenCell.spacerSize.set(R.dimen.SG_Space2)
                cells.add(spacerDimenCell)
            }

            // Drop a trailing line break when nothing follows it
            cells.last() is SGCellSectionLineBreakModel -> {
                cells.remove(cells.last())
            }
        }

        // clear then addAll gives the observable list's listeners one removal and one range
        // insertion instead of a notice per cell.
        cellList.cells.clear()
        cellList.cells.addAll(cells)
    }

    // Joins the non-empty address parts, leaving out the country for New Zealand addresses
    fun formatAddress(address: CustomerAddress?): String {
        // Example: line1 "1 Queen St", line2 "", line3 and line4 null, country "NZ", postCode
        // "1010" gives "1 Queen St, 1010"; a country of "Australia" would appear just before the
        // post code.
        return listOfNotNull(
                address?.line1,
                address?.line2,
                address?.line3,
                address?.line4,
                when (address?.country ?: "") {
                    "NZ", "New Zealand" -> null
                    else -> address?.country
                },
                address?.postCode
        )
                .filter { it.isNotEmpty() }
                .joinToString(", ")
                .let {
                    // isBlank also catches parts made only of spaces, which pass the isNotEmpty
                    // filter; a null address joins to an empty string and so shows the no-address
                    // text.
                    when {
                        it.isBlank() -> application.getString(
                                R.string.YourDetails_AddressDetails_NoAddressListed)
                        else -> it
                    }
                }
    }
}

/*
 * Builds the list of postal-address cells a user confirms before managing documents, and exposes
 * one-shot events for the view. When customerCallback receives customer details, it rebuilds the
 * list in order: a header, a description message, the primary customer's address, then joint and
 * non-personal addresses. Each joint or non-personal address is named from the cached document
 * options, and a contact-us cell is appended when related customers exist. The built list is
 * copied into the observable addresses list and loading is cleared. A load failure instead posts a
 * non-cancelable error dialog through alertDialogEvent.
 */
package app.alert

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import customerdetails.CustomerDetailsCallback
import customerdetails.CustomerDetailsView
import documents.DocumentOptionsProvider
import app.intent.FeatureModulesProvider
import logging.Logger
import app.logging5.EventLogger
import releasecontrol.ReleaseControlProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsHeaderCellModel
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.customerdetails.models.PostalAddress
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.RelatedCustomerDto
import nz.co.belretro.droidbanking.features.managedocuments.logic.ManageDocumentsAddressConfirmCellModel
import nz.co.belretro.droidbanking.features.managedocuments.logic.ManageDocumentsAddressContactUsCellModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class ManageDocumentsConfirmViewModel(val customerDetailsRequestProvider: CustomerDetailsView,
        private val documentOptionsProvider: DocumentOptionsProvider,
        private val eventLoggerProvider: EventLogger,
        val androidFrameworkClassFactory: AndroidFacade,
        private val releaseControlProvider: ReleaseControlProvider,
        val featureModulesProvider: FeatureModulesProvider,
        val context: Context,
        app: Application
    )
    : AndroidViewModel(app) {

    /**
     * addresses is the observable list the view shows. addressCells is a staging list rebuilt on
     * each load and then copied across.
     */
    val addresses = ObservableArrayList<SGCellModel>()
    val addressCells = ArrayList<SGCellModel>()

    /**
     * Only a successful details load sets this back to false.
     */
    val loading = ObservableBoolean()
    val finishEvent = SingleLiveEvent<Void>()
    val alertDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val documentOptionsEvent = SingleLiveEvent<DocumentOptionsDto>()
    val changePostalAddressEvent = SingleLiveEvent<Intent>()
    val contactUsEvent = SingleLiveEvent<Intent>()

    /**
     * Bundles the same event objects as read-only LiveData, so observers cannot post values
     * through this bundle.
     */
    val events = Events(finishEvent, alertDialogEvent, documentOptionsEvent, changePostalAddressEvent, contactUsEvent)

    /**
     * Holds the primary customer from the most recent successful load.
     */
    var customer: CustomerDTO? = null

    @JvmField var initialised = true

    val customerCallback: CustomerDetailsCallback = object : CustomerDetailsCallback {
        override fun onFailure(error: String?) {
            // The error string passed in is ignored, and the user always sees the generic error
            // message.
            showErrorDialog(this@ManageDocumentsConfirmViewModel, context.getString(R.string.error_generic))
        }

        override fun onDetailsLoaded(individual: CustomerDTO, joint: List<CustomerDTO>, nonPersonal: List<CustomerDTO>) {
            if (initialised) {
                initialised = false
            }
            customer = individual

            // Clearing first makes a repeated load replace the list rather than append to it.
            addressCells.clear()
            addressCells.add(AddressDetailsHeaderCellModel())

            addressCells.add(
                    SGCellBasicMessageModel(SGCellDividerType.None, DescriptionTextFactory).apply {
                        text.set(context.getString(
                                R.string.ManageDocumentsAddressConfirmTitle))
                    })
            // primary
            val postalAddress = individual.postalAddress
            // Only the primary customer's cell starts expanded. Its addressee comes from the
            // postal address itself, not from the cached options.
            addressCells.add(addressConfirmCell(postalAddress?.addressee, postalAddress, true))

            // joint
            val relatedJointCustomers = documentOptionsProvider.getCachedOptions()?.relatedCustomers?.joint
                    ?: emptyList<RelatedCustomerDto>()
            // Names are matched by comparing the text form of each cached customerNumber with the
            // loaded one. If no options are cached, the lookup list is empty, so every joint
            // customer is logged and left out of the list.
            joint.forEach { jointCustomer ->
                val relatedJointCustomer = relatedJointCustomers.firstOrNull { "${it.customerNumber}" == jointCustomer.customerNumber }
                if (relatedJointCustomer == null) {
                    Logger.logger.d("Can't find RelatedCustomerDto for customerNumber=${jointCustomer.customerNumber}")
                } else {
                    addressCells.add(addressConfirmCell(relatedJointCustomer.name, jointCustomer.postalAddress, false))
                }
            }

            // non-personal
            val relatedNonPersonalCustomers = documentOptionsProvider.getCachedOptions()?.relatedCustomers?.nonPersonal
                    ?: emptyList<RelatedCustomerDto>()
            // Non-personal customers follow the same rule: a customer without a matching cached
            // entry is logged and skipped.
            nonPersonal.forEach { nonPersonalCustomer ->
                val relatedNonPersonalCustomer = relatedNonPersonalCustomers.firstOrNull { "${it.customerNumber}" == nonPersonalCustomer.customerNumber }
                if (relatedNonPersonalCustomer == null) {
                    Logger.logger.d("Can't find RelatedCustomerDto for customerNumber=${nonPersonalCustomer.customerNumber}")
                } else {
                    addressCells.add(addressConfirmCell(relatedNonPersonalCustomer.name, nonPersonalCustomer.postalAddress, false))
                }
            }

            // The decision depends on the lists passed in, so the contact-us cell is added even
            // when none of their customers matched a cached entry.
            if (joint.isNotEmpty() || nonPersonal.isNotEmpty()) {
                addressCells.add(ManageDocumentsAddressContactUsCellModel())
            }

            // Copying with a single addAll after one clear publishes the finished list to
            // observers, instead of each cell as it is built.
            addresses.clear()
            addresses.addAll(addressCells)
            loading.set(false)
        }
    }

    data class Events(
            val finish: LiveData<Void>,
            val showAlertDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
            val showLoadingScreen: LiveData<DocumentOptionsDto>,
            val openChangePostalAddress: LiveData<Intent>,
            val openContactUs: LiveData<Intent>
    )

    companion object {

        /**
         * Builds a dialog with only an OK button and no cancel-by-dismiss, hands the view model to
         * AlertDialogHelper as its listener, and posts the result to the dialog event.
         */
        private fun showErrorDialog(viewModel: ManageDocumentsConfirmViewModel, errorMessage: String) {
            val params = SGMaterialAlertDialogFragment.DialogParams().apply {
                message = errorMessage
                positiveText = viewModel.context.getString(R.string.Ok)
                cancelable = false
                listener = AlertDialogHelper(viewModel)
            }
            viewModel.alertDialogEvent.value = params
        }

        /**
         * Shifts the address lines down one field: the addressee fills line1, address line1 fills
         * line2, line2 fills suburb, line3 fills city, and line4 fills postcode. For example, an
         * address with only line1 and line3 leaves suburb and postcode unset. A null address
         * leaves everything but line1 and expanded unset.
         */
        fun addressConfirmCell(addressee: String?, address: PostalAddress?, expanded: Boolean): ManageDocumentsAddressConfirmCellModel {
            return ManageDocumentsAddressConfirmCellModel()
                    .apply {
                        line1.set(addressee)
                        address?.address?.line1?.let {
                            line2.set(it)
                        }
                        address?.address?.line2?.let {
                            suburb.set(it)
                        }
                        address?.address?.line3?.let {
                            city.set(it)
                        }
                        address?.address?.line4?.let {
                            postcode.set(it)
                        }

                        if (address?.address?.country == "NZ" && address?.address?.postCode.isNullOrEmpty().not()) {
                            country.set(address?.address?.postCode)
                        }
                        // The raw country value, when present, is always shown in altLine.
                        address?.address?.country?.let { altLine.set(it) }
                        this.expanded.set(expanded)
                    }
        }
    }
}

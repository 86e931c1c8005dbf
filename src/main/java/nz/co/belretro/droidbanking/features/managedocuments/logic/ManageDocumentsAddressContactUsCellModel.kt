package nz.co.belretro.droidbanking.features.managedocuments.logic

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/** The "contact us to change other addresses" row under the addresses on the manage documents confirm screen. */
class ManageDocumentsAddressContactUsCellModel : SGCellModel() {
    override fun getLayoutId(): Int = R.layout.manage_documents_address_contact_us_cell
}

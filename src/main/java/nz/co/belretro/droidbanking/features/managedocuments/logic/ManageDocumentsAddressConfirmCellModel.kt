package nz.co.belretro.droidbanking.features.managedocuments.logic

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * One postal address on the manage documents confirm screen: the addressee, address lines, suburb,
 * city and postcode. Each line is shown only while it holds text.
 */
class ManageDocumentsAddressConfirmCellModel : SGCellModel() {
    val line1 = ObservableField<String>()
    val line2 = ObservableField<String>()
    val suburb = ObservableField<String>()
    val city = ObservableField<String>()
    val postcode = ObservableField<String>()
    val country = ObservableField<String>()
    val altLine = ObservableField<String>()
    val expanded = ObservableBoolean()

    val hasLine2 = ObservableBoolean()
    val hasSuburb = ObservableBoolean()
    val hasCity = ObservableBoolean()
    val hasPostcode = ObservableBoolean()
    val hasAltLine = ObservableBoolean()

    init {
        shownWhenSet(line2, hasLine2)
        shownWhenSet(suburb, hasSuburb)
        shownWhenSet(city, hasCity)
        shownWhenSet(postcode, hasPostcode)
        shownWhenSet(altLine, hasAltLine)
    }

    private fun shownWhenSet(field: ObservableField<String>, shown: ObservableBoolean) {
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                shown.set(!field.get().isNullOrEmpty())
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.manage_documents_address_confirm_cell
}

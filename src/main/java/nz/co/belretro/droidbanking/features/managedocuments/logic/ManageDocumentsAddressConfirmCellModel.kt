/*
 * Holds one address's text as observable fields for data binding. At construction it ties five of
 * those fields to has* visibility booleans, which are recomputed whenever the text changes. line1,
 * country and expanded have no paired flag here.
 */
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
    @JvmField val line1 = ObservableField<String>()
    @JvmField val line2 = ObservableField<String>()
    @JvmField val suburb = ObservableField<String>()
    @JvmField val city = ObservableField<String>()
    @JvmField val postcode = ObservableField<String>()
    @JvmField val country = ObservableField<String>()
    @JvmField val altLine = ObservableField<String>()
    @JvmField val expanded = ObservableBoolean()

    /**
     * Every has* flag starts false. It changes only when its field reports a change, so it stays
     * false until that field is first given text.
     */
    @JvmField val hasLine2 = ObservableBoolean()
    @JvmField val hasSuburb = ObservableBoolean()
    @JvmField val hasCity = ObservableBoolean()
    @JvmField val hasPostcode = ObservableBoolean()
    @JvmField val hasAltLine = ObservableBoolean()

    init {
        // The property initialisers above run before this block, so each field and flag already
        // exists when its callback is attached.
        shownWhenSet(line2, hasLine2)
        shownWhenSet(suburb, hasSuburb)
        shownWhenSet(city, hasCity)
        shownWhenSet(postcode, hasPostcode)
        shownWhenSet(altLine, hasAltLine)
    }

    private fun shownWhenSet(field: ObservableField<String>, shown: ObservableBoolean) {
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Null and empty text both hide the line. Setting suburb to "" makes hasSuburb
                // false, while setting it to "Flat 2" makes it true.
                shown.set(!field.get().isNullOrEmpty())
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.manage_documents_address_confirm_cell
}

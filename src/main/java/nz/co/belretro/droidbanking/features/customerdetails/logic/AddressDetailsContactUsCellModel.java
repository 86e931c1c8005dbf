/*
 * List cell model for the contact-us row of the address details list. It exposes its text through
 * a nested holder and reports the contact-us layout.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@StabilityInferred(parameters = 0)
public final class AddressDetailsContactUsCellModel extends SGCellModel {
    public final ContactUsFields contactUs = new ContactUsFields();

    @StabilityInferred(parameters = 0)
    public static final class ContactUsFields {
        /**
         * Created without a value, so it holds null until text is set.
         */
        public final ObservableField<String> text = new ObservableField<>();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.address_details_contact_us_cell;
    }
}

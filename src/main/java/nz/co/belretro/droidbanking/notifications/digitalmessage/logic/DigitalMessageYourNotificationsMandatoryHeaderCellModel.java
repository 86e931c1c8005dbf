/*
 * Backs a header row with a title and a subtitle, bound through observable fields to the
 * digital_message_your_notifications_mandatory_header_cell layout; both texts start null until
 * set.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.logic;

import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.notifications.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class DigitalMessageYourNotificationsMandatoryHeaderCellModel extends SGCellModel {

	public final ObservableField<String> headerTitle = new ObservableField<>();
	public final ObservableField<String> headerSubtitle = new ObservableField<>();

	@Override
	public int getLayoutResId() {
		return R.layout.digital_message_your_notifications_mandatory_header_cell;
	}
}

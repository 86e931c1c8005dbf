/*
 * Toggle cell model with a right-hand tick icon that carries a frequency label. A newly built
 * instance starts checked. In the parcel form, the parent's fields come first and are followed by
 * the label string.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;

public class PaymentLandaZaModel extends SGCellToggleModel {
	public static final Parcelable.Creator<PaymentLandaZaModel> CREATOR = new Parcelable.Creator<PaymentLandaZaModel>() {
		@Override
		public PaymentLandaZaModel createFromParcel(@NonNull Parcel source) {
			return new PaymentLandaZaModel(source);
		}
		@Override
		public PaymentLandaZaModel[] newArray(int size) {
			return new PaymentLandaZaModel[size];
		}
	};
	public final String frequencyLabel;
	public PaymentLandaZaModel(@NonNull String frequencyLabel) {
		super(ToggleIcon.TickRight);
		this.frequencyLabel = frequencyLabel;
		checked.set(true);
	}

	public PaymentLandaZaModel(@NonNull Parcel source) {
		super(source);
		// The read must stay after super(source). Reading earlier would consume the parent's data
		// as the label.
		this.frequencyLabel = source.readString();
	}

	@Override
	public final void writeToParcel(@NonNull Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.frequencyLabel);
	}
}

/*
 * Parcelable cell model that adds a count, a selected flag and a label to SGCellFlexiModel. The
 * parent writes and reads its own fields first. This class then appends its three fields, and
 * CREATOR reads them back in the same byte, int, string order.
 */
package nz.co.belretro.droidbanking.features.payees.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

public class PayeePickerModel extends SGCellFlexiModel {
	public static final Parcelable.Creator<PayeePickerModel> CREATOR = new Parcelable.Creator<PayeePickerModel>() {
		@Override
		public PayeePickerModel createFromParcel(@NonNull Parcel in) {
			final PayeePickerModel model = new PayeePickerModel(in);
			// Any nonzero byte is read as true, and writeToParcel writes only 1 or 0.
			model.selectedFlag = in.readByte() != 0;
			model.count = in.readInt();
			model.label = in.readString();
			return model;
		}
		@Override
		public PayeePickerModel[] newArray(int size) {
			return new PayeePickerModel[size];
		}
	};
	public int count;
	public boolean selectedFlag;
	public String label;

	public PayeePickerModel() {
		super();
	}

	public PayeePickerModel(@NonNull Parcel in) {
		super(in);
	}

	@Override
	public final void writeToParcel(@NonNull Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeByte((byte) (this.selectedFlag ? 1 : 0));
		dest.writeInt(this.count);
		dest.writeString(this.label);
	}
}

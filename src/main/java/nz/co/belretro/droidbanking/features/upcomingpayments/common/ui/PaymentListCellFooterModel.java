/*
 * Parcelable model for the footer cell holding observable text and selection state. writeToParcel
 * writes the parent's state, then text, then selected as a single byte, and the parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class PaymentListCellFooterModel extends SGCellModel
{
	/**
	 * Starts empty; after unparcelling it holds whatever readString returns, which can be null.
	 */
	public final ObservableField<String> text = new ObservableField<>("");
	public final ObservableBoolean selected = new ObservableBoolean();
	@NonNull
	public static final Parcelable.Creator<PaymentListCellFooterModel> CREATOR = new Parcelable.Creator<PaymentListCellFooterModel>()
	{
		@NonNull
		@Override
		public PaymentListCellFooterModel createFromParcel(@NonNull final Parcel in)
		{
			return new PaymentListCellFooterModel(in);
		}

		@NonNull
		@Override
		public PaymentListCellFooterModel[] newArray(final int size)
		{
			return new PaymentListCellFooterModel[size];
		}
	};

	@Override
	public final void writeToParcel(@NonNull final Parcel dest, final int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(this.text.get());
		// true is written as 1 and false as 0; reading treats any nonzero byte as true.
		dest.writeByte((byte) (selected.get() ? 1 : 0));
	}

	public PaymentListCellFooterModel(@NonNull final Parcel in)
	{
		super(in);
		this.text.set(in.readString());
		this.selected.set(in.readByte() != 0);
	}

	public PaymentListCellFooterModel()
	{
		super();
		// Only the no-argument constructor sets position to -1; the parcel constructor leaves it
		// to the parent.
		position = -1;
	}
}

/*
 * Extends the parcelable simple cell model with a country string, which travels with the other
 * fields when the object is parcelled and rebuilt.
 */
package nz.co.belretro.droidbanking.features.customerdetails.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;

public class CountryPickerModel extends SGCellSimpleModel {
    /**
     * Android rebuilds the object through this static CREATOR; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<CountryPickerModel> CREATOR = new Parcelable.Creator<CountryPickerModel>() {
        @NonNull
        @Override
        public final CountryPickerModel createFromParcel(@NonNull final Parcel parcel) {
            return new CountryPickerModel(parcel);
        }

        @Override
        public final CountryPickerModel[] newArray(final int size) {
            return new CountryPickerModel[size];
        }
    };
    public final String country;

    public CountryPickerModel(final Parcel parcel) {
        super(parcel);
        // The base fields are read first and country last, matching writeToParcel; reversing that
        // order would read the wrong values.
        country = parcel.readString();
    }

    @Override
    public final void writeToParcel(@NonNull final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(country);
    }
}

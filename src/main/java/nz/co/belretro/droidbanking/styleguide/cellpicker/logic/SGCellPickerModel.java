/*
 * Toggle cell model that also carries a Serializable selected value and a subtitle colour.
 * writeToParcel writes the value after the parent's fields, and CREATOR reads it back after them,
 * so both sides must keep the same order.
 */
package nz.co.belretro.droidbanking.styleguide.cellpicker.logic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import java.io.Serializable;

import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;

public class SGCellPickerModel<T extends Serializable> extends SGCellToggleModel {

    public static final Parcelable.Creator<SGCellPickerModel> CREATOR = new Parcelable.Creator<SGCellPickerModel>() {
        @NonNull
        @Override
        public SGCellPickerModel createFromParcel(@NonNull final Parcel source) {
            final SGCellPickerModel model = new SGCellPickerModel(source);
            // The value is read here, after the Parcel constructor has let the parent consume its
            // own fields. Building a model through that constructor alone leaves selectedValue
            // null.
            model.selectedValue = source.readSerializable();

            return model;
        }

        @NonNull
        @Override
        public SGCellPickerModel[] newArray(final int size) {
            return new SGCellPickerModel[size];
        }
    };

    /**
     * Null until set. It is parcelled as it stands, so it may hold any Serializable value or null.
     */
    public T selectedValue = null;
    /** The colour resource of the second line under the title (the toggle cell's subtitle, e.g. a payment count under a date). */
    public final ObservableInt subtitleColor = new ObservableInt();

    public SGCellPickerModel(@NonNull final ToggleIcon toggleIcon) {
        super(toggleIcon);
    }

    public SGCellPickerModel(final Parcel source) {
        super(source);
    }

    @Override
    public final void writeToParcel(@NonNull final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(selectedValue);
    }
}

/*
 * Holds the extra state the auto-complete form cell needs on top of the base form model: a minimum
 * line count and the delay before suggestions are sought. CREATOR rebuilds instances from a parcel
 * through the parcel constructor.
 */
package nz.co.belretro.droidbanking.styleguide.cells.autocompleteform;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel;

public class SGCellAutoCompleteFormModel extends SGBaseCellFormModel {
    public static final Parcelable.Creator<SGCellAutoCompleteFormModel> CREATOR = new Parcelable.Creator<SGCellAutoCompleteFormModel>() {

        @Override
        public SGCellAutoCompleteFormModel createFromParcel(@NonNull Parcel in) {
            return new SGCellAutoCompleteFormModel(in);
        }

        @Override
        public SGCellAutoCompleteFormModel[] newArray(int size) {
            return new SGCellAutoCompleteFormModel[size];
        }
    };

    public final ObservableInt minLines = new ObservableInt(1);

    /**
     * The delay in milliseconds between an edit and when autocomplete values are sought.
     */
    public final ObservableInt autoCompleteDelay = new ObservableInt(750);

    public SGCellAutoCompleteFormModel() {
        super();
        // Only this no-argument constructor calls bindCallbacks; the parcel constructor does not.
        bindCallbacks();
    }

    public SGCellAutoCompleteFormModel(@Nullable Parcel parcel) {
        // Field initializers run after super(parcel), so minLines and autoCompleteDelay hold 1 and
        // 750 once this constructor returns.
        super(parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}

/*
 * Model for the section line-break cell: it holds an observable visibility int, sets its view type
 * to 5 and is never selectable. It round-trips through a Parcel by writing the base model state
 * and then the visibility int. CREATOR reads them back in that same order.
 */
package nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class SGCellSectionLineBreakModel extends SGCellModel {

    public ObservableInt visibility;

    public SGCellSectionLineBreakModel() {
        visibility = new ObservableInt();
        // Sets the base class's viewType field to 5 for this model type.
        viewType = 5;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    public static final Parcelable.Creator<SGCellSectionLineBreakModel> CREATOR = new Parcelable.Creator<SGCellSectionLineBreakModel>() {
        @Override
        public SGCellSectionLineBreakModel createFromParcel(@NonNull Parcel parcel) {
            SGCellSectionLineBreakModel model = new SGCellSectionLineBreakModel(parcel);
            // The parcel constructor leaves visibility null, so it is created here from the
            // parcelled value.
            model.visibility = new ObservableInt(parcel.readInt());
            return model;
        }

        @Override
        public SGCellSectionLineBreakModel[] newArray(int size) {
            return new SGCellSectionLineBreakModel[size];
        }
    };

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // Base state is written first, followed by visibility.
        super.writeToParcel(dest, flags);
        // Must come after super.writeToParcel because createFromParcel reads this int only after
        // the base constructor has read the base fields.
        dest.writeInt(visibility.get());
    }

    /**
     * Reads only the base state, so callers that use this constructor directly must set visibility
     * themselves before calling writeToParcel.
     */
    public SGCellSectionLineBreakModel(Parcel in) {
        super(in);
    }
}

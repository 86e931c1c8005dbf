/*
 * Model for section gap cells. It adds no fields, so its parcel holds exactly what SGCellModel
 * writes.
 */
package nz.co.belretro.droidbanking.styleguide.cells.sectiongap;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class SGCellSectionGapModel extends SGCellModel {
    public SGCellSectionGapModel() {
        this.needsFocus = 4;
    }

    /**
     * Does not set needsFocus itself. Callers going through CREATOR get it reset to 4 afterwards,
     * while direct callers keep the value super(parcel) restored.
     */
    public SGCellSectionGapModel(final Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
    }

    public static final Parcelable.Creator<SGCellSectionGapModel> CREATOR = new Parcelable.Creator<SGCellSectionGapModel>() {
        @Override
        public SGCellSectionGapModel createFromParcel(@NonNull final Parcel parcel) {
            final SGCellSectionGapModel model = new SGCellSectionGapModel(parcel);
            // Forces the same needsFocus as the default constructor, whatever value the parcel
            // carried.
            model.needsFocus = 4;
            return model;
        }

        @Override
        public SGCellSectionGapModel[] newArray(final int size) {
            return new SGCellSectionGapModel[size];
        }
    };
}

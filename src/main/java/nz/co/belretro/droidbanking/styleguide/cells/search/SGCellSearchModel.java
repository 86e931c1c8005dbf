/*
 * A parcelable model for the search cell, holding its colours, label, hint, drawables, visibility
 * and input filters as observables for data binding. writeToParcel and the parcel constructor move
 * the same fields in one fixed order after the parent's fields. inputFilters is not among them, so
 * it is null on a restored model.
 */
package nz.co.belretro.droidbanking.styleguide.cells.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SGCellSearchModel extends SGCellModel {

    public static final Parcelable.Creator<SGCellSearchModel> CREATOR = new Parcelable.Creator<SGCellSearchModel>() {
        @Override
        public SGCellSearchModel createFromParcel(@NonNull Parcel parcel) {
            return new SGCellSearchModel(parcel);
        }

        @Override
        public SGCellSearchModel[] newArray(int size) {
            return new SGCellSearchModel[size];
        }
    };

    // The colour fields hold color resource ids, not resolved colour values, with SG_Blue,
    // SG_White and SG_WhiteAlpha4 as defaults.
    public final ObservableInt backgroundColor = new ObservableInt(R.color.SG_Blue);

    public final ObservableInt textColor = new ObservableInt(R.color.SG_White);

    public final ObservableInt hintColor = new ObservableInt(R.color.SG_WhiteAlpha4);

    public final ObservableField<String> label = new ObservableField<>();

    public final ObservableField<String> hint = new ObservableField<>();

    /** The search field's icon (a drawable resource id; 0 for none). */
    public final ObservableInt icon = new ObservableInt();

    // Drawable resource ids, 0 until set.
    public final ObservableInt startDrawableRes = new ObservableInt();

    public final ObservableInt rightDrawableRes = new ObservableInt();

    // The cell starts hidden until a caller shows it.
    public final ObservableBoolean visible = new ObservableBoolean(false);

    // Not parcelled, so any filters set here are lost across a parcel round trip.
    public final ObservableField<InputFilter[]> inputFilters = new ObservableField<>();

    // Leaves every field at its initializer default; this class never sets viewType.
    public SGCellSearchModel() {

    }

    // Field order here must match the parcel constructor exactly. icon is last in both, so
    // new fields belong at the end of each.
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(backgroundColor.get());
        dest.writeInt(textColor.get());
        dest.writeString(label.get());
        dest.writeString(hint.get());
        dest.writeInt(startDrawableRes.get());
        dest.writeInt(rightDrawableRes.get());
        // visible is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (visible.get() ? 1 : 0));
        dest.writeInt(hintColor.get());
        dest.writeInt(icon.get());
    }

    // Reads in writeToParcel's order. Any non-zero byte restores visible as true.
    public SGCellSearchModel(@NonNull Parcel parcel) {
        super(parcel);

        backgroundColor.set(parcel.readInt());
        textColor.set(parcel.readInt());
        label.set(parcel.readString());
        hint.set(parcel.readString());
        startDrawableRes.set(parcel.readInt());
        rightDrawableRes.set(parcel.readInt());
        visible.set(parcel.readByte() != 0);
        hintColor.set(parcel.readInt());
        icon.set(parcel.readInt());
    }
}

/*
 * Holds the observable state that the simple cell layout binds: background, divider choice, a
 * ContentStateModel of text values, title and subtitle text, colours, margins, icon and badge. It
 * sets view type 1 and exposes its nullable dividerType through getDividerType. writeToParcel
 * writes the base state, the background, the divider, five content-state values and eight
 * observable items. The Parcel constructor reads them back in that exact order, so the two methods
 * must change together. The padding, margin and text-style fields are not parcelled and come back
 * at their defaults.
 */
package nz.co.belretro.droidbanking.styleguide.cells.simple;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;

import app.binding2.ContentStateModel;

public class SGCellSimpleModel extends SGCellModel {

    /**
     * Holds a colour resource id rather than a colour value; it defaults to SG_White and is
     * parcelled.
     */
    public final ObservableInt backgroundColor = new ObservableInt(R.color.SG_White);
    public final ContentStateModel textConfig = new ContentStateModel();
    /**
     * Null means no divider is chosen, and getDividerType returns it unchanged.
     */
    public SGCellDividerType dividerType = null;

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableInt titleColor = new ObservableInt();
    public final ObservableInt marginEnd = new ObservableInt();
    public final ObservableField<SGTextType> textType = new ObservableField<>();
    public final ObservableBoolean enabled = new ObservableBoolean();
    /**
     * extraPadding and extraMargin are not written to the parcel, so a restored model has both at
     * 0.
     */
    public final ObservableInt extraPadding = new ObservableInt();
    public final ObservableInt extraMargin = new ObservableInt();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableInt iconRes = new ObservableInt();
    public final ObservableInt badgeCount = new ObservableInt();
    /** Text state the simple cell layout binds (not parcelled): title wrapping, styles (see SGTextView.setTextStyle),
     * colour resource ids (0 keeps the layout's colour) and the subtitle drawables' tint. */
    public final ObservableBoolean allowWrapping = new ObservableBoolean(true);
    public final ObservableInt titleTextStyle = new ObservableInt();
    public final ObservableInt titleTextColour = new ObservableInt();
    public final ObservableInt subtitleTextStyle = new ObservableInt();
    public final ObservableInt subtitleTextColour = new ObservableInt();
    public final ObservableInt subtitleColourFilter = new ObservableInt();

    public SGCellSimpleModel() {
        // Sets the base class's viewType field to 1 for this model type.
        viewType = 1;
    }

    @Nullable
    @Override
    public final SGCellDividerType getDividerType() {
        return dividerType;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(backgroundColor.get());

        // A null divider is written as the sentinel string NULL so the reader can tell 'none'
        // apart from a constant, which valueOf later parses back from this string.
        if (dividerType != null) {
            dest.writeString(dividerType.toString());
        } else {
            dest.writeString("NULL");
        }

        // ContentState attributes
        dest.writeString(textConfig.title.get());
        dest.writeInt(textConfig.count.get());
        dest.writeString(textConfig.subtitle.get());
        dest.writeString(textConfig.label.get());
        // Booleans are stored as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (textConfig.hasContent.get() ? 1 : 0));

        // Observable items
        dest.writeString(title.get());
        dest.writeInt(titleColor.get());
        dest.writeInt(marginEnd.get());
        // The enum is written as a Serializable, and null is written the same way and reads back
        // as null.
        dest.writeSerializable(textType.get());
        dest.writeByte((byte) (enabled.get() ? 1 : 0));
        dest.writeString(subtitle.get());
        dest.writeInt(iconRes.get());
        dest.writeInt(badgeCount.get());
    }

    public static final Parcelable.Creator<SGCellSimpleModel> CREATOR = new Parcelable.Creator<SGCellSimpleModel>() {
        @Override
        public SGCellSimpleModel createFromParcel(@NonNull Parcel parcel) {
            return new SGCellSimpleModel(parcel);
        }

        @Override
        public SGCellSimpleModel[] newArray(int size) {
            return new SGCellSimpleModel[size];
        }
    };

    /**
     * Any reordering of these reads shifts every later read. For example, swapping the two
     * content-state strings would put subtitle text into title.
     */
    public SGCellSimpleModel(@NonNull Parcel in) {
        super(in);
        backgroundColor.set(in.readInt());

        String dividerTypeRaw = in.readString();
        // Comparing from the constant side avoids a NullPointerException. valueOf throws
        // IllegalArgumentException if the string names no constant.
        if (!"NULL".equals(dividerTypeRaw)) {
            dividerType = SGCellDividerType.valueOf(dividerTypeRaw);
        }

        // ContentState attributes
        textConfig.title.set(in.readString());
        textConfig.count.set(in.readInt());
        textConfig.subtitle.set(in.readString());
        textConfig.label.set(in.readString());
        // Any nonzero byte reads as true, matching the 1 written for true.
        textConfig.hasContent.set(in.readByte() != 0);

        // observable items
        title.set(in.readString());
        titleColor.set(in.readInt());
        marginEnd.set(in.readInt());
        // readSerializable returns Object, so the cast restores the enum type and passes null
        // through.
        textType.set((SGTextType) in.readSerializable());
        enabled.set(in.readByte() != 0);
        subtitle.set(in.readString());
        iconRes.set(in.readInt());
        badgeCount.set(in.readInt());
    }
}

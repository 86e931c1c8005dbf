/*
 * Holds the switch cell's observable state: enabled, checked, label, title and subtitle resource
 * ids, highlight and icon, plus an action. Both constructors set view type 10 and register a
 * SwitchPropertyCallback on checked, so later changes to checked reach that callback.
 * writeToParcel writes the base state and then seven values in a fixed order, and the Parcel
 * constructor reads them in that same order.
 */
package nz.co.belretro.droidbanking.styleguide.cells.weldevia;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import weldevia.SwitchPropertyCallback;

import weldevia.SwitchToggleAction;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class SGCellSwitchModel extends SGCellModel {

    /**
     * Starts true, so a new switch responds to taps until it is disabled.
     */
    public final ObservableBoolean enabled = new ObservableBoolean(true);
    public final ObservableBoolean checked = new ObservableBoolean();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableInt titleRes = new ObservableInt();
    public final ObservableInt subtitleRes = new ObservableInt();
    public final ObservableBoolean highlighted = new ObservableBoolean();
    public final ObservableInt iconRes = new ObservableInt();
    /**
     * Not parcelled, so a restored model has a null action, and SGCellSwitch attaches no click
     * listener for it.
     */
    public SwitchToggleAction action;

    public SGCellSwitchModel() {
        viewType = 10;
        checked.addOnPropertyChangedCallback(new SwitchPropertyCallback(this));

    }
    
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (checked.get() ? 1 : 0));
        dest.writeByte((byte) (enabled.get() ? 1 : 0));
        dest.writeString(label.get());
        dest.writeInt(titleRes.get());
        dest.writeInt(subtitleRes.get());
        dest.writeByte((byte) (highlighted.get() ? 1 : 0));
        dest.writeInt(iconRes.get());
    }
    
    public static final Parcelable.Creator<SGCellSwitchModel> CREATOR = new Parcelable.Creator<SGCellSwitchModel>() {
        @Override
        public SGCellSwitchModel createFromParcel(@NonNull Parcel parcel) {
            return new SGCellSwitchModel(parcel);
        }

        @Override
        public SGCellSwitchModel[] newArray(int size) {
            return new SGCellSwitchModel[size];
        }
    };

    public SGCellSwitchModel(@NonNull Parcel in) {
        super(in);
        // Set again here because this path does not run the no-argument constructor.
        viewType = 10;
        checked.set(in.readByte() != 0);
        enabled.set(in.readByte() != 0);
        label.set(in.readString());
        titleRes.set(in.readInt());
        subtitleRes.set(in.readInt());
        highlighted.set(in.readByte() != 0);
        iconRes.set(in.readInt());

        // Registered only after the fields are restored, so setting checked from the parcel does
        // not notify the callback.
        checked.addOnPropertyChangedCallback(new SwitchPropertyCallback(this));
    }
}

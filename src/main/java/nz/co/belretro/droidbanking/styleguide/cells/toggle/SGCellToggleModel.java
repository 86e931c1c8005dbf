package nz.co.belretro.droidbanking.styleguide.cells.toggle;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import binding.ImageModel;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * Model of a toggle cell (view type 3): a title that can be checked, with the tick or checkbox
 * drawn where toggleIcon says. title and titleText are one field under two names.
 */
public class SGCellToggleModel extends SGCellModel {

    public enum ToggleIcon {
        None,
        TickRight,
        CheckboxLeft
    }

    @NonNull
    public final ToggleIcon toggleIcon;
    public final ObservableBoolean checked = new ObservableBoolean(false);
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> titleText = title;
    /** The line under the title. */
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<View.OnClickListener> onClickListener = new ObservableField<>();
    /** Whether the cell takes clicks, and whether the model lets it show (false hides it); SGCellToggle applies both. */
    public final ObservableBoolean enabled = new ObservableBoolean(true);
    public final ObservableBoolean visible = new ObservableBoolean(true);
    /** The leading image (a bitmap or drawable resource), shown while imageVisible; its size as dimension resource ids. */
    public final ImageModel image = new ImageModel();
    public final ObservableBoolean imageVisible = new ObservableBoolean(false);
    public final ObservableInt imageWidth = new ObservableInt();
    public final ObservableInt imageHeight = new ObservableInt();
    /** Background drawable and text colour resource ids; 0 keeps the cell's defaults. */
    public final ObservableInt backgroundRes = new ObservableInt();
    public final ObservableInt textColorRes = new ObservableInt();
    /** Title text size as a dimension resource id; 0 keeps the cell's default. */
    public final ObservableInt textSize = new ObservableInt();
    /** Text state the toggle cell layouts bind (not parcelled): title style and wrapping, subtitle colour/style/size
     * (resource ids, 0 keeps the layout's), whether the leading image is centred vertically, the trailing icon. */
    public final ObservableInt labelStyle = new ObservableInt();
    public final ObservableBoolean labelAllowWrapping = new ObservableBoolean(true);
    public final ObservableInt subLabelColour = new ObservableInt();
    public final ObservableInt subLabelStyle = new ObservableInt();
    public final ObservableInt subLabelTextSize = new ObservableInt();
    public final ObservableBoolean centerIcon = new ObservableBoolean();
    public final ObservableInt iconEndRes = new ObservableInt();
    public final ObservableBoolean iconEndVisible = new ObservableBoolean();
    /** The trailing tick: shown for TickRight, on or off as checked says. */
    public final ObservableBoolean toggleVisible = new ObservableBoolean();
    public final ObservableInt toggleImageRes = new ObservableInt();

    // The names the settings sheet uses for the switch, its label colour and its click listener.
    public final ObservableBoolean switchOn = checked;
    public final ObservableInt textColor = textColorRes;
    public final ObservableField<View.OnClickListener> clickListener = onClickListener;
    /** Null leaves the cell's own divider. */
    @Nullable
    public nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType dividerType;

    @Nullable
    @Override
    public nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType getDividerType() {
        return dividerType;
    }

    /** Turns the switch over. */
    public void toggleSwitch() {
        checked.set(!checked.get());
    }

    public SGCellToggleModel(@NonNull ToggleIcon toggleIcon) {
        this.toggleIcon = toggleIcon;
        viewType = 3;
        bindToggle();
    }

    private void bindToggle() {
        toggleVisible.set(toggleIcon == ToggleIcon.TickRight);
        toggleImageRes.set(checked.get() ? R.drawable.sg_tick_green : R.drawable.sg_tick_off);
        checked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                toggleImageRes.set(checked.get() ? R.drawable.sg_tick_green : R.drawable.sg_tick_off);
            }
        });
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public SGCellToggleModel(@NonNull Parcel in) {
        super(in);
        viewType = 3;
        toggleIcon = ToggleIcon.valueOf(in.readString());
        checked.set(in.readByte() != 0);
        title.set(in.readString());
        bindToggle();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(toggleIcon.name());
        dest.writeByte((byte) (checked.get() ? 1 : 0));
        dest.writeString(title.get());
    }

    public static final Parcelable.Creator<SGCellToggleModel> CREATOR = new Parcelable.Creator<SGCellToggleModel>() {
        @Override
        public SGCellToggleModel createFromParcel(@NonNull Parcel source) {
            return new SGCellToggleModel(source);
        }

        @Override
        public SGCellToggleModel[] newArray(int size) {
            return new SGCellToggleModel[size];
        }
    };
}

/*
 * Holds the observable state the section header layout binds: texts, visibility flags, colours,
 * paddings, gravity and icon. updateIcon derives valueVisible, subtitleVisible and iconResource
 * from value, subtitle and iconEnabled, and callbacks on those three fields rerun it on each
 * change. Both constructors register the callbacks and then call updateIcon, so new and restored
 * models start with consistent visibility. Part of the state round-trips through a Parcel in one
 * fixed field order.
 */
package nz.co.belretro.droidbanking.styleguide.cells.sectionheader;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

import util.lang.StringUtils;

public class SGCellSectionHeaderModel extends SGCellModel {
    /**
     * Field initializers have already run when this body starts, so the observables exist before
     * callbacks are attached to them.
     */
    public SGCellSectionHeaderModel() {
        this.needsFocus = 6;
        this.registerCallbacks();
        this.updateIcon();
    }

    public SGCellSectionHeaderModel(@NonNull final Parcel parcel) {
        // Fields are read in exactly the order writeToParcel writes them after super. Changing one
        // side without the other shifts every later value.
        super(parcel);
        this.title.set(parcel.readString());
        this.titleBold.set(parcel.readByte() != 0);
        this.subtitle.set(parcel.readString());
        this.subtitleVisible.set(parcel.readByte() != 0);
        this.value.set(parcel.readString());
        this.valueVisible.set(parcel.readByte() != 0);
        this.paddingStart.set(parcel.readInt());
        this.paddingEnd.set(parcel.readInt());
        this.paddingTop.set(parcel.readInt());
        this.titleColor.set(parcel.readInt());
        this.gravity.set(parcel.readInt());
        // Values are set before the callbacks are registered, so none fire here. updateIcon then
        // recomputes valueVisible and subtitleVisible from value and subtitle, overwriting the
        // flags just read.
        this.registerCallbacks();
        this.updateIcon();
    }

    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableBoolean titleBold = new ObservableBoolean();
    public final ObservableInt titleTextStyle = new ObservableInt();
    public final ObservableInt titleColorIndex = new ObservableInt();
    public final ObservableField<String> subtitle = new ObservableField<>("");
    public final ObservableBoolean subtitleVisible = new ObservableBoolean();
    public final ObservableBoolean iconEnabled = new ObservableBoolean();
    public final ObservableInt iconIndex = new ObservableInt();
    public final ObservableField<String> value = new ObservableField<>("");
    public final ObservableBoolean valueVisible = new ObservableBoolean();
    public final ObservableInt valueTextStyle = new ObservableInt();
    public final ObservableInt gravity = new ObservableInt(Gravity.CENTER);
    public final ObservableInt titleColor = new ObservableInt(R.color.SG_White);
    public final ObservableInt paddingStart = new ObservableInt();
    public final ObservableInt paddingEnd = new ObservableInt();
    public final ObservableInt paddingTop = new ObservableInt();
    /**
     * Written only by updateIcon: the info-outline drawable id, or 0 when iconEnabled is false. A
     * restored model gets it back from the constructor's updateIcon call.
     */
    public final ObservableInt iconResource = new ObservableInt();

    public ClickListener listener;
    /** Layout state the section header layout binds: title wrapping and icon, subtitle size/colour, value colour (colour
     * resource ids) and background (colour or drawable resource id, 0 for none; a dark bar unless the header sets
     * its own, as the headers that set none give their title a light colour). */
    public final ObservableBoolean titleAllowWrapping = new ObservableBoolean(true);
    public final ObservableInt titleIcon = new ObservableInt();
    public final ObservableInt subtitleSize = new ObservableInt();
    public final ObservableInt subtitleColour = new ObservableInt();
    public final ObservableInt valueColour = new ObservableInt();
    public final ObservableInt backgroundResource = new ObservableInt(R.color.SG_Midnight);
    /** The names the transaction list's day headers (TransactionListSectionHeaderModelV2) set the title's and subtitle's
     * styles, the background and the subtitle's colour under. */
    public final ObservableInt selectedSize = titleTextStyle;
    /**
     * Each alias is the same ObservableInt object as its partner, not a copy. Setting
     * selectedIndex therefore also changes subtitleSize and notifies whatever observes either
     * name.
     */
    public final ObservableInt selectedIndex = subtitleSize;
    public final ObservableInt selectedColor = backgroundResource;
    public final ObservableInt unSelectedColor = subtitleColour;

    /**
     * Each call adds three more callbacks, so calling it again beyond the constructors makes
     * updateIcon run several times per change. The callbacks only write valueVisible,
     * subtitleVisible and iconResource, none of which is observed here, so there is no feedback
     * loop.
     */
    public final void registerCallbacks() {
        this.value.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, final int propertyId) {
                updateIcon();
            }
        });
        this.subtitle.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, final int propertyId) {
                updateIcon();
            }
        });
        this.iconEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, final int propertyId) {
                updateIcon();
            }
        });
    }

    /**
     * For example, a blank value, subtitle "Due today" and iconEnabled true give valueVisible
     * false, subtitleVisible true and the info-outline icon. A non-blank value shows both rows
     * even when the subtitle is blank.
     */
    public final void updateIcon() {
        // With nothing to show, both rows are hidden and iconResource is left as it was, so an
        // icon set earlier keeps its id.
        if (StringUtils.isBlank(this.value.get()) && StringUtils.isBlank(this.subtitle.get())) {
            this.valueVisible.set(false);
            this.subtitleVisible.set(false);
       } else if (StringUtils.isBlank(this.value.get()) && !StringUtils.isBlank(this.subtitle.get())) {
            this.valueVisible.set(false);
            this.subtitleVisible.set(true);
            if (this.iconEnabled.get()) {
                this.iconResource.set(R.drawable.sg_icon_status_info_outline);
            } else {
                this.iconResource.set(0);
            }
        } else {
            this.valueVisible.set(true);
            this.subtitleVisible.set(true);
            if (this.iconEnabled.get()) {
                this.iconResource.set(R.drawable.sg_icon_status_info_outline);
            } else {
                this.iconResource.set(0);
            }
        }
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
        // Base fields go first because the Parcel constructor reads them through super(parcel)
        // before its own.
        super.writeToParcel(parcel, flags);
        // titleTextStyle, titleColorIndex, iconEnabled, iconIndex, valueTextStyle, iconResource and listener
        // are not written, so they come back with their initial values.
        parcel.writeString(this.title.get());
        // Booleans go as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte((byte)(this.titleBold.get() ? 1 : 0));
        parcel.writeString(this.subtitle.get());
        parcel.writeByte((byte)(this.subtitleVisible.get() ? 1 : 0));
        parcel.writeString(this.value.get());
        parcel.writeByte((byte)(this.valueVisible.get() ? 1 : 0));
        parcel.writeInt(this.paddingStart.get());
        parcel.writeInt(this.paddingEnd.get());
        parcel.writeInt(this.paddingTop.get());
        parcel.writeInt(this.titleColor.get());
        parcel.writeInt(this.gravity.get());
    }

    public static final Parcelable.Creator<SGCellSectionHeaderModel> CREATOR = new Parcelable.Creator<SGCellSectionHeaderModel>() {
        @Override
        public SGCellSectionHeaderModel createFromParcel(@NonNull final Parcel parcel) {
            // Delegates to the Parcel constructor, which also registers the callbacks, so restored
            // models react to changes as new ones do.
            return new SGCellSectionHeaderModel(parcel);
        }

        @Override
        public SGCellSectionHeaderModel[] newArray(final int size) {
            return new SGCellSectionHeaderModel[size];
        }
    };

    public static abstract class ClickListener {
        public abstract void onClick();
    }
}

package nz.co.belretro.droidbanking.styleguide.cells.form;

import accountnumber.AccountNumberPresenter;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import listeners.CellActionListener;
import nz.co.belretro.droidbanking.R;

/** *****************************************************************************************************************
 * FORM CELL MODEL
 */
public class SGCellFormModel extends SGBaseCellFormModel {
    /**
     * Rebuilds through the Parcel constructor, which also rebinds callbacks.
     */
    public static final Parcelable.Creator<SGCellFormModel> CREATOR = new Parcelable.Creator<SGCellFormModel>() {
        @Override
        public SGCellFormModel createFromParcel(@NonNull Parcel in) {
            return new SGCellFormModel(in);
        }

        @Override
        public SGCellFormModel[] newArray(int size) {
            return new SGCellFormModel[size];
        }
    };

    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<Integer> hintTextColor = new ObservableField<>();
    public final ObservableField<SpannableString> styledText = new ObservableField<>();

    public final ObservableInt topSpacing = new ObservableInt(R.dimen.SG_Space2);
    public final ObservableInt bottomSpacing = new ObservableInt(R.dimen.SG_Space2);

    // styling values
    public final ObservableBoolean compact = new ObservableBoolean(false);
    public final ObservableField<View.OnClickListener> iconClickListener = new ObservableField<>();
    /** The cell's click (a picker cell): iconClickListener under the name callers use. */
    public final ObservableField<View.OnClickListener> onClick = iconClickListener;
    /** The same click under the name the payment-details forms use. */
    public final ObservableField<View.OnClickListener> clickListener = iconClickListener;
    /** Whether the value can be typed in: the primary style enables the input. */
    public final ObservableBoolean editable = primaryStyle;
    /** A read-only cell shows the compact style. */
    public final ObservableBoolean readOnly = compact;
    /** A second line under the value (the description), under the name the payment forms use. */
    public final ObservableField<String> secondaryValue = description;
    /** The cell's label under the name the term-deposit forms use: the light form cell shows it from text. */
    public final ObservableField<String> title = text;
    /**
     * show entry area divider line
     */
    public final ObservableBoolean showDivider = new ObservableBoolean(false);
    /** Trailing accessory icon (drawable resource id) and whether it shows, e.g. a drop-down arrow on selector cells. */
    public final ObservableInt accessoryIcon = new ObservableInt();
    public final ObservableBoolean accessoryVisible = new ObservableBoolean(false);

    /** value for the text size unit in dimen */
    public final ObservableInt textSize = new ObservableInt(R.dimen.SG_TextSize_Medium);
    /** Highlights cell */
    public final ObservableBoolean highlighted = new ObservableBoolean(false);
    public final ObservableBoolean passwordToggleEnabled = new ObservableBoolean(false);
    /**
     * is this cell required
     */
    public final ObservableBoolean required = new ObservableBoolean(false);
    /**
     * is this cell clickable
     */
    public final ObservableBoolean clickable = new ObservableBoolean(true);

    public SGCellFormModel() {
        super();
        bindCallbacks();
        // compact changes which branch updateTextColor takes, so the color is recomputed on each
        // change.
        compact.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int propertyId) {
                updateTextColor();
            }
        });

        // styledText mirrors hint on every change.
        hint.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                styledText.set(new SpannableString(hint.get()));
            }
        });
    }

    /**
     * Each set fires updateTextColor; the color is final only after both calls.
     */
    public final void useCompactStyle() {
        compact.set(true);
        primaryStyle.set(false);
    }

    /** A cell that shows its value only: compact, the input not editable. */
    public final void makeReadOnly() {
        useCompactStyle();
    }

    public final void useDefaultStyle() {
        compact.set(false);
        primaryStyle.set(true);
    }

    @Override
    public final void updateTextColor() {
        // Compact without an override ignores primaryStyle. For example, after useCompactStyle()
        // the light-mode color is still SG_Blue, not SG_BlueAlpha8.
        if (textColorOverride.get() != null || !compact.get()) {
            super.updateTextColor();
        } else if (darkMode) {
            textColor.set(R.color.SG_DN_TextColor_Primary);
        } else {
            textColor.set(R.color.SG_Blue);
        }
    }

    public final void setTopSpacingSmall() {
        topSpacing.set(R.dimen.SG_Space1_5);
    }

    /**
     * Registers the compact callback and the hint-to-styledText mirror.
     */
    public SGCellFormModel(@Nullable Parcel in) {
        super(in);
        bindCallbacks();
        compact.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int propertyId) {
                updateTextColor();
            }
        });
        hint.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                styledText.set(new SpannableString(hint.get()));
            }
        });
    }

    /************************************************************
     * PARCELABLE
     ***********************************************************/

    @Override public final int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * filter deciding which key codes are accepted
     */
    public KeyFilter keyFilter;

    /**
     * event listener
     */
    public CellActionListener listener;

    /** The account number format the field's presenter last recognised; null while it has none. */
    public AccountNumberPresenter.AccountFormat accountFormat;

    /** The account the field's presenter last accepted as complete and valid. */
    public AccountNumberPresenter.Account selectedAccount;

    /**
     * Return true to accept the given key code.
     */
    public interface KeyFilter {
        boolean accept(int keyCode);
    }
}

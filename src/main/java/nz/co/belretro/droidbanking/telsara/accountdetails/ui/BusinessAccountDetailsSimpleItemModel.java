/*
 * Holds the observable state of one business account detail row, extending the style guide cell
 * model so that a bound layout can refresh the row when any field changes. The name and value
 * texts default to SG blue and to the name and value text types. The icon, chevron and enabled
 * flags start off until they are set.
 */
package nz.co.belretro.droidbanking.telsara.accountdetails.ui;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;

public final class BusinessAccountDetailsSimpleItemModel
        extends SGCellModel {

    public final ObservableBoolean isVisible =
            new ObservableBoolean(true);

    public final ObservableField<String> name =
            new ObservableField<>();

    /**
     * @see SGTextType
     */
    public final ObservableField<SGTextType> nameTextType =
            new ObservableField<>(SGTextType.SGTextName);

    public final ObservableField<Integer> nameColor =
            new ObservableField<>(R.color.SG_Blue);

    public final ObservableField<String> value =
            new ObservableField<>();

    /**
     * @see SGTextType
     */
    public final ObservableField<SGTextType> valueTextType =
            new ObservableField<>(SGTextType.SGTextValue);

    public final ObservableField<Integer> valueColor =
            new ObservableField<>(R.color.SG_Blue);

    /**
     * Starts at 0 with showIcon false, so a row has no icon until both are set.
     */
    public final ObservableInt iconRes =
            new ObservableInt();
    public final ObservableBoolean showIcon =
            new ObservableBoolean(false);

    public final ObservableInt trailingIconRes =
            new ObservableInt();

    public final ObservableBoolean showChevron =
            new ObservableBoolean(false);

    public final ObservableField<String> description =
            new ObservableField<>();

    public final ObservableBoolean enabled =
            new ObservableBoolean(false);

    public final ObservableField<View.OnClickListener> onClick =
            new ObservableField<>();

    /** The name, icon and icon flag under the names the business details fragment sets them by. */
    public final ObservableField<String> title = name;
    /**
     * Each alias is the same object as its original, not a copy. Setting icon or iconVisible
     * therefore updates iconRes or showIcon and notifies their observers.
     */
    public final ObservableInt icon = iconRes;
    public final ObservableBoolean iconVisible = showIcon;

}

/*
 * Holds the state of one simple row in the account details list as data-binding observables, so
 * the bound layout updates whenever a field is set. Every field reference is final, so callers
 * change a row by calling set on its observable, not by replacing the observable. The constructor
 * fixes the defaults: blue tint for the icon and the value, and the name and value text types for
 * the title and the value. The row and its value text start visible, while bold, selected,
 * divider, left image and arrow all start off.
 */
package nz.co.belretro.droidbanking.features.accounts.details.ui;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;

@StabilityInferred(parameters = 0)
public final class AccountDetailsSimpleItemModel extends SGCellModel {

    public final ObservableBoolean bold;
    /**
     * Starts as null, so the row has no subtitle text until a caller sets one.
     */
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean(true);
    /**
     * Null until set, so the row has no click handler until then.
     */
    public final ObservableField<View.OnClickListener> clickListener = new ObservableField<>();
    public final ObservableBoolean selected;
    public final ObservableField<String> title;
    public final ObservableField<SGTextType> titleType;
    public final ObservableField<String> value;
    public final ObservableField<Integer> valueTint;
    public final ObservableField<SGTextType> valueType;
    public final ObservableBoolean dividerVisible;
    public final ObservableField<Integer> iconTint;
    /**
     * ObservableInt starts at 0, so these resource ids stay 0 until a caller sets them;
     * arrowRightImage below behaves the same way.
     */
    public final ObservableInt iconResId;
    public final ObservableInt valueResId;
    /** Row state the simple item layout binds: subtitle text type, title/subtitle colour resources (null keeps the
     * layout's), whether the value and the left image show, and the trailing arrow (shown while showArrow). */
    public final ObservableField<SGTextType> subtitleType = new ObservableField<>();
    public final ObservableField<Integer> titleTextColor = new ObservableField<>();
    public final ObservableField<Integer> subtitleTextColor = new ObservableField<>();
    public final ObservableBoolean valueTextVisible = new ObservableBoolean(true);
    public final ObservableBoolean leftImageVisible = new ObservableBoolean(false);
    public final ObservableBoolean showArrow = new ObservableBoolean(false);
    public final ObservableInt arrowRightImage = new ObservableInt();

    public AccountDetailsSimpleItemModel() {
        // Its cell comes from the list's custom cell factory (AccountDetailsItemFactory): view type -1.
        viewType = -1;
        // One boxed colour resource id feeds both iconTint and valueTint, so the two tints start
        // identical but can be changed independently.
        Integer colorRes = R.color.SG_Blue;
        iconTint = new ObservableField<>(colorRes);
        title = new ObservableField<>();
        titleType = new ObservableField<>(SGTextType.SGTextName);
        value = new ObservableField<>();

        valueType = new ObservableField<>(SGTextType.SGTextValue);
        valueTint = new ObservableField<>(colorRes);

        iconResId = new ObservableInt();
        bold = new ObservableBoolean(false);
        valueResId = new ObservableInt();
        dividerVisible = new ObservableBoolean(false);
        selected = new ObservableBoolean(false);
    }
}

/*
 * Abstract data binding for a toggle cell. It holds the SGCellToggleModel and six views: start and
 * end icons, label and sub-label text, and the toggle image with its RelativeLayout container. A
 * subclass implements setModel and the view updates. inflate builds sg_cell_toggle through a
 * binding component chosen by the caller.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class CellToggleBinding extends ViewDataBinding {

    @Bindable
    public SGCellToggleModel model;
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final SGTextView labelText;
    @NonNull
    public final ImageView toggleImage;
    @NonNull
    public final RelativeLayout toggleContainer;
    @NonNull
    public final SGTextView subLabelText;
    public static final int layoutId;

    static {
        layoutId = 0;
    }

    public CellToggleBinding(Object bindingComponent, View root, ImageView iconStart, ImageView iconEnd, SGTextView labelText, ImageView toggleImage, RelativeLayout toggleContainer, SGTextView subLabelText) {
        // Twenty observable-field slots are reserved for the subclass to watch.
        super(bindingComponent, root, 20);
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.labelText = labelText;
        this.toggleImage = toggleImage;
        this.toggleContainer = toggleContainer;
        this.subLabelText = subLabelText;
    }

    public abstract void setModel(@Nullable SGCellToggleModel sGCellToggleModel);

    @NonNull
    public static CellToggleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the other inflate methods here, this one passes the component through as given
        // rather than taking DataBindingUtil's default. layoutId, fixed at 0, is not used.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.sg_cell_toggle, root, attachToRoot, component);
    }
}

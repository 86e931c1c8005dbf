/*
 * Abstract data-binding holder for a detail cell with a switch. It exposes a container, title and
 * subtitle texts, an icon and a SwitchCompat toggle, with a bindable SGCellDetailSwitchModel
 * applied by a subclass through setModel.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class SgCellDetailSwitchDnBinding extends ViewDataBinding {
    public static final int sViewCount = 0;
    @Bindable
    public SGCellDetailSwitchModel model;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SwitchCompat toggle;

    public abstract void setModel(@Nullable SGCellDetailSwitchModel model);

    public SgCellDetailSwitchDnBinding(Object bindingComponent, View root, RelativeLayout container, SGTextView titleText, ImageView icon, SGTextView subtitleText, SwitchCompat toggle) {
        // Twenty-two observable slots, the largest fixed count among these holders, are reserved
        // for the subclass's updateRegistration calls.
        super(bindingComponent, root, 22);
        this.container = container;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.toggle = toggle;
    }
}

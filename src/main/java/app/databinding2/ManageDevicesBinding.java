package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesCellModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

/**
 * Base binding of the manage devices cell: the swipe layout, its foreground, the actions revealed
 * behind it and the status panel. A subclass binds viewModel through setViewModel.
 */
public abstract class ManageDevicesBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout foreground;
    @NonNull
    public final SGStatusPanel statusPanel;
    @NonNull
    public final SwipeRevealLayout swipeLayout;
    @NonNull
    public final LinearLayout actionsLayout;
    @Bindable
    public ManageDevicesCellModel viewModel;

    public ManageDevicesBinding(Object bindingComponent, View root, FrameLayout foreground, SGStatusPanel statusPanel,
            SwipeRevealLayout swipeLayout, LinearLayout actionsLayout) {
        // Four observable slots: selected, actionText, title and subtitle of the view model.
        super(bindingComponent, root, 4);
        this.foreground = foreground;
        this.statusPanel = statusPanel;
        this.swipeLayout = swipeLayout;
        this.actionsLayout = actionsLayout;
    }

    public abstract void setViewModel(@Nullable ManageDevicesCellModel viewModel);
}

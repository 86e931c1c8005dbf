/*
 * Abstract binding for the dismissible notification layout that keeps final references to a
 * container, an icon, a dismiss button and two text views, plus a nullable bindable model. inflate
 * builds the layout and returns the binding created for it, and setModel is left to a concrete
 * subclass.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class DismissibleNotificationBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView dismissIcon;
    @NonNull
    public final RelativeLayout dismissButton;
    @Nullable
    @Bindable
    public SGCellDismissibleNotificationModel model;
    @NonNull
    public final SGTextView messageText;
    @NonNull
    public final SGTextView titleText;

    static {
        DEFAULT_ID = 0;
    }

    public abstract void setModel(@Nullable SGCellDismissibleNotificationModel sGCellDismissibleNotificationModel);

    /**
     * Views are taken by position, and titleText and messageText share a type, so a call site that
     * swaps them still compiles. The 9 passed up is the number of observable slots the base class
     * reserves for change tracking.
     */
    public DismissibleNotificationBinding(Object bindingComponent, View root, FrameLayout container, ImageView dismissIcon, RelativeLayout dismissButton, SGTextView titleText, SGTextView messageText) {
        super(bindingComponent, root, 9);
        this.container = container;
        this.dismissIcon = dismissIcon;
        this.dismissButton = dismissButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public static DismissibleNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the root only supplies layout parameters
        // and the new view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_cell_dismissible_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

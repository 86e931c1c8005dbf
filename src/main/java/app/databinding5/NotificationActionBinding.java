/*
 * Declares the binding for a notification card with an action button. It keeps six view references
 * and a bindable SGNotificationActionModel. A subclass supplies setActionModel to copy that model
 * into the views. The constructor stores the views in the order given and leaves rebind scheduling
 * to ViewDataBinding.
 */
package app.databinding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class NotificationActionBinding extends ViewDataBinding {
    public static final int layoutId = 0;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView subtitleText;
    @Bindable
    public SGNotificationActionModel actionModel;

    public NotificationActionBinding(Object _bindingComponent, View _root, Button actionButton, CardView cardView, RelativeLayout container, ImageView iconImage, SGTextView titleText, SGTextView subtitleText) {
        // Twelve is the local observable field slot count handed to the base class, so the field
        // ids a subclass registers must fall in the range 0 to 11.
        super(_bindingComponent, _root, 12);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.container = container;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Null is allowed here, so an implementation must handle a missing model without failing.
     */
    public abstract void setActionModel(@Nullable SGNotificationActionModel model);

}

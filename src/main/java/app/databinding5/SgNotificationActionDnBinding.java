/*
 * Defines the binding for a notification layout made of a card, a relative-layout container, an
 * icon, a title, a subtitle and an action button. It keeps the view references given to its
 * constructor plus a bindable SGNotificationActionModel slot. Applying that model to the views is
 * left to the concrete subclass's setModel.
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

public abstract class SgNotificationActionDnBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CardView card;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SGTextView title;

    @NonNull
    public final SGTextView subtitle;

    @Bindable
    public SGNotificationActionModel mModel;

    public SgNotificationActionDnBinding(Object _bindingComponent, View _root,
                                      Button actionButton, CardView card, RelativeLayout container,
                                      ImageView icon, SGTextView title, SGTextView subtitle) {
        // The base binding reserves 13 local observable field slots for this layout.
        super(_bindingComponent, _root, 13);
        this.actionButton = actionButton;
        this.card = card;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Accepts null. The subclass decides how the title, subtitle, icon and button reflect the
     * model.
     */
    public abstract void setModel(@Nullable SGNotificationActionModel model);

}

/*
 * Abstract binding for the media tile layout that holds final references to thirteen views and a
 * nullable bindable SGMediaTileModel. inflate creates the layout and its binding in one call, and
 * applying the model is left to setModel in a concrete subclass.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class MediaTileBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final SGTextView actionText;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final SGTextView captionText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final SGTextView footnoteText;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final ImageView iconImage;
    /**
     * Public and mutable, so assigning it directly bypasses setModel.
     */
    @Nullable
    @Bindable
    public SGMediaTileModel model;
    @NonNull
    public final FrameLayout overlayLayout;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView valueText;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Abstract, so each concrete subclass decides how the model reaches these views.
     */
    public abstract void setModel(@Nullable SGMediaTileModel sGMediaTileModel);

    /**
     * Arguments are positional and many share a type: six SGTextViews, two ImageViews and two
     * RelativeLayouts. A swapped pair still compiles and binds data to the wrong view. The 28
     * passed up is the number of observable slots reserved for change tracking.
     */
    public MediaTileBinding(Object bindingComponent, View root, SGTextView titleText, ImageView iconImage, CardView cardView, RelativeLayout contentLayout, RelativeLayout footerLayout, ImageView badgeImage, SGTextView subtitleText, SGTextView valueText, SGTextView captionText, SGTextView actionText, LinearLayout actionLayout, SGTextView footnoteText, FrameLayout overlayLayout) {
        super(bindingComponent, root, 28);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.actionText = actionText;
        this.actionLayout = actionLayout;
        this.footnoteText = footnoteText;
        this.overlayLayout = overlayLayout;
    }

    @NonNull
    public static MediaTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates sg_media_tile; with attachToRoot false, a non-null root only provides layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_media_tile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

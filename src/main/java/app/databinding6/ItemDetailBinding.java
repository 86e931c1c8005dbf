/*
 * Base binding for a detail item with title, subtitle and body text views, plus bindable texts,
 * visibility flags and a click listener. Only subtitle, visible and body get abstract setters
 * here; the subclass sets the other values through setVariable.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ItemDetailBinding extends ViewDataBinding {

    public final @NonNull SGTextView titleView;
    public final @NonNull SGTextView subtitleView;
    public final @NonNull SGTextView bodyView;

    @Bindable public String title;
    @Bindable public String subtitle;
    @Bindable public String body;
    @Bindable public Boolean visible;
    @Bindable public Boolean actionVisible;
    @Bindable public Boolean titleVisible;
    @Bindable public View.OnClickListener clickListener;

    public ItemDetailBinding(final Object bindingComponent, final View root,
                             final SGTextView titleView, final SGTextView subtitleView, final SGTextView bodyView) {
        // Zero observable slots: every value is a plain field, so only an explicit set leads to a
        // rebind.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setBody(@Nullable String body);

}

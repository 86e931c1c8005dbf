/*
 * Abstract binding that keeps the scroll view, container and five text views of a transaction
 * detail header, and relies on a subclass implementing setHeaderModel to fill them from a
 * TransactionDetailViewModel. The constructor parameters come in a different order than the fields
 * (detail, footer, subtitle, container, title, scroll, value), so callers must follow parameter
 * order.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.factory.TransactionDetailViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class HeaderDetailBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SGTextView detailView;

    @NonNull
    public final SGTextView footerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SGTextView subtitleView;

    @NonNull
    public final SGTextView titleView;

    @NonNull
    public final SGTextView valueView;

    public HeaderDetailBinding(Object _bindingComponent, View _root
        , SGTextView detailView
        , SGTextView footerView
        , SGTextView subtitleView
        , LinearLayout container
        , SGTextView titleView
        , ScrollView scrollView
        , SGTextView valueView
        ) {
        // Reserves twelve local observable slots for the subclass's field registrations.
        super(_bindingComponent, _root, 12);
        this.container = container;
        this.detailView = detailView;
        this.footerView = footerView;
        this.scrollView = scrollView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    /**
     * A null model is accepted; what the views show then is up to the subclass.
     */
    public abstract void setHeaderModel(@Nullable TransactionDetailViewModel headerModel);

    @Bindable
    public TransactionDetailViewModel mHeaderModel;

}

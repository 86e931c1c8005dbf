/*
 * Declares the seven view fields of the account summary message layout and a bindable model slot
 * that concrete subclasses fill through setModel. The constructor stores the views it is given,
 * which must already be resolved from the inflated root. It passes the binding component and root
 * on to ViewDataBinding.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryMessageModel;

/**
 * Holds the views of the account summary message layout. Concrete bindings apply model to these
 * views through setModel.
 */
public abstract class AccountSummaryMessageBinding extends ViewDataBinding {

    /**
     * Assigned in the static initializer below rather than inline, so it is not a compile-time
     * constant and other classes that read it do not get the value folded in.
     */
    public static final int ZERO;

    @Bindable
    public AccountSummaryMessageModel model;

    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView titleText;
    @NonNull
    public final nz.co.belretro.droidbanking.ui.BNZImageView bannerImage;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction actionButton;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView subtitleText;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView messageText;

    static {
        ZERO = 0;
    }

    public AccountSummaryMessageBinding(Object _bindingComponent, View _root
        , android.widget.ImageView imageView
        , nz.co.belretro.droidbanking.styleguide.text.SGTextView titleText
        , nz.co.belretro.droidbanking.ui.BNZImageView bannerImage
        , nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction actionButton
        , nz.co.belretro.droidbanking.styleguide.text.SGTextView subtitleText
        , android.widget.ImageButton closeButton
        , nz.co.belretro.droidbanking.styleguide.text.SGTextView messageText
        ) {
        // The third argument is the number of observable-field listener slots that ViewDataBinding
        // reserves for this binding.
        super(_bindingComponent, _root, 12);
        this.imageView = imageView;
        this.titleText = titleText;
        this.bannerImage = bannerImage;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.messageText = messageText;
    }

    public abstract void setModel(@Nullable AccountSummaryMessageModel Model);
}

/*
 * Declares the typed view references and the bindable WelcomeBackViewModel for a screen built
 * around a recycler list, a form cell, a pin pad and a status panel. A concrete subclass supplies
 * the views through this constructor and implements setViewModel to bind them. The constructor
 * only stores the sixteen views it is given and passes 20 to ViewDataBinding as the number of
 * observable listener slots a subclass may register. No view is looked up here, so each argument
 * must already be the right view from the inflated layout.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView title;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView recyclerView;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView subtitle;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView footerText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn formCell;
    @NonNull
    public final android.widget.LinearLayout actionsLayout;
    @NonNull
    public final android.widget.FrameLayout overlay;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadDn pinPad;
    @NonNull
    public final android.view.View spacer;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel statusPanel;
    @NonNull
    public final nz.co.belretro.droidbanking.ui.widgets.BNZSwipeRefreshLayout refreshLayout;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView errorText;
    /**
     * Read by the subclass during binding. Callers set it through setViewModel so that the
     * subclass can schedule a rebind.
     */
    @Bindable
    public app.login.welcomeback.WelcomeBackViewModel viewModel;

    public ListScreenBinding(Object _bindingComponent, View _root
        , android.widget.ImageView icon
        , androidx.cardview.widget.CardView card
        , android.widget.FrameLayout container
        , nz.co.belretro.droidbanking.styleguide.text.SGTextView title
        , nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView recyclerView
        , nz.co.belretro.droidbanking.styleguide.text.SGTextView subtitle
        , nz.co.belretro.droidbanking.styleguide.text.SGTextView footerText
        , android.view.View divider
        , nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn formCell
        , android.widget.LinearLayout actionsLayout
        , android.widget.FrameLayout overlay
        , nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadDn pinPad
        , android.view.View spacer
        , nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel statusPanel
        , nz.co.belretro.droidbanking.ui.widgets.BNZSwipeRefreshLayout refreshLayout
        , nz.co.belretro.droidbanking.styleguide.text.SGTextView errorText
    ) {
        // The value 20 sizes the observable listener slots and is independent of the sixteen view
        // fields assigned after it.
        super(_bindingComponent, _root, 20);
        this.icon = icon;
        this.card = card;
        this.container = container;
        this.title = title;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.footerText = footerText;
        this.divider = divider;
        this.formCell = formCell;
        this.actionsLayout = actionsLayout;
        this.overlay = overlay;
        this.pinPad = pinPad;
        this.spacer = spacer;
        this.statusPanel = statusPanel;
        this.refreshLayout = refreshLayout;
        this.errorText = errorText;
    }
    /**
     * The subclass decides how a null model is reflected in the views.
     */
    public abstract void setViewModel(@Nullable app.login.welcomeback.WelcomeBackViewModel viewModel);
}

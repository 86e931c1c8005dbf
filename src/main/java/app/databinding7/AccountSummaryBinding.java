/*
 * Abstract data-binding base that holds final references to the views of an account summary
 * screen: an app bar with a collapsing toolbar, a coordinator and content layout, top and bottom
 * frames, a toolbar with title, mirrored text and search views, status and summary message views,
 * and a view pager with a tabbed pager. A subclass finds each view in the inflated layout and
 * hands it to the constructor, which only stores it; nothing here reads or changes a view. The
 * class declares no bindable variables and reserves no observable slots, so any binding logic
 * lives in the subclass.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AccountSummaryBinding extends androidx.databinding.ViewDataBinding {



    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.FrameLayout frameTop;
    @NonNull
    public final android.widget.FrameLayout frameBottom;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final nz.co.belretro.droidbanking.ui.BNZImageView logoImage;
    @NonNull
    public final nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryMessageView summaryMessage;
    @NonNull
    public final android.widget.RelativeLayout toolbarWrapper;
    @NonNull
    public final nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryToolbarSearchView searchView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final nz.co.belretro.droidbanking.ui.widgets.StatusMessageView statusMessage;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final nz.co.belretro.droidbanking.features.accounts.summary.ui.MirroredTextView mirroredText;
    @NonNull
    public final nz.co.belretro.droidbanking.features.accounts.summary.ui.MirroredTextView mirroredSubText;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerLight tabbedViewPager;

    /**
     * Parameters are matched to fields by position, so a subclass must pass each view in the
     * declared order. The non-null annotations are not enforced here, so callers rely on the
     * subclass passing every view.
     */
    public AccountSummaryBinding(Object _bindingComponent, View _root, com.google.android.material.appbar.AppBarLayout appBar, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, android.widget.LinearLayout contentLayout, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, android.widget.FrameLayout frameTop, android.widget.FrameLayout frameBottom, android.view.View divider, nz.co.belretro.droidbanking.ui.BNZImageView logoImage, nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryMessageView summaryMessage, android.widget.RelativeLayout toolbarWrapper, nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryToolbarSearchView searchView, androidx.viewpager.widget.ViewPager viewPager, nz.co.belretro.droidbanking.ui.widgets.StatusMessageView statusMessage, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView titleText, nz.co.belretro.droidbanking.features.accounts.summary.ui.MirroredTextView mirroredText, nz.co.belretro.droidbanking.features.accounts.summary.ui.MirroredTextView mirroredSubText, nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerLight tabbedViewPager) {
        // A local field count of 0 means this level registers no observable fields, so it receives
        // no field-change callbacks for them.
        super(_bindingComponent, _root, 0);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.divider = divider;
        this.logoImage = logoImage;
        this.summaryMessage = summaryMessage;
        this.toolbarWrapper = toolbarWrapper;
        this.searchView = searchView;
        this.viewPager = viewPager;
        this.statusMessage = statusMessage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.mirroredText = mirroredText;
        this.mirroredSubText = mirroredSubText;
        this.tabbedViewPager = tabbedViewPager;
    }

}

/*
 * Concrete binding for the account summary screen that only locates views. mapBindings fills
 * nineteen slots, with the root in slot 0 and the eighteen ids of sViewsWithIds in slots 1 to 18,
 * and the constructor chain hands them to AccountSummaryBinding. No variables or observables are
 * bound, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * dirtyFlags.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryMessageView;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryToolbarSearchView;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.MirroredTextView;
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerLight;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public final class AccountSummaryBindingImpl2 extends AccountSummaryBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the slot mapBindings stores that view in, so these views need no
        // binding tag. Slot 0 is absent because it is filled from the root's binding tag, which
        // the private constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AccountSummary_CoordinatorLayout, 1);
        sViewsWithIds.put(R.id.AccountSummary_AppBarLayout, 2);
        sViewsWithIds.put(R.id.AccountSummary_CollapsingLayout, 3);
        sViewsWithIds.put(R.id.AccountSummaryHeader_AccountImageContainer, 4);
        sViewsWithIds.put(R.id.AccountSummaryHeader_AccountImageView, 5);
        sViewsWithIds.put(R.id.AccountSummaryHeader_AccountImageGradientView, 6);
        sViewsWithIds.put(R.id.AccountSummary_Toolbar, 7);
        sViewsWithIds.put(R.id.AccountSummaryToolbar_ClosedTitle, 8);
        sViewsWithIds.put(R.id.AccountSummary_AccountBackgroundTransitionView, 9);
        sViewsWithIds.put(R.id.AccountSummary_Content, 10);
        sViewsWithIds.put(R.id.AccountSummary_Message, 11);
        sViewsWithIds.put(R.id.AccountSummary_ViewPager, 12);
        sViewsWithIds.put(R.id.AccountSummary_DetailsHolder, 13);
        sViewsWithIds.put(R.id.AccountSummary_ToolbarOpenTitle, 14);
        sViewsWithIds.put(R.id.AccountSummary_ToolbarOpenAccountNumber, 15);
        sViewsWithIds.put(R.id.AccountSummary_StatusMessageView, 16);
        sViewsWithIds.put(R.id.AccountSummary_SearchView, 17);
        sViewsWithIds.put(R.id.AccountSummary_SearchViewPager, 18);
    }

    /**
     * Zero means no bind is pending. It starts at zero, but the private constructor calls
     * invalidateAll, so a first pass is still scheduled.
     */
    public long dirtyFlags;

    /**
     * Only stores the views through the superclass. Calling it directly skips the tag clearing,
     * setRootTag and invalidateAll that the private constructor performs.
     */
    public AccountSummaryBindingImpl2(Object bindingComponent, View view, AppBarLayout accountSummaryHeaderAccountImageAppBarLayout, CollapsingToolbarLayout accountSummaryAccountImageContainerCollapsingToolbarLayout, LinearLayout accountSummaryContentLayout, CoordinatorLayout accountSummaryCoordinatorLayout, FrameLayout accountSummaryHeaderAccountImageContainerFrameLayout, FrameLayout accountSummaryHeaderAccountImageGradientViewFrameLayout, View accountSummaryAccountBackgroundTransitionView, BNZImageView accountHeaderImageView, AccountSummaryMessageView accountSummaryMessageView, RelativeLayout accountSummaryProofOfAccountWebViewContainerRelativeLayout, AccountSummaryToolbarSearchView accountSummarySearchView, ViewPager accountSummarySearchViewPager, StatusMessageView accountSummaryStatusMessageView, Toolbar accountSummaryToolbar, TextView accountSummaryToolbarClosedTitleTextView, MirroredTextView accountSummaryToolbarOpenAccountNumberMirroredTextView, MirroredTextView accountSummaryToolbarOpenTitleMirroredTextView, SGTabbedViewPagerLight vtbVpc) {
        super(bindingComponent, view, accountSummaryHeaderAccountImageAppBarLayout, accountSummaryAccountImageContainerCollapsingToolbarLayout, accountSummaryContentLayout, accountSummaryCoordinatorLayout, accountSummaryHeaderAccountImageContainerFrameLayout, accountSummaryHeaderAccountImageGradientViewFrameLayout, accountSummaryAccountBackgroundTransitionView, accountHeaderImageView, accountSummaryMessageView, accountSummaryProofOfAccountWebViewContainerRelativeLayout, accountSummarySearchView, accountSummarySearchViewPager, accountSummaryStatusMessageView, accountSummaryToolbar, accountSummaryToolbarClosedTitleTextView, accountSummaryToolbarOpenAccountNumberMirroredTextView, accountSummaryToolbarOpenTitleMirroredTextView, vtbVpc);
    }
    public AccountSummaryBindingImpl2(View root, DataBindingComponent bindingComponent) {
        // Entry point for an inflated root: mapBindings walks the hierarchy and returns nineteen
        // slots, with no include layouts, and the private constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    // The views of personal_account_summary_tabbed_activity, by slot; those with binding tags have them cleared.
    private AccountSummaryBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the superclass expects. The parameter order differs from the
        // slot order; for example, the CoordinatorLayout comes from slot 1 and the root
        // RelativeLayout from slot 0.
        this(bindingComponent, root, (AppBarLayout) bindings[2], (CollapsingToolbarLayout) bindings[3], (LinearLayout) bindings[10], (CoordinatorLayout) bindings[1], (FrameLayout) bindings[13], (FrameLayout) bindings[4], (View) bindings[6], (BNZImageView) bindings[5], (AccountSummaryMessageView) bindings[11], (RelativeLayout) bindings[0], (AccountSummaryToolbarSearchView) bindings[17], (ViewPager) bindings[18], (StatusMessageView) bindings[16], (Toolbar) bindings[7], (TextView) bindings[8], (MirroredTextView) bindings[15], (MirroredTextView) bindings[14], (SGTabbedViewPagerLight) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // Tags the root so the library can find this binding again from the view.
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
        synchronized (this) {
                // Assignment rather than OR is enough, because 1 is the only flag value this class
                // uses.
                dirtyFlags = 1;
        }
        // Asks the library to run executeBindings on a later pass instead of binding
        // synchronously.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings, for example right after
            // construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind, since there are no expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change marks this binding dirty.
        return false;
    }

}

/*
 * Applies the presenter's view instructions to a single AccountBalancesGridFragment by writing its
 * public fields directly: header, banner, grid and payee adapters, drag view, quick pay bar and
 * auto-scroll config. The presenter decides what to show, and each method here only changes views
 * or starts activities and dialogs. Several methods cast getActivity() to ToolbarHost, so the
 * hosting activity must implement that interface. Methods that use requireActivity() or
 * requireContext() must only run while the fragment is attached.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.balances.model.AccountBalancesDragItem;
import dialog.wwwform.CustomFormBuilder;
import fenleto.ui.ToolbarHost;
import app.navigation4.FragmentNavAction;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountBalancesPresenter;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.models.AccountBalancesDragIconType;
import nz.co.belretro.droidbanking.features.salesonline.ui.SalesOnlineWrapperActivity;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams;
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog;
import app.ui.balances.BalancesHideAnimationListener;
import app.ui.balances.BalancesShowAnimationListener;
import styleguide.transition.CustomExitSharedElementCallback;
import app.media.ActivityUtils;

public final class AccountBalancesViewCallbacks implements AccountBalancesPresenter.ViewCallbacks {
    /**
     * The fragment whose views and adapters are changed in place; SharedElementTransitionMap also
     * reads it to get a Context.
     */
    public final AccountBalancesGridFragment fragment;

    public AccountBalancesViewCallbacks(AccountBalancesGridFragment accountBalancesGridFragment) {
        this.fragment = accountBalancesGridFragment;
    }

    @Override
    public void hideHeader() {
        // 8 is View.GONE, so the header is hidden and takes no layout space; showHeader passes 0,
        // which is View.VISIBLE.
        this.fragment.header.setVisibility(8);
    }

    @Override
    public void showHeader() {
        this.fragment.header.setVisibility(0);
    }

    @Override
    public void showBanner(@NonNull String message) {
        // The text is set before the banner is made visible, so it never appears with a stale
        // message.
        this.fragment.bannerText.setText(message);
        this.fragment.bannerText.setVisibility(0);
    }

    @Override
    public void hideBanner() {
        this.fragment.bannerText.setVisibility(8);
    }

    @Override
    public void showProgress(@NonNull String message) {
        SGProgressDialog.showProgress(this.fragment.getActivity(), message);
    }

    @Override
    public void hideProgress() {
        SGProgressDialog.dismissProgress(this.fragment.getActivity());
    }

    @Override
    public void showMessage(@NonNull String message) {
        this.fragment.displayMessage(message);
    }

    @Override
    public void showAlertDialog(DialogParams dialogParams, int requestCode) {
        // requestCode is passed to showWithId as the dialog's id.
        SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams).showWithId(this.fragment.requireActivity(), requestCode);
    }

    @Override
    public void showSystemDialog() {
        // Despite its name, this only hides the soft keyboard through ActivityUtils and shows no
        // dialog.
        ActivityUtils.hideKeyboard(this.fragment.requireActivity());
    }

    /**
     * A host activity that does not implement ToolbarHost throws ClassCastException here; a null
     * activity casts without error but fails on the call.
     */
    @Override
    public void showLoading() {
        ((ToolbarHost) this.fragment.getActivity()).setLoading(true);
    }

    @Override
    public void dismissDragTip() {
        ((ToolbarHost) this.fragment.getActivity()).clearBackground();
    }

    /**
     * Always passes true as the third argument to the host's navigateTo.
     */
    @Override
    public void navigateTo(@NonNull FragmentNavAction fragmentAction, @NonNull Bundle bundle) {
        ((ToolbarHost) this.fragment.getActivity()).navigateTo(fragmentAction, bundle, true);
    }

    @Override
    public void enableAutoScroll() {
        // Only the flag changes here; the fragment's own scrolling code decides what to do with
        // it.
        this.fragment.autoScrollConfig.enabled = true;
    }

    @Override
    public void disableAutoScroll() {
        this.fragment.autoScrollConfig.enabled = false;
    }

    @Override
    public void setGridItems(@NonNull ArrayList items) {
        // The adapter now holds this same list reference (a raw ArrayList), and a full refresh is
        // used because any position may differ.
        this.fragment.gridAdapter.items = items;
        this.fragment.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyGridChanged() {
        // Use this instead of setGridItems when the existing list was changed in place.
        this.fragment.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        // position indexes into gridAdapter.items and must be within its size.
        this.fragment.gridAdapter.notifyItemChanged(position);
    }

    @Override
    public void setPayeeItems(@NonNull List<AccountBalancesDragItem> items) {
        // Same as setGridItems, but for the payee list.
        this.fragment.payeeAdapter.items = items;
        this.fragment.payeeAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshPayeeList() {
        this.fragment.payeeAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyPayeeItemChanged(int position) {
        this.fragment.payeeAdapter.notifyItemChanged(position);
    }

    @Override
    public void setDragIconType(@NonNull AccountBalancesDragIconType dragIconType) {
        // Changes only the icon; the view stays hidden until showDragIcon.
        this.fragment.dragView.setIconType(dragIconType);
    }

    @Override
    public void showDragIcon() {
        // active is set before invalidate so the redraw sees the new state, then the view is made
        // visible.
        this.fragment.dragView.active = true;
        this.fragment.dragView.invalidate();
        this.fragment.dragView.setVisibility(0);
    }

    @Override
    public void hideDragIcon() {
        // The icon type is reset to DollarTip through the field, not setIconType, so the next
        // showDragIcon uses DollarTip unless setDragIconType runs first.
        this.fragment.dragView.active = false;
        this.fragment.dragView.iconType = AccountBalancesDragIconType.DollarTip;
        this.fragment.dragView.setVisibility(8);
        this.fragment.dragView.invalidate();
    }

    @Override
    public void showQuickPayBar(boolean animate) {
        AccountBalancesGridFragment accountBalancesGridFragment = this.fragment;
        accountBalancesGridFragment.quickPayBarIcon.setImageResource(2131231445);
        if (animate) {
            // Slide the bar up by its height
            Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -accountBalancesGridFragment.quickPayBarHeight);
            animation.setDuration(accountBalancesGridFragment.getResources().getInteger(R.integer.quick_pay_bar_animation_duration));
            animation.setFillAfter(true);
            animation.setAnimationListener(new BalancesShowAnimationListener(accountBalancesGridFragment));
            accountBalancesGridFragment.quickPayBar.startAnimation(animation);
        } else {
            // The path without animation goes through the fragment's showQuickPayBarInstantly.
            accountBalancesGridFragment.showQuickPayBarInstantly();
        }
    }

    @Override
    public void hideQuickPayBar(boolean animate) {
        AccountBalancesGridFragment accountBalancesGridFragment = this.fragment;
        accountBalancesGridFragment.quickPayBarIcon.setImageResource(2131231446);
        // The grid's bottom margin is reset on both paths; the cast needs the grid container to
        // sit in a RelativeLayout.
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) accountBalancesGridFragment.gridContainer.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, accountBalancesGridFragment.gridBottomMargin);
        accountBalancesGridFragment.gridContainer.setLayoutParams(layoutParams);
        if (animate) {
            // Slide the bar down by its height
            Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, accountBalancesGridFragment.quickPayBarHeight);
            animation.setDuration(accountBalancesGridFragment.getResources().getInteger(R.integer.quick_pay_bar_animation_duration));
            animation.setFillAfter(true);
            animation.setAnimationListener(new BalancesHideAnimationListener(accountBalancesGridFragment));
            accountBalancesGridFragment.quickPayBar.startAnimation(animation);
        } else {
            // Move the bar below the visible area and clear the quick pay state
            ViewGroup.MarginLayoutParams barLayoutParams = (RelativeLayout.LayoutParams) accountBalancesGridFragment.quickPayBar.getLayoutParams();
            int barHeight = accountBalancesGridFragment.quickPayBarHeight;
            // A bar height of 120 gives margins (0, 120, 0, -120), which pushes the bar 120 px
            // down, the same offset the animated path travels.
            barLayoutParams.setMargins(0, barHeight, 0, -barHeight);
            accountBalancesGridFragment.quickPayBar.setLayoutParams(barLayoutParams);
            // The six quick pay source and target fields are cleared only on this path; the
            // animated branch does not clear them here.
            accountBalancesGridFragment.quickPaySourceItem = null;
            accountBalancesGridFragment.quickPayTargetItem = null;
            accountBalancesGridFragment.quickPaySourceView = null;
            accountBalancesGridFragment.quickPayTargetView = null;
            accountBalancesGridFragment.quickPaySourceImage = null;
            accountBalancesGridFragment.quickPayTargetImage = null;
        }
    }

    @Override
    public void startSalesOnlineFlow(@NonNull String accountNumber, @NonNull String accountName, @NonNull String schemeCode) {
        // The builder wraps the same intent that is launched, so the account fields must be set
        // before startActivityForResult.
        Intent intent = new Intent(this.fragment.getContext(), SalesOnlineWrapperActivity.class);
        CustomFormBuilder customFormBuilder = new CustomFormBuilder(intent);
        customFormBuilder.setAccountNumber(accountNumber);
        customFormBuilder.setAccountName(accountName);
        customFormBuilder.setProductType(schemeCode);
        // Starting from the fragment with request code 1000 sends the result to the fragment's
        // onActivityResult.
        this.fragment.startActivityForResult(intent, 1000);
    }

    @Override
    public void startItemTransition(@NonNull Intent intent, boolean includeProgressBar) {
        AccountBalancesGridFragment accountBalancesGridFragment = this.fragment;
        // The lookups search the whole root view and return the first view with each ID.
        View imageView = accountBalancesGridFragment.rootView.findViewById(R.id.AccountBalancesGridItemImageAndBadgeContainer);
        View backgroundView = accountBalancesGridFragment.rootView.findViewById(R.id.AccountBalancesGridItemTransitionBackground);
        // The progress bar is looked up only when requested; otherwise null is passed through.
        View progressView = includeProgressBar ? accountBalancesGridFragment.rootView.findViewById(R.id.AccountBalancesGridItemProgressBar) : null;
        // Request code 99 separates item transitions from payee transitions, which use 666.
        AccountBalancesGridFragment.startTransition(this.fragment, intent, 99, imageView, backgroundView, progressView);
    }

    @Override
    public void startPayeeTransition(@NonNull Intent intent) {
        AccountBalancesGridFragment accountBalancesGridFragment = this.fragment;
        View imageView = accountBalancesGridFragment.rootView.findViewById(R.id.account_balances_payee_item_image);
        View backgroundView = accountBalancesGridFragment.rootView.findViewById(R.id.account_balances_payee_item_image_transitional_background);
        // No progress view is passed for payee transitions.
        AccountBalancesGridFragment.startTransition(this.fragment, intent, 666, imageView, backgroundView, null);
    }

    @Override
    public void launchIntentForResult(@NonNull Intent intent, int requestCode, boolean animate) {
        FragmentActivity requireActivity = this.fragment.requireActivity();
        // The activity starts this intent, not the fragment, so the result goes to the activity's
        // onActivityResult.
        requireActivity.startActivityForResult(intent, requestCode);
        if (!animate) {
            // overridePendingTransition(0, 0) right after starting turns off the window animation.
            requireActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void setupSharedElementCallback() {
        // A new map is built on each call, and setExitSharedElementCallback replaces any callback
        // set earlier.
        SharedElementTransitionMap transitionMap = new SharedElementTransitionMap(this);
        this.fragment.requireActivity().setExitSharedElementCallback(new CustomExitSharedElementCallback(transitionMap));
    }
}

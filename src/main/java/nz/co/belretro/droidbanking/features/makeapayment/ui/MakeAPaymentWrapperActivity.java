/*
 * Hosts MakeAPaymentFragment in a collapsible toolbar screen and implements ToolbarHost for it.
 * createContentFragment passes the launching intent's extras unchanged as the fragment's
 * arguments. restoreState turns a status bundle into the activity result and finishes the
 * activity. Several ToolbarHost methods have empty bodies, so the fragment's snackbar, content,
 * background and navigation requests have no effect on this host.
 */
package nz.co.belretro.droidbanking.features.makeapayment.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.navigation4.FragmentNavAction;

import com.google.android.material.appbar.AppBarLayout;

import fenleto.ui.OffsetListener;
import fenleto.ui.ToolbarHost;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarActivity;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

/**
 * Activity hosting a {@link MakeAPaymentFragment}; a status message from the fragment is returned as the
 * activity result.
 */
public class MakeAPaymentWrapperActivity extends CollapsibleToolbarActivity implements ToolbarHost {

    @Override
    public void setBackground(final Drawable background) {
        // The drawable replaces the action bar's up indicator; without an action bar nothing
        // happens.
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(background);
        }
    }

    @Override
    public void setTitle(@NonNull final String text) {
        super.showProgress();
        // The text goes into the binding's title view, the same view getTitleView returns.
        binding.titleText.setText(text);
    }

    @Override
    @NonNull
    public CoordinatorLayout getCoordinator() {
        return coordinatorLayout;
    }

    @Override
    @NonNull
    public Toolbar getToolbar() {
        return binding.toolbar;
    }

    @NonNull
    @Override
    public AppBarLayout getAppBar() {
        return appBarLayout;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    @NonNull
    public Fragment createContentFragment() {
        MakeAPaymentFragment fragment = new MakeAPaymentFragment();
        // Extras may be null. In that case the fragment has no arguments, and onViewCreated skips
        // both the preselection and the one-off prefill.
        final Bundle bundle = this.getIntent().getExtras();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    @NonNull
    public FrameLayout getContentContainer() {
        // The app bar's toolbar content, where the object picker puts its From and To images (the hosts' content
        // container, as CollapsibleToolbarWrapperActivity's); the form itself goes in the content frame below the bar.
        return binding.viewContentLayout;
    }

    @Override
    @NonNull
    public TextView getTitleView() {
        return binding.titleText;
    }

    @Override
    public void setCallback(@NonNull final OffsetListener callback) {
        // The listener is kept in the base class's progressListener field.
        progressListener = callback;
    }

    @Override
    public void clearBackground() {
    }

    @Override
    public void setLoading(final boolean isLoading) {

    }

    /** Nothing to hide: like the other collapsible toolbar screens, this one shows no progress bar. */
    @Override
    public void hideProgressBar() {
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void showStatus(@NonNull final StatusMessageView.StatusType statusType, @NonNull final String warningText) {
        super.showStatus(statusType, warningText);
    }

    @Override
    public void restoreState(@NonNull final Bundle stateWrapper) {
        // Copies only the status type and message from the given bundle into a fresh result
        // intent. A bundle without status entries still finishes the screen with RESULT_OK.
        Intent responseIntent = new Intent();
        StatusMessageExtras source = new StatusMessageExtras(stateWrapper);
        StatusMessageExtras destination = new StatusMessageExtras(responseIntent);
        destination.setStatusType(source.getStatusType());
        destination.setMessage(source.getMessage());
        // The result is set before finish, so it reaches the caller that started this activity for
        // a result.
        MakeAPaymentWrapperActivity.this.setResult(Activity.RESULT_OK, responseIntent);
        MakeAPaymentWrapperActivity.this.finish();
    }

    public void clearStatus() {
        // DO NOTHING
    }

    @Override
    public void setListener(@Nullable OffsetListener listener) {
        if (progressListener != null) {
            progressListener = null;
        }
    }

    @Override
    public void showSnackbar(@NonNull final String warningText) {
    }

    @Override
    public void navigateTo(@NonNull final FragmentNavAction action, @NonNull final Bundle data, boolean isPublic) {
        // NA
    }

    @Override
    public void showContent() {
    }

    @Override
    public void hideContent() {
    }
}

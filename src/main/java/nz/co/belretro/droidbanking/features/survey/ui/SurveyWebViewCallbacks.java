/*
 * Carries out SurveyDialogViewModel's page requests on a SurveyWebFragment: loading the URL,
 * setting the title through notifyHost, showing an alert dialog, and switching between the
 * progress bar and the web page. Each method reads the fragment's widget fields or its activity,
 * so it only works while the fragment's view is set up.
 */
package nz.co.belretro.droidbanking.features.survey.ui;

import android.view.View;

import androidx.annotation.NonNull;

import app.survey3.SurveyDialogViewModel;

import nz.co.belretro.droidbanking.ui.widgets.BNZAlertDialogFragment;

public final class SurveyWebViewCallbacks implements SurveyDialogViewModel.SurveyPageView {

    private final SurveyWebFragment fragment;

    public SurveyWebViewCallbacks(final SurveyWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadUrl(@NonNull String url) {
        fragment.webView.loadUrl(url);
    }

    @Override
    public final void showTitle(@NonNull String title) {
        fragment.notifyHost(title);
    }

    @Override
    public final void showDialog(@NonNull String title, @NonNull String message) {
        final BNZAlertDialogFragment dialogFragment = BNZAlertDialogFragment.newInstance(title, message);
        // The dialog's listener keeps a reference to these callbacks.
        dialogFragment.listener = new SurveyWebAlertListener(this);
        dialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "AlertDialog");
    }

    @Override
    public final void showLoading() {
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.webView.setVisibility(View.GONE);
    }

    @Override
    public void refreshContent() {
        // Skipped once the activity is finishing, so the progress bar stays as it was.
        if (!fragment.getActivity().isFinishing()) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.webView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Relays WebView page events to the survey fragment's presenter. Page start shows loading; page
 * finish refreshes content once the presenter marks the survey shown, and otherwise schedules a
 * SurveyRefreshListener after a delay; a load error refreshes, loads the failure page URL from
 * resources and shows an OK dialog. Each callback calls super first and does nothing more while
 * the fragment has no presenter.
 */
package app.survey2;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.survey.ui.SurveyWebFragment;
import presenter.BasePresenter;
import app.survey3.SurveyDialogViewModel;
import app.survey3.SurveyRefreshListener;

public final class SurveyWebViewClient extends WebViewClient {

    public final SurveyWebFragment fragment;

    public SurveyWebViewClient(SurveyWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Read here as BasePresenter, so its view is cast to SurveyPageView; a view of any other
        // type would throw ClassCastException.
        BasePresenter presenter = this.fragment.presenter;

        if (presenter != null) {
            ((SurveyDialogViewModel.SurveyPageView) presenter.view).showLoading();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        SurveyDialogViewModel presenter = this.fragment.presenter;

        if (presenter != null) {
            if (presenter.surveyShown) {
                SurveyDialogViewModel.SurveyPageView dialogNavigator = presenter.view;
                dialogNavigator.refreshContent();
            } else {
                // Retry after a delay of 5 seconds
                SurveyRefreshListener refreshListener = new SurveyRefreshListener(presenter);
                // Each unfinished load makes and schedules a new listener, so several page
                // finishes before the survey shows can queue several retries.
                presenter.navigator.createTracker(refreshListener, 5000);
            }
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        SurveyDialogViewModel presenter = this.fragment.presenter;

        if (presenter != null) {
            // On a load error the content is refreshed first, then the failed-page URL is loaded and
            // an OK dialog is shown. Both use strings from the presenter's context.
            presenter.view.refreshContent();
            SurveyDialogViewModel.SurveyPageView dialogNavigator = presenter.view;
            Context context = presenter.context;
            dialogNavigator.loadUrl(context.getString(R.string.Survey_FailedUrl));
            presenter.view.showDialog(context.getString(R.string.Survey_FailedMessage),
                    context.getString(R.string.Ok));
        }
    }
}

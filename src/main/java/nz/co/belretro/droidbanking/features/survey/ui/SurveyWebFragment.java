/*
 * Shows a survey web page inside a WebView with a progress bar in front of it while it loads.
 * onViewCreated injects presenter, finds both widgets through the activity, enables JavaScript,
 * installs a SurveyWebViewClient and attaches the callbacks. It then requires the "SWBWSU" URL and
 * asks presenter.view to set the title, show loading and load that URL. onDestroyView tears down
 * the WebView and onDestroy detaches presenter.
 */
package nz.co.belretro.droidbanking.features.survey.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.feed.chart.AppComponent;
import app.injection.PersonalDaggerHelper;
import app.survey2.SurveyWebViewClient;
import app.survey3.SurveyDialogViewModel;
import app.survey3.SurveyExtras;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment;
import nz.co.belretro.droidbanking.util.BundleWrapper;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class SurveyWebFragment extends BNZLoggedInFragment {

    public WebView webView;
    public SurveyDialogViewModel presenter;
    public SGProgressBarIndeterminate progressBar;
    /**
     * Built with this fragment and handed to presenter in onViewCreated. It reads webView and
     * progressBar, so those are assigned before attachView.
     */
    public final SurveyWebViewCallbacks listener = new SurveyWebViewCallbacks(this);

    public SurveyWebFragment() {
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.survey_web_fragment, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after onDestroyView has already torn down the WebView.
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detach the client, then release the WebView's resources
        if (null != webView) {
            webView.setWebViewClient(null);
            webView.removeAllViews();
            // clearCache(true) also removes disk cache files. destroy comes last, and the WebView
            // must not be used after it.
            webView.clearCache(true);
            webView.destroy();
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection happens here rather than in the constructor, so presenter is filled again on
        // each view creation.
        final AppComponent component = (AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2();
        component.injectSurveyWebFragment(this);

        // Both widgets are looked up through the activity rather than through the view argument.
        webView = (WebView) getActivity().findViewById(R.id.survey_web_view);
        progressBar = (SGProgressBarIndeterminate) getActivity().findViewById(R.id.survey_progress_bar);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // JavaScript is enabled for the survey page, and the SurveyWebViewClient is given this
        // fragment.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SurveyWebViewClient(this));

        // Attach the callbacks, then load the survey
        presenter.attachView(listener);
        final BundleWrapper surveyExtras = new SurveyExtras(getArguments());

        // The check runs after attachView, so a blank or missing "SWBWSU" throws with the
        // callbacks already attached.
        if (StringUtil.isBlank(surveyExtras.getString("SWBWSU"))) {
            throw new UnsupportedOperationException("The survey Url has to be defined");
        }
        presenter.view.showTitle(presenter.context.getString(R.string.Feedback));
        // The progress bar is shown and the WebView hidden before the load starts; refreshContent
        // in SurveyWebViewCallbacks reverses this.
        presenter.view.showLoading();
        presenter.view.loadUrl(surveyExtras.getString("SWBWSU"));
    }
}

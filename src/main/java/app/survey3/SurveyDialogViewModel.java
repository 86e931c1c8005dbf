/*
 * Holds what a survey dialog presenter works with: a Context, a SessionStateListener kept as
 * analyticsLogger, a MainThreadDispatcher kept as navigator, and the surveyShown flag. The
 * constructor passes SurveyPageView.class to BasePresenter and stores the three references without
 * calling them. SurveyRefreshListener drives the one state change: it asks the view to
 * refreshContent and then sets surveyShown.
 */
package app.survey3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import presenter.BasePresenter;
import app.session4.SessionStateListener;
import app.threading.MainThreadDispatcher;

/**
 * Presenter for the survey dialog; its navigator handles dialog, title, URL, refresh and loading
 * requests.
 */
public final class SurveyDialogViewModel extends BasePresenter<SurveyDialogViewModel.SurveyPageView> implements SessionStateListener.SessionHandle {

    @VisibleForTesting
    public boolean surveyShown;
    @NonNull
    public final Context context;
    public final SessionStateListener analyticsLogger;
    public final MainThreadDispatcher navigator;

    public interface SurveyPageView {
        void showLoading();

        void refreshContent();

        void showDialog(@NonNull String title, @NonNull String message);

        void loadUrl(@NonNull String url);

        void showTitle(@NonNull String title);
    }

    public SurveyDialogViewModel(@NonNull Context context, @NonNull SessionStateListener sessionStateListener, @NonNull MainThreadDispatcher mainThreadDispatcher) {
        super(SurveyPageView.class);
        this.context = context;
        this.analyticsLogger = sessionStateListener;
        this.navigator = mainThreadDispatcher;
    }
}

/*
 * Shows a feedback survey prompt, data-bound to an injected SurveyViewModel, or closes the screen
 * when there is no usable survey. The constructor injects presenter and viewModel, and
 * onCreateView binds presenter into the layout. onViewCreated attaches listener, tracks the
 * screen, copies the survey's description, url and subtitle into the view state and sets up the
 * two buttons. listener passes the view model's requests on to the hosting activity: starting
 * intents, setting the title, finishing and showing errors. onDestroy detaches and drops
 * presenter.
 */
package nz.co.belretro.droidbanking.features.survey.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.feed.chart.AppComponent;
import app.databinding7.SummaryTextBinding;
import app.events2.FenleToNavMenuRefreshEvent;
import app.injection.PersonalDaggerHelper;
import app.model4.DetailsRecord;
import app.survey3.SurveyButtonListener;
import app.survey3.SurveyViewModel;
import app.ui.dialog.DialogPresenter;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class SurveyFragment extends BNZLoggedInFragment {

    public DialogPresenter viewModel;
    public SurveyViewModel presenter;

    /**
     * Injection runs in the constructor so presenter is already set when onCreateView binds it to
     * the layout.
     */
    public SurveyFragment() {
        AppComponent component = (AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2();
        component.injectSurvey(this);
    }

    public final SurveyViewModel.SurveyView listener = new SurveyViewModel.SurveyView() {
        @Override
        public void startActivity(@NonNull Intent intent) {
            getActivity().startActivity(intent);
        }

        @Override
        public void showUrl(@NonNull String message) {
            // The text goes to the host through notifyHost; onViewCreated uses this to set the
            // Feedback title.
            notifyHost(message);
        }

        @Override
        public void close() {
            getActivity().finish();
        }

        @Override
        public void showError(@NonNull String message) {
            // Errors are shown through the injected DialogPresenter against the current activity.
            viewModel.showMessage(getActivity(), message);
        }
    };

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        SummaryTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.survey_fragment, container, false);
        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // presenter is nulled after detach, so this fragment instance must not be shown again
        // after onDestroy.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listener is attached before any presenter.view call below.
        presenter.attach(listener);
        presenter.analytics.trackScreen("NpsSurveyMenu");
        final DetailsRecord survey = presenter.surveyProvider.getSurvey();
        // Only show the survey when it has both a title and a body
        if (survey != null && !StringUtil.isBlank(survey.description) && !StringUtil.isBlank(survey.url)) {
            final Context context = presenter.context;
            presenter.view.showUrl(context.getString(R.string.Feedback));
            final SurveyViewModel.ViewState viewState = presenter.viewState;
            // The view state's title comes from description, its body from url, and the link from
            // subtitle, which is also stored on presenter as surveyLink.
            final String title = survey.description;
            viewState.title.set(StringUtil.toCharSequence(title == null ? "" : title));
            final String body = survey.url;
            viewState.body.set(StringUtil.toCharSequence(body != null ? body : ""));
            final String link = presenter.surveyLink = survey.subtitle;
            // Buttons show only when subtitle is non-blank. For example, a survey with description
            // and url but a blank subtitle shows its text without the Yes and No buttons.
            viewState.buttonsVisible.set(!StringUtil.isBlank(link));
            final SGCellMultiButtonModel buttons = viewState.buttons;
            buttons.firstButtonText.set(context.getString(R.string.Survey_YesButton));
            buttons.secondButtonText.set(context.getString(R.string.Survey_NoButton));
            buttons.buttonStyle.set(SGCellMultiButtonModel.ButtonStyle.SecondaryDefault);
            // Button taps are handled by a SurveyButtonListener built on presenter.
            buttons.listener = new SurveyButtonListener(presenter);
            // The survey is marked as shown, and a nav menu refresh is posted, only after the view
            // state is filled.
            presenter.surveyTracker.onSurveyShown();
            presenter.eventBus.post(new FenleToNavMenuRefreshEvent());
        } else {
            // A null survey, or one with a blank description or url, ends the screen through
            // presenter.view.close.
            presenter.view.close();
        }
    }
}

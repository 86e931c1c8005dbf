/*
 * Presenter state for the survey invitation prompt. The constructor wires collaborators into
 * public fields, and several of them alias one object: messageLogger and analytics are the same
 * logger, transactionRepository and eventBus are the same SessionStateListener, and surveyUrlStore
 * is the invitation request provider. UI state lives in Observables, which ViewState reads through
 * shared field references. SurveyButtonListener acts on the prompt's buttons by reaching into
 * these fields. attach and detach pass through to attachView and detachView.
 */
package app.survey3;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;

import app.logging3.MessageLogger;
import app.model4.DetailsRecord;
import app.navigation3.ReviewNavigator;
import presenter.BasePresenter;
import app.session4.SessionStateListener;
import app.survey.SurveyInvitationRequestProvider;
import app.text.NullableValueHolder;
import accounts3.AccountRepository;

public final class SurveyViewModel extends BasePresenter<SurveyViewModel.SurveyView> implements SessionStateListener.SessionHandle {
    public final AccountRepository accountRepository;
    public final Context context;
    /**
     * Holds the prompt's observable UI state. Writes to its title, subtitle or buttonModel are
     * visible through viewState, because both hold the same instances.
     */
    public final Observables observables;
    public final ReviewNavigator navigator;
    public final MessageLogger messageLogger;
    public final SessionStateListener transactionRepository;
    /**
     * surveyUrl and surveyLink are plain mutable strings that stay null until something assigns
     * them; the constructor sets neither.
     */
    public String surveyUrl;
    public final NullableValueHolder surveyUrlStore;
    /** The survey prompt as the fragment fills it: the same fields that the layout binds through observables. */
    public final ViewState viewState;
    public final MessageLogger analytics;
    public final SurveyProvider surveyProvider;
    public final SurveyTracker surveyTracker;
    public final SessionStateListener eventBus;
    /** The link of the survey shown; its Yes button opens the invitation's URL. */
    public String surveyLink;

    /** The survey the customer is invited to: the one the log-in stored, or null. */
    public interface SurveyProvider {
        DetailsRecord getSurvey();
    }

    public interface SurveyTracker {
        void onSurveyShown();
    }

    /**
     * title, body and buttons are the same instances as observables.title, observables.subtitle
     * and observables.buttonModel, not copies; loading is not exposed here.
     */
    public static final class ViewState {
        public final ObservableField<CharSequence> title;
        public final ObservableField<CharSequence> body;
        /**
         * Owned by ViewState alone and starts false, so Observables has no counterpart to keep in
         * step with.
         */
        public final ObservableBoolean buttonsVisible = new ObservableBoolean(false);
        public final SGCellMultiButtonModel buttons;

        ViewState(Observables observables) {
            title = observables.title;
            body = observables.subtitle;
            buttons = observables.buttonModel;
        }
    }

    public interface SurveyView {
        void close();

        void showError(@NonNull String message);

        void showUrl(@NonNull String url);

        void startActivity(@NonNull Intent intent);
    }

    public static final class Observables {
        public final SGCellMultiButtonModel buttonModel = new SGCellMultiButtonModel();
        public final ObservableField<CharSequence> title = new ObservableField<>();
        public final ObservableField<CharSequence> subtitle = new ObservableField<>();
        public final ObservableBoolean loading = new ObservableBoolean(false);
    }

    public SurveyViewModel(@NonNull Context context, @NonNull MessageLogger messageLogger, @NonNull AccountRepository accountRepository, @NonNull SessionStateListener sessionStateListener, @NonNull ReviewNavigator reviewNavigator, @NonNull SurveyInvitationRequestProvider surveyInvitationRequestProvider) {
        super(SurveyView.class);
        this.context = context;
        // Observables must be built before the ViewState below, because the ViewState constructor
        // reads its fields; in the other order it would throw a NullPointerException.
        this.observables = new Observables();
        this.messageLogger = messageLogger;
        this.accountRepository = accountRepository;
        this.transactionRepository = sessionStateListener;
        this.navigator = reviewNavigator;
        this.surveyUrlStore = surveyInvitationRequestProvider;
        this.viewState = new ViewState(observables);
        this.analytics = messageLogger;
        // A method reference, so every getSurvey() call asks accountRepository.getBannerResult
        // afresh instead of caching a result.
        this.surveyProvider = accountRepository::getBannerResult;
        // Each onSurveyShown() logs the tag "Survey" with the message "shown" through
        // messageLogger.
        this.surveyTracker = () -> messageLogger.logTagged("Survey", "shown");
        this.eventBus = sessionStateListener;
    }

    /**
     * The parameter named navigator is the SurveyView, not the navigator field.
     */
    public void attach(SurveyView navigator) {
        attachView(navigator);
    }

    public void detach() {
        detachView();
    }
}

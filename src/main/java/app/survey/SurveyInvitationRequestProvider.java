/*
 * Reads the banner record held by the AccountRepository to serve two survey operations. getText
 * builds a survey link from the record's subtitle and footer. clear sends a DELETE for the
 * invitation named by the record's title. When a required field is null or blank, either method
 * logs a Throwable through MessageLogger and stops, with getText returning null.
 */
package app.survey;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import accounts3.AccountRepository;

import app.logging3.MessageLogger;
import app.model4.DetailsRecord;
import app.network3.NetworkService;

import nz.co.belretro.droidbanking.util.StringUtil;

import survey.SurveyInvitationProvider;

/**
 * Builds the survey URL and sends the delete request for the loaded survey invitation.
 */
public final class SurveyInvitationRequestProvider implements SurveyInvitationProvider {

    public final NetworkService client;
    public final MessageLogger errorReporter;
    public final AccountRepository surveyStore;
    /**
     * Set only inside clear, just before the delete is sent. It stays null until clear gets that
     * far.
     */
    public String surveyId;

    public SurveyInvitationRequestProvider(@NonNull NetworkService client, @NonNull MessageLogger errorReporter,
                                @NonNull AccountRepository surveyStore) {
        this.client = client;
        this.errorReporter = errorReporter;
        this.surveyStore = surveyStore;
    }

    @Override
    @Nullable
    public final String getText() {
        DetailsRecord bannerResult = surveyStore.getBannerResult();

        // The null record is checked first, so the blank checks after it never read from null.
        // Both the base link in subtitle and the id in footer must be non-blank.
        if (
                bannerResult == null
                        || StringUtil.isBlank(bannerResult.subtitle)
                        || StringUtil.isBlank(bannerResult.footer)
                ) {
            Throwable throwable = new Throwable("SurveyInvitationRequestProvider The survey id is not loaded. Survey URL cannot be " +
                                                        "built.");
            errorReporter.logException(throwable);
            return null;
        }

        String surveyURL = bannerResult.subtitle;
        StringBuilder surveyUrlBuilder = new StringBuilder(surveyURL);
        // The separator keeps the query well formed. With a footer of 42, "survey" becomes
        // "survey?bnz_id=42&channel=Mobile", while "survey?a=1" becomes
        // "survey?a=1&bnz_id=42&channel=Mobile".
        if (surveyURL.contains("?")) {
            surveyUrlBuilder.append("&");
        } else {
            surveyUrlBuilder.append("?");
        }
        surveyUrlBuilder.append(String.format("bnz_id=%1$s&channel=Mobile", bannerResult.footer));

        return surveyUrlBuilder.toString();
    }

    @Override
    public final void clear() {
        // Only title is checked here, not the fields getText needs, so a delete can be sent even
        // when no link can be built.
        if (
                surveyStore.getBannerResult() == null
                        || StringUtil.isBlank(surveyStore.getBannerResult().title)
                ) {
            Throwable throwable = new Throwable("SurveyInvitationRequestProvider The survey id is not loaded. Delete request cannot " +
                                                        "be sent.");
            errorReporter.logException(throwable);
            return;
        }
        surveyId = surveyStore.getBannerResult().title;

        String path = "/api/nps-survey-invitations/"
                + surveyId;
        // Every callback in surveyListener is empty, so the failure, error and response outcomes
        // are all dropped, and nothing updates the store afterwards.
        client.deleteJson("DeleteSurveyInvitation", path, surveyListener);
    }

    public final NetworkService.RequestListener surveyListener = new NetworkService.RequestListener() {
        @Override
        public void onRequestFailure(int responseCode, @Nullable String responseBody) {
        }

        @Override
        public void onError(int responseCode, @Nullable String responseBody) {
        }

        @Override
        public void onResponse(@Nullable String responseBody) {
        }
    };

}

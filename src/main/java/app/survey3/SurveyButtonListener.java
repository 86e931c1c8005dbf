/*
 * Handles the two buttons of the survey prompt for a SurveyViewModel, working directly on its
 * public fields. The primary button opens the stored survey URL in SurveyWebWrapperActivity when
 * one is present. Both buttons then reset account paging and post a FenleToNavMenuRefreshEvent
 * through onTokenRefreshed. They end with a session call: onSessionClear for the primary button
 * and onSessionStop for the secondary one.
 */
package app.survey3;

import android.content.Intent;

import nz.co.belretro.droidbanking.features.survey.ui.SurveyWebWrapperActivity;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;

import app.events2.FenleToNavMenuRefreshEvent;

public final class SurveyButtonListener extends SGCellMultiButtonModel.ButtonListener {
    public final SurveyViewModel viewModel;

    public SurveyButtonListener(SurveyViewModel surveyViewModel) {
        this.viewModel = surveyViewModel;
    }

    @Override
    public final void onPrimaryClick() {
        // The URL is read before the store is cleared below. When it is null, nothing launches and
        // the store and log are left untouched, yet the paging and refresh steps after the if
        // still run.
        String text = this.viewModel.surveyUrlStore.getText();
        if (text != null) {
            Intent intent = new Intent(this.viewModel.context, SurveyWebWrapperActivity.class);
            SurveyExtras surveyExtras = new SurveyExtras(intent);
            surveyExtras.putString("SWBWSU", text);
            this.viewModel.view.startActivity(intent);
            this.viewModel.surveyUrlStore.clear();
            this.viewModel.messageLogger.clearLog();
        }
        this.viewModel.accountRepository.resetPaging();
        this.viewModel.transactionRepository.onTokenRefreshed(new FenleToNavMenuRefreshEvent());
        this.viewModel.transactionRepository.onSessionClear();
    }

    @Override
    public final void onSecondaryClick() {
        this.viewModel.surveyUrlStore.clear();
        this.viewModel.messageLogger.clearLog();
        this.viewModel.accountRepository.resetPaging();
        this.viewModel.transactionRepository.onTokenRefreshed(new FenleToNavMenuRefreshEvent());
        this.viewModel.transactionRepository.onSessionStop();
    }
}

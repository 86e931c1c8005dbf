/*
 * Action callback for the survey dialog: each action asks the view to refresh its content, then
 * sets the view model's surveyShown flag to true.
 */
package app.survey3;

import app.threading.ActionListener;

public final class SurveyRefreshListener implements ActionListener {
    public final SurveyDialogViewModel viewModel;

    public SurveyRefreshListener(SurveyDialogViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onAction() {
        this.viewModel.view.refreshContent();
        this.viewModel.surveyShown = true;
    }
}

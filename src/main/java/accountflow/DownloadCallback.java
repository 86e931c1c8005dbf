/*
 * Handles the two outcomes of a receipt download for the AccountOpeningPresenter held in the
 * fragment field. On success it hides the progress indicator and shows the returned path as text.
 * On failure it clears the opening state, hides progress and shows a localised failure message.
 */
package accountflow;

import app.download2.ReceiptDownloadView;

import nz.co.belretro.droidbanking.R;

import presenter.BasePresenter;

public final class DownloadCallback implements ReceiptDownloadView.DownloadCallback {
    public final AccountOpeningPresenter fragment;

    public DownloadCallback(AccountOpeningPresenter accountOpeningPresenter) {
        this.fragment = accountOpeningPresenter;
    }

    /**
     * Hides progress, then shows the given text. The casts require the presenter's view to be an
     * AccountOpeningView.
     */
    @Override
    public final void onDownloaded(String path) {
        BasePresenter presenter = this.fragment;
        ((AccountOpeningPresenter.AccountOpeningView) presenter.view).hideProgress();
        ((AccountOpeningPresenter.AccountOpeningView) presenter.view).showErrorText(path);
    }

    @Override
    public final void onDownloadFailed() {
        AccountOpeningPresenter accountOpeningPresenter = this.fragment;
        // The opening flag is cleared before the message is shown, so the presenter is no longer
        // marked as opening by the time the user sees the failure.
        accountOpeningPresenter.setOpening(false);
        accountOpeningPresenter.view.hideProgress();
        accountOpeningPresenter.showMessage(accountOpeningPresenter.context.getString(R.string.Documents_DownloadFailed), 0, false, true);
    }
}

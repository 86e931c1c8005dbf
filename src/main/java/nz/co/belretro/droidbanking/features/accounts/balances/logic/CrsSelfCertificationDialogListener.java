/*
 * Reacts to the three buttons of the CRS self-certification dialog raised while opening an
 * account. Each callback tracks its own event type against the open-account source and the
 * response held since construction. Only the positive button does more: it opens the CRS form in a
 * web view and then clears the pending CRS state.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.logic;

import android.content.Context;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class CrsSelfCertificationDialogListener extends SGMaterialAlertDialogFragment.ActionListener {
    public final AccountBalancesPresenter presenter;
    public final CommonReportingStandardGetActionsResponse response;

    public CrsSelfCertificationDialogListener(AccountBalancesPresenter accountBalancesPresenter, CommonReportingStandardGetActionsResponse commonReportingStandardGetActionsResponse) {
        this.presenter = accountBalancesPresenter;
        this.response = commonReportingStandardGetActionsResponse;
    }

    @Override
    public final void onPositive() {
        AccountBalancesPresenter presenter = this.presenter;
        presenter.crsProvider.trackEvent(ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_BUTTON_POSITIVE,
                ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT, this.response);
        // The form address is the configured base URL plus a fixed path and query.
        String url = presenter.appConfig.getBaseUrl()
                + "/customforms?channel=mib&extra-profile=mib&instanceName=foreignTaxResidency_MIB_YourDetails&source=MIB&target=self#/crs";
        AccountBalancesPresenter.View view = presenter.view;
        Context context = presenter.context;
        view.openWebView(url, context.getString(R.string.CommonReportingStandard_CrsFormWebView_Title),
                context.getString(R.string.CommonReportingStandard_OpenAccount_CrsFormWebView_AnalyticsPageName));
        // Runs after the web view is requested: pending CRS actions are cleared in the repository,
        // and the status store is invalidated.
        presenter.accountRepository.setCrsActionsPending(false);
        presenter.crsStatusStore.invalidate();
    }

    /**
     * Dismissing and declining only record the event; the pending flag and the status store are
     * left as they were.
     */
    @Override
    public final void onCancelled() {
        presenter.crsProvider.trackEvent(ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_DISMISS,
                ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT, response);
    }

    @Override
    public final void onNegative() {
        presenter.crsProvider.trackEvent(ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_BUTTON_NEGATIVE,
                ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT, response);
    }
}

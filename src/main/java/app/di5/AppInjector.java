/*
 * Declares the injection entry points that ComponentHolder.getAppComponent exposes, one for each
 * of nine screen types: six activities and three fragments. Each method fills fields on an object
 * that already exists; it does not create the screen. AppComponentImpl is the implementation
 * shown, and it adds three panel methods that are not listed here.
 */
package app.di5;

import nz.co.belretro.droidbanking.telsara.accountdetails.ui.AccountSummaryArrearsWarningFragment;
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountDetailsFragment;
import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity;
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountDetailsFragmentV2;
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2;
import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity;
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity;
import nz.co.belretro.droidbanking.telsara.lumpsum.ui.MaturityCelebrationActivity;
import nz.co.belretro.droidbanking.telsara.placeholder.ui.PlaceholderActivity;

/**
 * Callers typed against this interface cannot reach the assessment-panel inject methods of
 * AppComponentImpl.
 */
public interface AppInjector
{
    void injectMeldaVexActivity(MeldaVexActivity meldaVexActivity);

    void injectAccountSummaryArrearsWarningFragment(AccountSummaryArrearsWarningFragment accountSummaryArrearsWarningFragment);

    void injectBusinessAccountSummaryActivity(BusinessAccountSummaryActivity businessAccountSummaryActivity);

    void injectBusinessAccountSummaryActivityV2(BusinessAccountSummaryActivityV2 businessAccountSummaryActivityV2);

    void injectBusinessAccountDetailsFragmentV2(BusinessAccountDetailsFragmentV2 businessAccountDetailsFragmentV2);

    void injectBusinessAccountDetailsFragment(BusinessAccountDetailsFragment businessAccountDetailsFragment);

    void injectLumpsumActivity(LumpsumActivity lumpsumActivity);

    void injectMaturityCelebrationActivity(MaturityCelebrationActivity maturityCelebrationActivity);

    void injectPlaceholderActivity(PlaceholderActivity placeholderActivity);
}

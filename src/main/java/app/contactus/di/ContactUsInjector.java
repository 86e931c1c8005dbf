package app.contactus.di;

import nz.co.belretro.droidbanking.contact.contactus.logic.providers.PersonalContactUsProvider;
import nz.co.belretro.droidbanking.contact.contactus.ui.ContactUsFragment;
import nz.co.belretro.droidbanking.contact.contactus.ui.TravelNoticeActivity;
import nz.co.belretro.droidbanking.contact.alrolia.accounts.ui.AlroLiaAccountsActivity;
import nz.co.belretro.droidbanking.contact.alrolia.common.providers.AlroLiaProvider;
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity;
import nz.co.belretro.droidbanking.contact.alrolia.details.ui.SecureMessageDetailsFragment;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaApplyForBusinessLoanActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaBusinessLoanFindOutActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaCustomerDetailsActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaFinancialDifficultyActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaGeneralBusinessEnquiryActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaEldaRexApplyOrMoveActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaEldaRexTopUpActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaOverseasTransferActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaSmallBusinessSupportActivity;
import nz.co.belretro.droidbanking.contact.alrolia.intervention.ui.AlroLiaTravelNoticeActivity;
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaActivity;
import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaListFragment;
import nz.co.belretro.droidbanking.contact.alrolia.subtopics.ui.AlroLiaSubTopicsActivity;
import nz.co.belretro.droidbanking.contact.alrolia.topics.ui.AlroLiaTopicsActivity;

import app.contacts.ContactUsCellsProvider;

/**
 * Injection entry points, one per target class. The instance returned by
 * ContactUsComponentHolder.getComponent() implements all of them.
 */
public interface ContactUsInjector {
    void injectAccountsActivity(AlroLiaAccountsActivity activity);
    void injectBusinessLoanFindOutActivity(AlroLiaBusinessLoanFindOutActivity activity);
    void injectCustomerDetailsActivity(AlroLiaCustomerDetailsActivity activity);
    void injectFinancialDifficultyActivity(AlroLiaFinancialDifficultyActivity activity);
    void injectGeneralBusinessEnquiryActivity(AlroLiaGeneralBusinessEnquiryActivity activity);
    void injectEldaRexApplyOrMoveActivity(AlroLiaEldaRexApplyOrMoveActivity activity);
    void injectEldaRexTopUpActivity(AlroLiaEldaRexTopUpActivity activity);
    void injectApplyForBusinessLoanActivity(AlroLiaApplyForBusinessLoanActivity activity);
    void injectOverseasTransferActivity(AlroLiaOverseasTransferActivity activity);
    void injectSmallBusinessSupportActivity(AlroLiaSmallBusinessSupportActivity activity);
    /**
     * This takes the intervention-screen travel notice activity. injectTravelNoticeActivity takes
     * the contact-us one, which is a different class in another package.
     */
    void injectAlroLiaTravelNoticeActivity(AlroLiaTravelNoticeActivity activity);
    void injectComposeActivity(AlroLiaComposeActivity activity);
    void injectListFragment(AlroLiaListFragment fragment);
    void injectAlroLiaActivity(AlroLiaActivity activity);
    void injectTopicsActivity(AlroLiaTopicsActivity activity);
    void injectAlroLiaSubTopicsActivity(AlroLiaSubTopicsActivity activity);
    void injectContactUsFragment(ContactUsFragment fragment);
    void injectTravelNoticeActivity(TravelNoticeActivity activity);
    /**
     * The last three targets are providers and a helper rather than screens, so they can receive
     * dependencies outside any activity or fragment.
     */
    void injectAlroLiaProvider(AlroLiaProvider provider);
    void injectPersonalContactUsProvider(PersonalContactUsProvider provider);
    /**
     * Takes the shared cells provider used by the contact-us screens.
     */
    void injectSharedHelper(ContactUsCellsProvider helper);
    void injectSecureMessageDetailsFragment(SecureMessageDetailsFragment fragment);

}

/*
 * Declares one members-injection entry point for each contact-us and secure-message screen,
 * fragment and provider. The AlroLiaComponent cached by ContactUsComponentHolder is returned as
 * this type, so callers get it from getComponent() and pass in the object to be filled. Every
 * method returns nothing, so the caller keeps working with the same instance it passed in.
 */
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

public interface ContactUsInjector {
    /**
     * Each method takes an object the caller has already created. It fills that object in place
     * rather than building a new one, so it must be called before the object uses anything it is
     * meant to receive.
     */
    void injectAlroLiaAccountsActivity(AlroLiaAccountsActivity activity);
    /**
     * The intervention screens from here through the travel notice each have a separate method. No
     * shared parent-typed entry point exists, so a new screen of this kind needs its own method
     * added here.
     */
    void injectAlroLiaBusinessLoanFindOutActivity(AlroLiaBusinessLoanFindOutActivity activity);
    void injectAlroLiaCustomerDetailsActivity(AlroLiaCustomerDetailsActivity activity);
    void injectAlroLiaFinancialDifficultyActivity(AlroLiaFinancialDifficultyActivity activity);
    void injectAlroLiaGeneralBusinessEnquiryActivity(AlroLiaGeneralBusinessEnquiryActivity activity);
    void injectAlroLiaEldaRexApplyOrMoveActivity(AlroLiaEldaRexApplyOrMoveActivity activity);
    void injectAlroLiaEldaRexTopUpActivity(AlroLiaEldaRexTopUpActivity activity);
    void injectAlroLiaApplyForBusinessLoanActivity(AlroLiaApplyForBusinessLoanActivity activity);
    void injectAlroLiaOverseasTransferActivity(AlroLiaOverseasTransferActivity activity);
    void injectAlroLiaSmallBusinessSupportActivity(AlroLiaSmallBusinessSupportActivity activity);
    void injectAlroLiaTravelNoticeActivity(AlroLiaTravelNoticeActivity activity);
    void injectAlroLiaComposeActivity(AlroLiaComposeActivity activity);
    /**
     * Fragments use the same form as activities, with the fragment instance itself passed in.
     */
    void injectAlroLiaListFragment(AlroLiaListFragment fragment);
    void injectAlroLiaActivity(AlroLiaActivity activity);
    void injectAlroLiaTopicsActivity(AlroLiaTopicsActivity activity);
    void injectAlroLiaSubTopicsActivity(AlroLiaSubTopicsActivity activity);
    /**
     * ContactUsFragment and TravelNoticeActivity come from the contactus package, not the alrolia
     * one, but they are served by the same component.
     */
    void injectContactUsFragment(ContactUsFragment fragment);
    void injectTravelNoticeActivity(TravelNoticeActivity activity);
    /**
     * Non-UI providers are filled through this interface too, so they must get the component from
     * ContactUsComponentHolder themselves.
     */
    void injectAlroLiaProvider(AlroLiaProvider provider);
    void injectPersonalContactUsProvider(PersonalContactUsProvider provider);
    /**
     * The parameter is named helper, but its type is ContactUsCellsProvider from the app.contacts
     * package.
     */
    void injectContactUsCellsProvider(ContactUsCellsProvider helper);
    void injectSecureMessageDetailsFragment(SecureMessageDetailsFragment fragment);

}

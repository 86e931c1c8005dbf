/*
 * Lists the screens the notification component can fill in: ten activities and three fragments,
 * one method each. A screen passed to its method has fields set on it. NotificationComponentImpl
 * gives activities the parent's Action plus the shared view model factory, and gives fragments the
 * factory alone. NotificationComponentHolder hands out the instance these methods are called on.
 */
package app.notifications.di;

import nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui.CybeRelActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui.CybeRelOnboardingActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.cards.ui.CardsNotificationSettingsActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.ui.EverydayAccountsActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.loans.ui.LoanNotificationSettingsActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui.AccountDisplayBottomSheetFragment;
import nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui.MandatoryNotificationInformationActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui.DigitalMessageFeedSettingsActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.AccountSelectorBottomSheetFragment;
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.AmountSelectorFragment;
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity;
import nz.co.belretro.droidbanking.notifications.digitalmessage.yournotifications.ui.YourNotificationsActivity;

public interface NotificationInjector {
    /**
     * In NotificationComponentImpl, this method and the next two set only viewModelFactory, and no
     * Action is read from the parent for them.
     */
    void injectAccountDisplay(AccountDisplayBottomSheetFragment accountDisplayBottomSheetFragment);

    void injectAccountSelector(AccountSelectorBottomSheetFragment accountSelectorBottomSheetFragment);

    void injectAmountSelector(AmountSelectorFragment amountSelectorFragment);

    /**
     * In NotificationComponentImpl, this and each remaining activity method throw
     * NullPointerException if the parent's Action is null, before any field of the activity is
     * set.
     */
    void injectCybeRel(CybeRelActivity cybeRelActivity);

    void injectCybeRelOnboarding(CybeRelOnboardingActivity cybeRelOnboardingActivity);

    void injectCardsSettings(CardsNotificationSettingsActivity cardsNotificationSettingsActivity);

    void injectEverydayAccounts(EverydayAccountsActivity everydayAccountsActivity);

    void injectFeedSettings(DigitalMessageFeedSettingsActivity digitalMessageFeedSettingsActivity);

    void injectLoanSettings(LoanNotificationSettingsActivity loanNotificationSettingsActivity);

    void injectMandatoryInformation(MandatoryNotificationInformationActivity mandatoryNotificationInformationActivity);

    void injectNoCriteriaSetup(SetupNoCriteriaNotificationActivity setupNoCriteriaNotificationActivity);

    void injectSetupNotification(SetupNotificationActivity setupNotificationActivity);

    void injectYourNotifications(YourNotificationsActivity yourNotificationsActivity);
}

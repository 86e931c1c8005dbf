/*
 * Builds one of two view models from nine injected providers, and caseIndex, fixed at
 * construction, picks which one. Index 0 builds a TabSearchViewModel, and any other index builds a
 * TaxResidencyViewModel. Each get call calls get on all nine providers and casts each result to
 * the type the chosen constructor takes. Because of this, a provider slot holds a different type
 * in each case, and the wiring must match the index. Each call creates a new view model with new,
 * and nothing is cached.
 */
package app.transactionlist2;

import android.app.Application;

import javax.inject.Provider;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider;
import nz.co.belretro.droidbanking.util.SpanStyler;

import app.addresslookup.TaxResidencyViewModel;
import accounts3.AccountRepository;
import app.transactions4.AccountTransactionsContract;
import app.transactions4.TransactionRepository;
import app.clock2.ClockProvider;
import app.navigation3.ReviewNavigator;
import app.android.AndroidFacade;
import app.intent.FeatureModulesProvider;
import customerdetails.CustomerDetailsView;
import app.logging3.ErrorLogger;
import app.config.AppConfig;
import app.toggles.ToggleState;
import releasecontrol.ReleaseControlProvider;

public final class ServiceFactory implements Provider {
   /**
    * Only 0 selects TabSearchViewModel; every other value, negative ones included, reaches the
    * default branch.
    */
   public final int caseIndex;
   /**
    * Supplies the Application in both cases. The eight providers after it change meaning with
    * caseIndex: for example, firstProvider yields an AccountRepository for index 0 and a
    * CustomerDetailsView otherwise.
    */
   public final Provider applicationProvider;
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;
   public final Provider fourthProvider;
   public final Provider fifthProvider;
   public final Provider sixthProvider;
   public final Provider seventhProvider;
   public final Provider eighthProvider;

   /**
    * Providers are stored in argument order: provider1 becomes applicationProvider, and provider2
    * through provider9 become firstProvider through eighthProvider.
    */
   public ServiceFactory(
      Provider provider1,
      Provider provider2,
      Provider provider3,
      Provider provider4,
      Provider provider5,
      Provider provider6,
      Provider provider7,
      Provider provider8,
      Provider provider9,
      int caseIndex) {
      this.caseIndex = caseIndex;
      this.applicationProvider = provider1;
      this.firstProvider = provider2;
      this.secondProvider = provider3;
      this.thirdProvider = provider4;
      this.fourthProvider = provider5;
      this.fifthProvider = provider6;
      this.sixthProvider = provider7;
      this.seventhProvider = provider8;
      this.eighthProvider = provider9;
   }

   @Override
   public final Object get() {
      int caseIndex = this.caseIndex;
      Provider eighthProvider = this.eighthProvider;
      Provider seventhProvider = this.seventhProvider;
      Provider sixthProvider = this.sixthProvider;
      Provider fifthProvider = this.fifthProvider;
      Provider fourthProvider = this.fourthProvider;
      Provider thirdProvider = this.thirdProvider;
      Provider secondProvider = this.secondProvider;
      Provider firstProvider = this.firstProvider;
      Provider applicationProvider = this.applicationProvider;
      switch (caseIndex) {
         case 0: {
            // Each cast throws ClassCastException if its provider returns another type, so a
            // factory wired for the other index fails here at get time rather than at
            // construction.
            Application application = (Application) applicationProvider.get();
            AccountRepository accountRepository = (AccountRepository) firstProvider.get();
            AccountTransactionsContract transactionsContract = (AccountTransactionsContract) secondProvider.get();
            TransactionRepository transactionRepository = (TransactionRepository) thirdProvider.get();
            ClockProvider clockProvider = (ClockProvider) fourthProvider.get();
            ReviewNavigator reviewNavigator = (ReviewNavigator) fifthProvider.get();
            AndroidFacade androidFacade = (AndroidFacade) sixthProvider.get();
            FeatureModulesProvider featureModulesProvider = (FeatureModulesProvider) seventhProvider.get();
            SpanStyler spanStyler = (SpanStyler) eighthProvider.get();
            // The argument order matches the provider order read above.
            return new TabSearchViewModel(application, accountRepository, transactionsContract, transactionRepository,
               clockProvider, reviewNavigator, androidFacade, featureModulesProvider, spanStyler);
         }
         default: {
            // The slots are reordered here: AccountRepository comes from thirdProvider instead of
            // firstProvider, and AndroidFacade comes from eighthProvider instead of sixthProvider.
            Application application = (Application) applicationProvider.get();
            CustomerDetailsView customerDetailsView = (CustomerDetailsView) firstProvider.get();
            ErrorLogger errorLogger = (ErrorLogger) secondProvider.get();
            AccountRepository accountRepository = (AccountRepository) thirdProvider.get();
            ICommonReportingStandardProvider reportingStandardProvider = (ICommonReportingStandardProvider) fourthProvider.get();
            AppConfig appConfig = (AppConfig) fifthProvider.get();
            ToggleState toggleState = (ToggleState) sixthProvider.get();
            ReleaseControlProvider releaseControlProvider = (ReleaseControlProvider) seventhProvider.get();
            AndroidFacade androidFacade = (AndroidFacade) eighthProvider.get();
            return new TaxResidencyViewModel(application, customerDetailsView, errorLogger, accountRepository,
               reportingStandardProvider, appConfig, toggleState, releaseControlProvider, androidFacade);
         }
      }
   }
}

package app.transactionlist2;

import android.app.Application;

import fc.a_2;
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

/**
 * Builds one of two view models, chosen by caseIndex. The same provider slot means a different
 * type in each case, so callers must order providers to match the case they pick.
 */
public final class ServiceFactory implements a_2 {
   public final int caseIndex;
   public final a_2 applicationProvider;
   public final a_2 firstProvider;
   public final a_2 secondProvider;
   public final a_2 thirdProvider;
   public final a_2 fourthProvider;
   public final a_2 fifthProvider;
   public final a_2 sixthProvider;
   public final a_2 seventhProvider;
   public final a_2 eighthProvider;

   /**
    * Positions carry meaning: provider1 must supply the Application in both cases, while provider2
    * to provider9 differ per case.
    */
   public ServiceFactory(
      a_2 provider1,
      a_2 provider2,
      a_2 provider3,
      a_2 provider4,
      a_2 provider5,
      a_2 provider6,
      a_2 provider7,
      a_2 provider8,
      a_2 provider9,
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

   /**
    * Returns a new view model instance on every call; nothing is cached here.
    */
   @Override
   public final Object get() {
      int caseIndex = this.caseIndex;
      a_2 eighthProvider = this.eighthProvider;
      a_2 seventhProvider = this.seventhProvider;
      a_2 sixthProvider = this.sixthProvider;
      a_2 fifthProvider = this.fifthProvider;
      a_2 fourthProvider = this.fourthProvider;
      a_2 thirdProvider = this.thirdProvider;
      a_2 secondProvider = this.secondProvider;
      a_2 firstProvider = this.firstProvider;
      a_2 applicationProvider = this.applicationProvider;
      // Only 0 builds TabSearchViewModel; every other value, not just 1, falls to the default
      // branch.
      switch (caseIndex) {
         case 0: {
            // Each result is cast to the type this case expects, so a provider in the wrong slot
            // throws ClassCastException here, when the view model is built.
            Application application = (Application) applicationProvider.get();
            AccountRepository accountRepository = (AccountRepository) firstProvider.get();
            AccountTransactionsContract transactionsContract = (AccountTransactionsContract) secondProvider.get();
            TransactionRepository transactionRepository = (TransactionRepository) thirdProvider.get();
            ClockProvider clockProvider = (ClockProvider) fourthProvider.get();
            ReviewNavigator reviewNavigator = (ReviewNavigator) fifthProvider.get();
            AndroidFacade androidFacade = (AndroidFacade) sixthProvider.get();
            FeatureModulesProvider featureModulesProvider = (FeatureModulesProvider) seventhProvider.get();
            SpanStyler spanStyler = (SpanStyler) eighthProvider.get();
            return new TabSearchViewModel(application, accountRepository, transactionsContract, transactionRepository,
               clockProvider, reviewNavigator, androidFacade, featureModulesProvider, spanStyler);
         }
         default: {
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

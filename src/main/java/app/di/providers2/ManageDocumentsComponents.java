package app.di.providers2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.AppComponent;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.PersonalDaggerHelper;

import app.managedocuments.data.DeliveryOptionRepositoryImplFactory;
import app.managedocuments.data.DocumentEventLoggerImplFactory;

import app.managedocuments.viewmodels.DeliveryOptionsViewModelFactory;
import app.paper.DocumentViewModel;
import app.managedocuments.viewmodels.DocumentViewModelFactory;
import app.managedocuments.viewmodels.TurnPaperOnOrOffViewModelFactory;

import nz.co.belretro.droidbanking.managedocuments.logic.DeliveryOptionsViewModel;
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel;

/**
 * Lazily wires one shared component on the first call and returns that same instance afterwards.
 */
@StabilityInferred(parameters = 0)
public final class ManageDocumentsComponents {
  public static ManageDocumentsComponentImpl instance;

  public static ManageDocumentsComponent getComponent() {
    ManageDocumentsComponentImpl componentImpl = instance;
    if (componentImpl == null) {
      // A single app component backs every wrapper provider created below.
      AppComponent appComponent = PersonalDaggerHelper.getPersonalDaggerInterface2();
      // One holder instance is handed to every module factory in this graph.
      ManageDocumentsStateHolder holder = new ManageDocumentsStateHolder();
      ManageDocumentsComponentImpl mDI = new ManageDocumentsComponentImpl();
      mDI.appSingletonProvider = AppSingletonProvider.create(holder);
      mDI.androidFacadeProvider = new ProvideAndroidFacadeFactory(holder);
      mDI.sessionStateListenerProvider =
          new ManageDocumentsComponentImpl.AccountSettingsProvider(appComponent);
      ManageDocumentsComponentImpl.ApiBuilderProvider apiBuilderProvider =
          new ManageDocumentsComponentImpl.ApiBuilderProvider(appComponent);
      // Order matters: each field is assigned before any later factory reads it. Moving a line
      // passes a null provider into a constructor.
      mDI.deliveryOptionsApiProvider =
          pb.c_2.a(new ProvideDeliveryOptionsApiFactory(holder, apiBuilderProvider));
      mDI.eventLoggerProvider = new ManageDocumentsComponentImpl.DocumentsProvider(appComponent);
      mDI.deliveryOptionLabelsProvider =
          pb.c_2.a(new ProvideDeliveryOptionLabelsFactory(holder));
      // Reads eventLoggerProvider and deliveryOptionLabelsProvider, so both must already be set
      // above.
      DocumentEventLoggerImplFactory documentEventLoggerFactory =
          new DocumentEventLoggerImplFactory(
              mDI.eventLoggerProvider, mDI.deliveryOptionLabelsProvider);
      mDI.documentEventLoggerProvider =
          pb.c_2.a(new ProvideDocumentEventLoggerFactory(holder, documentEventLoggerFactory));
      ManageDocumentsComponentImpl.CardProvider cardProvider =
          new ManageDocumentsComponentImpl.CardProvider(appComponent);
      ManageDocumentsComponentImpl.CustomerProvider customerProvider =
          new ManageDocumentsComponentImpl.CustomerProvider(appComponent);
      // Depends on six providers; all four mDI fields used here must already be assigned.
      DeliveryOptionRepositoryImplFactory repositoryFactory =
          new DeliveryOptionRepositoryImplFactory(
              mDI.appSingletonProvider,
              mDI.sessionStateListenerProvider,
              mDI.deliveryOptionsApiProvider,
              mDI.documentEventLoggerProvider,
              cardProvider,
              customerProvider);
      mDI.deliveryOptionRepositoryProvider =
          pb.c_2.a(new ProvideDeliveryOptionRepositoryFactory(holder, repositoryFactory));
      mDI.deliveryOptionsViewModelProvider =
          new DeliveryOptionsViewModelFactory(
              mDI.appSingletonProvider,
              mDI.androidFacadeProvider,
              mDI.deliveryOptionRepositoryProvider,
              mDI.documentEventLoggerProvider);
      ManageDocumentsComponentImpl.PresenterProvider presenterProvider =
          new ManageDocumentsComponentImpl.PresenterProvider(appComponent);
      mDI.customerDetailsProvider =
          pb.c_2.a(new ProvideCustomerDetailsProviderFactory(holder, presenterProvider));
      mDI.documentRepositoryProvider = pb.c_2.a(new ProvideDocumentRepositoryFactory(holder));
      // Shares deliveryOptionRepositoryProvider and documentEventLoggerProvider with the other
      // view models, instead of building new ones.
      mDI.turnPaperOnOrOffViewModelProvider =
          new TurnPaperOnOrOffViewModelFactory(
              mDI.appSingletonProvider,
              mDI.deliveryOptionRepositoryProvider,
              mDI.customerDetailsProvider,
              mDI.documentEventLoggerProvider,
              mDI.documentRepositoryProvider,
              mDI.androidFacadeProvider);
      mDI.documentViewModelProvider =
          new DocumentViewModelFactory(
              mDI.appSingletonProvider,
              mDI.documentEventLoggerProvider,
              mDI.documentRepositoryProvider,
              mDI.androidFacadeProvider);
      // Registers exactly three view model classes; a new screen's view model must be added here
      // to be obtainable.
      pb.d.a_2 viewModelBuilder = new pb.d.a_2<>(3);
      viewModelBuilder.b(
          DeliveryOptionsViewModel.class, mDI.deliveryOptionsViewModelProvider);
      viewModelBuilder.b(
          TurnPaperOnOrOffViewModel.class, mDI.turnPaperOnOrOffViewModelProvider);
      viewModelBuilder.b(
          DocumentViewModel.class, mDI.documentViewModelProvider);
      mDI.viewModelFactoryProvider =
          pb.c_2.a(ContextAwareFactory.create(viewModelBuilder.a()));
      // Published only after wiring finishes, so later calls never see a half-built component.
      instance = mDI;
    }
    componentImpl = instance;
    if (componentImpl != null) {
      return componentImpl;
    } else {
      throw new IllegalStateException("Error getting " + ManageDocumentsComponent.class.getName());
    }
  }
}

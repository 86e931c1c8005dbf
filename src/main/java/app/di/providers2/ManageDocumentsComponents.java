/*
 * Lazily builds the manage documents component and caches it in a static field. The first
 * getComponent call fetches the AppComponent and then creates providers so that each exists before
 * anything that consumes it. The order is the APIs, labels and actions, then the delivery option
 * repository, then the three view model providers. Last comes a class-keyed map of those view
 * model providers, wrapped into a single view model factory. Later calls return the cached
 * instance without rebuilding.
 */
package app.di.providers2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.injection.AppComponent;
import app.injection.AppSingletonProvider;
import app.injection.ContextAwareFactory;
import app.injection.PersonalDaggerHelper;

import app.deliveryoptions.SetupNotificationFactory;
import app.deliveryoptions.ViewModelFactory;

import app.paper.DeliveryOptionsViewModelProvider;
import app.paper.DocumentViewModel;
import app.paper.ProvidedViewModelProvider;
import app.paper.TurnPaperOnOrOffViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import nz.co.belretro.droidbanking.managedocuments.logic.DeliveryOptionsViewModel;
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel;

@StabilityInferred(parameters = 0)
public final class ManageDocumentsComponents {
  /**
   * Null until the first getComponent call. Being public and non-final, it can be replaced or
   * cleared from outside; a null value makes the next call rebuild the whole graph.
   */
  public static ManageDocumentsComponentImpl instance;

  public static ManageDocumentsComponent getComponent() {
    ManageDocumentsComponentImpl componentImpl = instance;
    if (componentImpl == null) {
      AppComponent appComponent = PersonalDaggerHelper.getPersonalDaggerInterface2();
      // One holder instance is shared by every holder-taking factory built in this pass.
      ManageDocumentsStateHolder holder = new ManageDocumentsStateHolder();
      ManageDocumentsComponentImpl mDI = new ManageDocumentsComponentImpl();
      mDI.appSingletonProvider = AppSingletonProvider.create(holder);
      mDI.androidFacadeProvider = new OtProviderFactory(holder);
      mDI.sessionStateListenerProvider =
          new ManageDocumentsComponentImpl.AccountSettingsProvider(appComponent);
      ManageDocumentsComponentImpl.ApiBuilderProvider apiBuilderProvider =
          new ManageDocumentsComponentImpl.ApiBuilderProvider(appComponent);
      // DoubleCheck caches the first value, so this provider, like every other DoubleCheck-wrapped
      // one here, yields a single instance per component.
      mDI.deliveryOptionsApiProvider =
          DoubleCheck.provider(new VxApiServiceFactory(holder, apiBuilderProvider));
      mDI.eventLoggerProvider = new ManageDocumentsComponentImpl.DocumentsProvider(appComponent);
      mDI.deliveryOptionLabelsProvider =
          DoubleCheck.provider(new VxCProviderFactory(holder));
      // This ViewModelFactory combines the event logger and labels providers and serves as the
      // input to the actions provider below.
      ViewModelFactory documentEventLoggerFactory =
          new ViewModelFactory(
              mDI.eventLoggerProvider, mDI.deliveryOptionLabelsProvider);
      mDI.documentEventLoggerProvider =
          DoubleCheck.provider(new VxEProviderFactory(holder, documentEventLoggerFactory));
      ManageDocumentsComponentImpl.CardProvider cardProvider =
          new ManageDocumentsComponentImpl.CardProvider(appComponent);
      ManageDocumentsComponentImpl.CustomerProvider customerProvider =
          new ManageDocumentsComponentImpl.CustomerProvider(appComponent);
      SetupNotificationFactory repositoryFactory =
          new SetupNotificationFactory(
              mDI.appSingletonProvider,
              mDI.sessionStateListenerProvider,
              mDI.deliveryOptionsApiProvider,
              mDI.documentEventLoggerProvider,
              cardProvider,
              customerProvider);
      // Built only after all six inputs to repositoryFactory exist. Moving the fields it reads
      // later would pass null into the factory.
      mDI.deliveryOptionRepositoryProvider =
          DoubleCheck.provider(new VxGProviderFactory(holder, repositoryFactory));
      // This and the two view model providers below are not wrapped in DoubleCheck, so no caching
      // is added here; what each get() returns is up to those classes.
      mDI.deliveryOptionsViewModelProvider =
          new DeliveryOptionsViewModelProvider(
              mDI.appSingletonProvider,
              mDI.androidFacadeProvider,
              mDI.deliveryOptionRepositoryProvider,
              mDI.documentEventLoggerProvider);
      ManageDocumentsComponentImpl.PresenterProvider presenterProvider =
          new ManageDocumentsComponentImpl.PresenterProvider(appComponent);
      mDI.customerDetailsProvider =
          DoubleCheck.provider(new CustomerDetailsApiFactory(holder, presenterProvider));
      mDI.documentRepositoryProvider = DoubleCheck.provider(new VxProviderFactory(holder));
      mDI.turnPaperOnOrOffViewModelProvider =
          new TurnPaperOnOrOffViewModelProvider(
              mDI.appSingletonProvider,
              mDI.deliveryOptionRepositoryProvider,
              mDI.customerDetailsProvider,
              mDI.documentEventLoggerProvider,
              mDI.documentRepositoryProvider,
              mDI.androidFacadeProvider);
      mDI.documentViewModelProvider =
          new ProvidedViewModelProvider(
              mDI.appSingletonProvider,
              mDI.documentEventLoggerProvider,
              mDI.documentRepositoryProvider,
              mDI.androidFacadeProvider);
      // Capacity 3 matches the three entries; each key is a view model class mapped to the
      // provider that builds it.
      MapProviderFactory.Builder viewModelBuilder = MapProviderFactory.builder(3);
      viewModelBuilder.put(
          DeliveryOptionsViewModel.class, mDI.deliveryOptionsViewModelProvider);
      viewModelBuilder.put(
          TurnPaperOnOrOffViewModel.class, mDI.turnPaperOnOrOffViewModelProvider);
      viewModelBuilder.put(
          DocumentViewModel.class, mDI.documentViewModelProvider);
      // DoubleCheck makes the resulting factory a single instance, which all three inject methods
      // then share.
      mDI.viewModelFactoryProvider =
          DoubleCheck.provider(ContextAwareFactory.create(viewModelBuilder.build()));
      // Assigned last, after every field of the component has been set.
      instance = mDI;
    }
    // Reads the static field back; the exception branch applies only when it is still null at this
    // point.
    componentImpl = instance;
    if (componentImpl != null) {
      return componentImpl;
    } else {
      throw new IllegalStateException("Error getting " + ManageDocumentsComponent.class.getName());
    }
  }
}

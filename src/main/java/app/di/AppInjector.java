/*
 * Builds view models and fills the @Inject fields of the login screens by reflection over the app
 * graph. viewModelFactory registers one creator per view-model class. A few creators are built by
 * hand; most either build a login factory whose Provider parameters are resolved from the graph,
 * or call the view model's own public constructor with objects from the graph. injectMembers walks
 * a screen's class hierarchy and sets each @Inject field: a field of type
 * ViewModelProvider.Factory gets a new factory and any other field gets an object from the graph.
 * Every inject method delegates to it except injectLoginErrorFragment, which builds its view model
 * directly.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import app.feed.chart.AppComponent;
import app.injection.FeatureViewModelFactory;
import app.login.ServiceViewModelFactory;
import app.login.WelcomeViewModel;
import app.authrequest.AuthenticationRequestViewModel;
import app.changepassword.BiometricViewModel;
import app.changepassword.ButtonViewModel;
import app.changepassword.ChangePasswordViewModel;
import app.changepassword.PasswordEntryViewModel;
import app.changepassword.PinEntryViewModel;
import app.changepassword.PinPadViewModel;
import app.login.viewmodels.ManageDevicesLoginViewModel;
import app.service.BiometricSettingsViewModel;
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesSettingsViewModel;
import nz.co.belretro.droidbanking.login.settings.logic.PelviTraViewModel;
import app.di11.BiometricSetupViewModel;
import app.di11.BiometricSetupViewModelFactory;
import app.di11.PinSetupViewModel;
import app.di11.SecondaryComponentFactory;
import app.dialogs3.ProviderFactory;
import app.login.ChangeTemporaryPasswordViewModelFactory;
import app.login.DeviceActivationSetupViewModelFactory;
import app.login.DeviceSetupViewModelFactory;
import app.login.EmailActivationViewModelFactory;
import app.login.LoginViewModelFactory;
import app.login.SmsActivationViewModel;
import app.login.welcomeback.AuthMaintenanceViewModel;
import app.login.welcomeback.SessionViewModelFactory;
import app.login.welcomeback.WelcomeBackViewModel;
import app.login.welcomeback.WelcomeBackViewModelFactory;
import nz.co.belretro.droidbanking.login.fastlogin.ui.WelcomeBackActivity;
import nz.co.belretro.droidbanking.login.slowlogin.logic.ChangeTemporaryPasswordViewModel;
import nz.co.belretro.droidbanking.login.slowlogin.logic.DeviceActivationSetupViewModel;
import nz.co.belretro.droidbanking.login.slowlogin.logic.EmailActivationViewModel;
import nz.co.belretro.droidbanking.login.slowlogin.logic.LoginViewModel;
import nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordActivity;
import nz.co.belretro.droidbanking.login.slowlogin.ui.LoginErrorFragment;
import nz.co.belretro.droidbanking.util.SpanStyler;
import nz.co.belretro.droidbanking.login.authrequest.ui.AuthenticationRequestActivity;
import nz.co.belretro.droidbanking.login.common.ui.LoginErrorActivity;
import nz.co.belretro.droidbanking.login.common.ui.SecondFactorAuthenticationActivity;
import nz.co.belretro.droidbanking.login.fastlogin.ui.ForgotPinBottomSheetFragment;
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesLoginActivity;
import nz.co.belretro.droidbanking.login.managedevices.ui.ManageDevicesSettingsActivity;
import nz.co.belretro.droidbanking.login.paymentrequests.ui.PaymentRequestsActivity;
import nz.co.belretro.droidbanking.login.settings.ui.BiometricSettingsActivity;
import nz.co.belretro.droidbanking.login.settings.ui.ChangePasswordActivity;
import nz.co.belretro.droidbanking.login.settings.ui.EnterPINActivity;
import nz.co.belretro.droidbanking.login.settings.ui.EnterPasswordActivity;
import nz.co.belretro.droidbanking.login.settings.ui.PasswordEntryBottomSheet;
import nz.co.belretro.droidbanking.login.settings.ui.PasswordEntryBottomSheetDn;
import nz.co.belretro.droidbanking.login.settings.ui.PelviTraActivity;
import nz.co.belretro.droidbanking.login.settings.ui.PinInputActivity;
import nz.co.belretro.droidbanking.login.setup.ui.BiometricSetupActivity;
import nz.co.belretro.droidbanking.login.setup.ui.PINSetupActivity;
import nz.co.belretro.droidbanking.login.slowlogin.ui.DeviceActivationSetupFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.EmailActivationFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.SMSActivationFragment;
import nz.co.belretro.droidbanking.login.slowlogin.ui.SlowLoginHostActivity;
import nz.co.belretro.droidbanking.login.slowlogin.ui.WelcomeActivity;
import nz.co.belretro.droidbanking.login.whatsnew.ui.BiometricWhatsNewActivity;

/**
 * The login screens' part of the object graph. Their view-model factory makes the login view
 * models through the project's view-model providers; every other injected object comes from the
 * app's graph.
 */
public final class AppInjector implements LoginInjector {
    public final LoginComponent module;
    public final AppComponent appComponent;

    public AppInjector(LoginComponent module, app.injection.AppComponent appComponent) {
        this.module = module;
        // The parameter is declared as app.injection.AppComponent and cast to
        // app.feed.chart.AppComponent, so a graph of any other type fails here with
        // ClassCastException.
        this.appComponent = (AppComponent) appComponent;
    }

    /** Makes the login view models. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ViewModelProvider.Factory viewModelFactory() {
        AppComponent graph = appComponent;
        // Keyed by view-model class; the fromGraph and byConstructor values are lambdas that do no
        // reflection until their get() is called.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
        // The welcome factory is built now, but its method references bind to graph, so each
        // dependency is looked up only when the factory calls that provider.
        creators.put(WelcomeViewModel.class, (Provider) new ServiceViewModelFactory(graph::application,
                graph::screenActions, graph::sessionStateListener, graph::accountRepository, graph::navigationActions,
                graph::netguardProvider, graph::logoutProvider, graph::releaseControlProvider,
                graph::addressableIntentProvider, graph::sessionInfo, graph::statusSource, graph::launchDarklyProvider,
                graph::androidFacade, graph::sharedPreferencesStore, graph::encryptedPreferences, graph::errorLogger));
        // Each fromGraph entry pairs a view model with the factory class that builds it; the names
        // need not match, e.g. SmsActivationViewModel comes from DeviceSetupViewModelFactory.
        creators.put(LoginViewModel.class, fromGraph(LoginViewModelFactory.class));
        creators.put(SmsActivationViewModel.class, fromGraph(DeviceSetupViewModelFactory.class));
        creators.put(EmailActivationViewModel.class, fromGraph(EmailActivationViewModelFactory.class));
        creators.put(DeviceActivationSetupViewModel.class, fromGraph(DeviceActivationSetupViewModelFactory.class));
        creators.put(ChangeTemporaryPasswordViewModel.class, fromGraph(ChangeTemporaryPasswordViewModelFactory.class));
        creators.put(WelcomeBackViewModel.class, fromGraph(WelcomeBackViewModelFactory.class));
        creators.put(BiometricSetupViewModel.class, fromGraph(BiometricSetupViewModelFactory.class));
        creators.put(PinSetupViewModel.class, fromGraph(SecondaryComponentFactory.class));
        creators.put(AuthMaintenanceViewModel.class, fromGraph(SessionViewModelFactory.class));
        creators.put(app.di3.NoInternetViewModel.class, fromGraph(app.di3.ModelFactory.class));
        // The log-in settings screens (change password, PIN, biometrics, manage devices).
        creators.put(ChangePasswordViewModel.class, byConstructor(ChangePasswordViewModel.class));
        // byConstructor serves view models that have no factory: their constructor arguments are
        // looked up by raw class, so two parameters of one class get the same lookup.
        creators.put(PinPadViewModel.class, byConstructor(PinPadViewModel.class));
        creators.put(ButtonViewModel.class, byConstructor(ButtonViewModel.class));
        creators.put(PasswordEntryViewModel.class, byConstructor(PasswordEntryViewModel.class));
        creators.put(PinEntryViewModel.class, byConstructor(PinEntryViewModel.class));
        creators.put(BiometricViewModel.class, byConstructor(BiometricViewModel.class));
        creators.put(PelviTraViewModel.class, byConstructor(PelviTraViewModel.class));
        creators.put(ManageDevicesLoginViewModel.class, fromGraph(app.login.viewmodels.ViewModelFactory.class));
        creators.put(ManageDevicesSettingsViewModel.class, fromGraph(app.login.viewmodels.SettingsViewModelFactory.class));
        creators.put(BiometricSettingsViewModel.class, fromGraph(app.service.ServiceFactory.class));
        creators.put(AuthenticationRequestViewModel.class, fromGraph(app.authrequest.DialogViewModelFactory.class));
        creators.put(app.dialogs3.SecondFactorAuthenticationViewModel.class, fromGraph(app.dialogs3.ScreenViewModelFactory.class));
        // The session checks of every logged-in screen (BNZBaseLoggedInActionBarActivity).
        creators.put(nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarViewModel.class, graph::loggedInActionBarViewModel);
        // A new map and factory are built on every call, and injectMembers calls this once for
        // each ViewModelProvider.Factory field, so screens do not share a factory instance.
        return new FeatureViewModelFactory(creators);
    }

    /**
     * A creator from one of the login *ViewModelFactory classes: each of its Provider<T> constructor
     * parameters is filled with the app graph's object of type T.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Provider<ViewModel> fromGraph(Class<? extends Provider> factoryType) {
        // All reflection happens inside get(), so a bad factory class fails when its view model is
        // first requested, not when the map is built.
        return () -> {
            // Only the first public constructor is used, and getConstructors returns them in no
            // particular order; a factory with no public constructor throws
            // ArrayIndexOutOfBoundsException here.
            Constructor<?> constructor = factoryType.getConstructors()[0];
            Type[] parameterTypes = constructor.getGenericParameterTypes();
            Object[] arguments = new Object[parameterTypes.length];
            for (int i = 0; i < parameterTypes.length; i++) {
                // Each parameter must be a parameterized type such as Provider<Foo>, and a raw
                // parameter fails this cast with ClassCastException. Its first type argument is
                // the type to look up.
                Type provided = ((ParameterizedType) parameterTypes[i]).getActualTypeArguments()[0];
                // A generic argument is reduced to its raw class, e.g. Provider<List<String>>
                // looks up List; a wildcard or type-variable argument is not a Class and throws
                // ClassCastException.
                Class<?> type = (Class<?>) (provided instanceof ParameterizedType ? ((ParameterizedType) provided).getRawType() : provided);
                // Each argument calls appComponent.provide every time the factory calls its get(),
                // not once here.
                arguments[i] = (Provider<Object>) () -> appComponent.provide(type);
            }
            try {
                // A new factory is built for each request, and the result of its get() is returned
                // as the view model.
                return (ViewModel) ((Provider) constructor.newInstance(arguments)).get();
            } catch (ReflectiveOperationException e) {
                // Reflection failures, including an exception thrown inside the factory's
                // constructor, are wrapped with the factory's name.
                throw new IllegalStateException("Cannot create the view model of " + factoryType.getName(), e);
            }
        };
    }

    /**
     * A creator for a view model that has no factory of its own: its constructor, each parameter
     * filled with the app graph's object of that type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Provider<ViewModel> byConstructor(Class<? extends ViewModel> viewModelType) {
        return () -> {
            // Public constructors are taken in the order getConstructors returns them. The first
            // non-synthetic one is used, and if it fails the exception is thrown at once, without
            // trying the next.
            for (Constructor<?> constructor : viewModelType.getConstructors()) {
                if (constructor.isSynthetic()) {
                    continue;
                }
                Class<?>[] parameterTypes = constructor.getParameterTypes();
                Object[] arguments = new Object[parameterTypes.length];
                for (int i = 0; i < parameterTypes.length; i++) {
                    // Looked up by raw parameter class, so generic parameter types are not told
                    // apart.
                    arguments[i] = appComponent.provide(parameterTypes[i]);
                }
                try {
                    return (ViewModel) constructor.newInstance(arguments);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + viewModelType.getName(), e);
                }
            }
            // Reached only when the class has no public non-synthetic constructor.
            throw new IllegalStateException("No constructor for " + viewModelType.getName());
        };
    }

    /** Fills the screen's @Inject fields: view-model factories from here, the rest from the app's graph. */
    private void injectMembers(Object target) {
        // Walks from the concrete class up to, but not including, Object, so @Inject fields
        // declared in base screens are filled too. getDeclaredFields also returns private fields.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class)) {
                    continue;
                }
                // Matching is by exact declared type: only a field typed ViewModelProvider.Factory
                // gets viewModelFactory(); every other type goes to appComponent.provide.
                Object value = field.getType() == ViewModelProvider.Factory.class
                        ? viewModelFactory()
                        : appComponent.provide(field.getType());
                AppComponent.setField(target, field, value);
            }
        }
    }

    public void injectWelcomeActivity(WelcomeActivity activity) {
        // Every inject method below passes its screen to injectMembers, so the parameter type only
        // selects the overload and the work is the same for every screen.
        injectMembers(activity);
    }

    public void injectBiometricWhatsNewActivity(BiometricWhatsNewActivity activity) {
        injectMembers(activity);
    }

    public void injectBiometricSettingsActivity(BiometricSettingsActivity activity) {
        injectMembers(activity);
    }

    public void injectPinInputActivity(PinInputActivity activity) {
        injectMembers(activity);
    }

    public void injectPasswordEntryBottomSheet(PasswordEntryBottomSheet sheet) {
        injectMembers(sheet);
    }

    public void injectPasswordEntryBottomSheetDn(PasswordEntryBottomSheetDn sheet) {
        injectMembers(sheet);
    }

    public void injectPelviTraActivity(PelviTraActivity activity) {
        injectMembers(activity);
    }

    public void injectChangePasswordActivity(ChangePasswordActivity activity) {
        injectMembers(activity);
    }

    public void injectManageDevicesLoginActivity(ManageDevicesLoginActivity activity) {
        injectMembers(activity);
    }

    public void injectManageDevicesSettingsActivity(ManageDevicesSettingsActivity activity) {
        injectMembers(activity);
    }

    /**
     * These inject overloads take the same screen types as the interface methods below, e.g.
     * AuthenticationRequestActivity, LoginErrorActivity and ForgotPinBottomSheetFragment, and do
     * the same work.
     */
    public void inject(AuthenticationRequestActivity activity) {
        injectMembers(activity);
    }

    public void inject(LoginErrorActivity activity) {
        injectMembers(activity);
    }

    public void inject(SecondFactorAuthenticationActivity activity) {
        injectMembers(activity);
    }

    public void inject(ForgotPinBottomSheetFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void injectAuthenticationRequestActivity(AuthenticationRequestActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void injectPinSetupActivity(PINSetupActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void injectEnterPinActivity(EnterPINActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void injectEnterPasswordActivity(EnterPasswordActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void injectPaymentRequestsActivity(PaymentRequestsActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void injectLoginErrorActivity(LoginErrorActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void injectSecondFactorAuthenticationActivity(SecondFactorAuthenticationActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void injectEmailActivationFragment(EmailActivationFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void injectBiometricSetupActivity(BiometricSetupActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void injectSlowLoginHostActivity(SlowLoginHostActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void injectSmsActivationFragment(SMSActivationFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void injectDeviceActivationSetupFragment(DeviceActivationSetupFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void injectForgotPinBottomSheetFragment(ForgotPinBottomSheetFragment fragment) {
        injectMembers(fragment);
    }

    public void injectWelcomeBackActivity(WelcomeBackActivity activity) {
        injectMembers(activity);
    }

    public void injectChangeTemporaryPasswordActivity(ChangeTemporaryPasswordActivity activity) {
        injectMembers(activity);
    }

    public void injectChangeTemporaryPasswordFragment(nz.co.belretro.droidbanking.login.slowlogin.ui.ChangeTemporaryPasswordFragment fragment) {
        injectMembers(fragment);
    }

    /** Its @Inject field is the LoginErrorViewModel itself, made by ProviderFactory (id 0). */
    public void injectLoginErrorFragment(LoginErrorFragment fragment) {
        // Only the field named viewModel declared on LoginErrorFragment itself is set; unlike the
        // other inject methods, this one fills no other @Inject field.
        try {
            Field field = LoginErrorFragment.class.getDeclaredField("viewModel");
            // ProviderFactory gets the application and a SpanStyler from the graph as lazy
            // providers, and its get() builds the view model now.
            Object viewModel = new ProviderFactory(appComponent::application, () -> appComponent.provide(SpanStyler.class)).get();
            AppComponent.setField(fragment, field, viewModel);
        } catch (NoSuchFieldException e) {
            // A renamed or removed field surfaces as IllegalStateException wrapping
            // NoSuchFieldException.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Dependency-injection provider that assembles a ContactViewModel from an AppConfig, a
 * ReleaseControlProvider, an AndroidFacade and the Application, each taken from its own provider.
 * The constructor only stores the providers and get resolves them, so each get call asks them
 * afresh and returns a new view model.
 */
package app.time;

import android.app.Application;

import app.android.AndroidFacade;
import app.config.AppConfig;
import releasecontrol.ReleaseControlProvider;

import javax.inject.Provider;

public final class ServiceFactory implements Provider
{
	public final Provider<AppConfig> appConfigProvider;
	public final Provider<ReleaseControlProvider> releaseControlProviderProvider;
	public final Provider<AndroidFacade> androidFacadeProvider;
	public final Provider<Application> applicationProvider;

	public ServiceFactory(Provider<AppConfig> appConfigProvider, Provider<ReleaseControlProvider> releaseControlProviderProvider, Provider<AndroidFacade> androidFacadeProvider, Provider<Application> applicationProvider)
	{
		this.appConfigProvider = appConfigProvider;
		this.releaseControlProviderProvider = releaseControlProviderProvider;
		this.androidFacadeProvider = androidFacadeProvider;
		this.applicationProvider = applicationProvider;
	}

	@Override
	public final Object get()
	{
		// Dependencies are resolved in constructor-argument order, which is the order
		// ContactViewModel receives them.
		AppConfig config = appConfigProvider.get();
		ReleaseControlProvider releaseControlProvider = releaseControlProviderProvider.get();
		AndroidFacade networkProvider = this.androidFacadeProvider.get();
		Application application = applicationProvider.get();
		return new ContactViewModel(config, releaseControlProvider, networkProvider, application);
	}
}

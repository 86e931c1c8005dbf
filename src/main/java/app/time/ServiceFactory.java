package app.time;

import android.app.Application;

import app.android.AndroidFacade;
import app.config.AppConfig;
import releasecontrol.ReleaseControlProvider;

import javax.inject.Provider;

public final class ServiceFactory implements Provider
{
	public final Provider<AppConfig> serviceProvider;
	public final Provider<ReleaseControlProvider> configProvider;
	public final Provider<AndroidFacade> networkProvider;
	public final Provider<Application> applicationProvider;

	public ServiceFactory(Provider<AppConfig> serviceProvider, Provider<ReleaseControlProvider> configProvider, Provider<AndroidFacade> networkProvider, Provider<Application> applicationProvider)
	{
		this.serviceProvider = serviceProvider;
		this.configProvider = configProvider;
		this.networkProvider = networkProvider;
		this.applicationProvider = applicationProvider;
	}

	@Override
	public final Object get()
	{
		AppConfig config = serviceProvider.get();
		ReleaseControlProvider config2 = configProvider.get();
		AndroidFacade networkProvider = this.networkProvider.get();
		Application application = applicationProvider.get();
		return new ContactViewModel(config, config2, networkProvider, application);
	}
}

package app.time;

import android.app.Application;

import app.android.AndroidFacade;
import app.config.AppConfig;
import app.releasecontrol.ReleaseControlProvider;

import fc.a_2;

public final class ServiceFactory implements a_2
{
	public final a_2<AppConfig> serviceProvider;
	public final a_2<ReleaseControlProvider> configProvider;
	public final a_2<AndroidFacade> networkProvider;
	public final a_2<Application> applicationProvider;

	public ServiceFactory(a_2<AppConfig> serviceProvider, a_2<ReleaseControlProvider> configProvider, a_2<AndroidFacade> networkProvider, a_2<Application> applicationProvider)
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

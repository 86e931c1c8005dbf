/*
 * A provider that creates a new CrashlyticsReporter on every get, while InstanceHolder keeps one
 * shared factory.
 */
package app.provider;

public final class ProviderFactory implements javax.inject.Provider {
	@Override
	public final Object get() {
		return new CrashlyticsReporter();
	}

	public static final class InstanceHolder {
		public static final ProviderFactory INSTANCE = new ProviderFactory();
	}
}

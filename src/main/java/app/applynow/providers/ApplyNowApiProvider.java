/*
 * Creates a new ApplyNowProvider on every get() call, wrapping the ApplyNowApi obtained from the
 * injected provider at that moment.
 */
package app.applynow.providers;

public final class ApplyNowApiProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ApplyNowApi> apiProvider;

    public ApplyNowApiProvider(javax.inject.Provider<ApplyNowApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        ApplyNowApi api = apiProvider.get();
        return new ApplyNowProvider(api);
    }
}

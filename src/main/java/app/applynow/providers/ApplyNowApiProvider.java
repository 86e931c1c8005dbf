package app.applynow.providers;

public final class ApplyNowApiProvider implements fc.a_2 {
    public final fc.a_2<ApplyNowApi> apiProvider;

    public ApplyNowApiProvider(fc.a_2<ApplyNowApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        ApplyNowApi api = apiProvider.get();
        return new ApplyNowProvider(api);
    }
}

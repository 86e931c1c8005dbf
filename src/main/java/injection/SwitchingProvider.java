package injection;

import accounts3.AccountRepository;

import app.playback.PlaybackTimer;

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.CsrfTokenInterceptor;

import services.DefaultService;

public final class SwitchingProvider implements javax.inject.Provider {
    public final int id;
    public final Object source;

    public SwitchingProvider(Object source, int id) {
        this.id = id;
        this.source = source;
    }

    /**
     * Ids 0 and 1 cast source to javax.inject.Provider and call its get, so source must be one; every other id
     * ignores source.
     */
    @Override
    public final Object get() {
        int id = this.id;
        Object source = this.source;
        switch (id) {
            case 0:
                return new ContextProvider((PlaybackTimer) ((javax.inject.Provider) source).get());
            case 1:
                return new CsrfTokenInterceptor((AccountRepository) ((javax.inject.Provider) source).get());
            default:
                return new DefaultService();
        }
    }
}

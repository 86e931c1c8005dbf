/*
 * Builds either the term deposit change view model or the term deposit summary view model, chosen
 * by an integer set at construction. The first three sources mean the same in both branches:
 * context, account repository and session listener. The last two change roles: for 0 they give the
 * image loader and then the event logger, and for any other id the event logger and then the span
 * styler. The sources given to an instance must therefore match its id.
 */
package app.termdeposit;

import android.app.Application;
import android.content.Context;

import app.logging5.EventLogger;
import app.media.ImageLoader;
import nz.co.belretro.droidbanking.util.SpanStyler;
import accounts3.AccountRepository;
import app.session4.SessionStateListener;
import app.di17.TermDepositSummaryViewModel;

/**
 * Builds one of two view models, chosen by {@code id}; the providers hold different types per choice.
 */
public final class SwitchableProvider implements javax.inject.Provider {
    public final int id;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider accountRepositoryProvider;
    public final javax.inject.Provider sessionStateListenerProvider;
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider fifthProvider;

    /**
     * Parameters are stored as given, with id last. Compared with SwitchProvider, the account
     * repository and session listener sources change places.
     */
    public SwitchableProvider(final javax.inject.Provider contextProvider, final javax.inject.Provider accountRepositoryProvider, final javax.inject.Provider sessionStateListenerProvider, final javax.inject.Provider fourthProvider, final javax.inject.Provider fifthProvider, final int n) {
        super();
        this.id = n;
        this.contextProvider = contextProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // Case 0 needs an Application from the first source, not just any Context.
                Application application = (Application) this.contextProvider.get();
                AccountRepository accountRepository = (AccountRepository) this.accountRepositoryProvider.get();
                SessionStateListener sessionStateListener = (SessionStateListener) this.sessionStateListenerProvider.get();
                ImageLoader imageLoader = (ImageLoader) this.fourthProvider.get();
                EventLogger eventLogger = (EventLogger) this.fifthProvider.get();
                // Values are fetched in field order but passed in a different order: sessionStateListener,
                // eventLogger, accountRepository, imageLoader.
                return new TermDepositChangeViewModel(application, sessionStateListener, eventLogger, accountRepository, imageLoader);
            }
            default: {
                Context context = (Context) this.contextProvider.get();
                AccountRepository accountRepository = (AccountRepository) this.accountRepositoryProvider.get();
                SessionStateListener sessionStateListener = (SessionStateListener) this.sessionStateListenerProvider.get();
                // In this branch fourthProvider yields the EventLogger and
                // fifthProvider yields the SpanStyler; a source of the wrong type fails its
                // cast with ClassCastException.
                EventLogger eventLogger = (EventLogger) this.fourthProvider.get();
                SpanStyler spanStyler = (SpanStyler) this.fifthProvider.get();
                // Here the arguments go in fetch order, unlike case 0, which reorders them.
                return new TermDepositSummaryViewModel(context, accountRepository, sessionStateListener, eventLogger, spanStyler);
            }
        }
    }
}

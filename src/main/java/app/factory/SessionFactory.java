package app.factory;

import android.app.Application;

import app.logging3.ErrorLogger;
import app.media.ImageLoader;
import accounts3.AccountRepository;
import javax.inject.Provider;

/**
 * Each get() builds a new TransactionDetailViewModel from the current provider results. Nothing is
 * cached here, so any sharing depends on the providers.
 */
public final class SessionFactory implements Provider {
                    public final Provider<ImageLoader> dispatcherProvider;
                    public final Provider<AccountRepository> repositoryProvider;
                    public final Provider<Application> applicationProvider;
                    public final Provider<ErrorLogger> analyticsProvider;
                    public SessionFactory(Provider<ImageLoader> dispatcherProvider,
                     Provider<AccountRepository> repositoryProvider,
                      Provider<Application> applicationProvider,
                       Provider<ErrorLogger> analyticsProvider) {
                            this.dispatcherProvider = dispatcherProvider;
                            this.repositoryProvider = repositoryProvider;
                            this.applicationProvider = applicationProvider;
                            this.analyticsProvider = analyticsProvider;
                        }

                    @Override
                    public final Object get() {
                            ImageLoader dispatcher = dispatcherProvider.get();
                            AccountRepository repository = repositoryProvider.get();
                            Application application = applicationProvider.get();
                            ErrorLogger analytics = analyticsProvider.get();
                            // Argument order must follow the view model's constructor: image
                            // loader, repository, application, error logger.
                            return new TransactionDetailViewModel(dispatcher, repository, application, analytics);
                        }
                }

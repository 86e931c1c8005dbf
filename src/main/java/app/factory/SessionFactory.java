package app.factory;

import android.app.Application;

import app.logging3.ErrorLogger;
import app.media.ImageLoader;
import accounts3.AccountRepository;
import fc.a_2;

/**
 * Each get() builds a new TransactionDetailViewModel from the current provider results. Nothing is
 * cached here, so any sharing depends on the providers.
 */
public final class SessionFactory implements a_2 {
                    public final a_2<ImageLoader> dispatcherProvider;
                    public final a_2<AccountRepository> repositoryProvider;
                    public final a_2<Application> applicationProvider;
                    public final a_2<ErrorLogger> analyticsProvider;
                    public SessionFactory(a_2<ImageLoader> dispatcherProvider,
                     a_2<AccountRepository> repositoryProvider,
                      a_2<Application> applicationProvider,
                       a_2<ErrorLogger> analyticsProvider) {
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

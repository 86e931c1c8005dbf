/*
 * Provider that builds a new TransactionDetailViewModel on each get() call. It pulls an image
 * loader, an account repository, an application and an error logger from their own providers at
 * that moment. Nothing is cached here, so whether dependencies are shared depends on the injected
 * providers.
 */
package app.factory;

import android.app.Application;

import app.logging3.ErrorLogger;
import app.media.ImageLoader;
import accounts3.AccountRepository;
import javax.inject.Provider;

/**
 * A raw Provider, so get() is typed as Object.
 */
public final class SessionFactory implements Provider {
                    public final Provider<ImageLoader> imageLoaderProvider;
                    public final Provider<AccountRepository> repositoryProvider;
                    public final Provider<Application> applicationProvider;
                    public final Provider<ErrorLogger> errorLoggerProvider;
                    public SessionFactory(Provider<ImageLoader> imageLoaderProvider,
                     Provider<AccountRepository> repositoryProvider,
                      Provider<Application> applicationProvider,
                       Provider<ErrorLogger> errorLoggerProvider) {
                            this.imageLoaderProvider = imageLoaderProvider;
                            this.repositoryProvider = repositoryProvider;
                            this.applicationProvider = applicationProvider;
                            this.errorLoggerProvider = errorLoggerProvider;
                        }

                    @Override
                    public final Object get() {
                            // Dependencies are fetched in constructor-argument order on every
                            // call. A provider that throws stops construction before the view
                            // model is created.
                            ImageLoader dispatcher = imageLoaderProvider.get();
                            AccountRepository repository = repositoryProvider.get();
                            Application application = applicationProvider.get();
                            ErrorLogger analytics = errorLoggerProvider.get();
                            return new TransactionDetailViewModel(dispatcher, repository, application, analytics);
                        }
                }

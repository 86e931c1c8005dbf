/*
 * A provider whose type code picks what get builds. Type 0 wraps an ErrorLogger taken from the
 * wrapped provider in an ErrorReporter. Any other value instantiates the configured repository
 * class by name and falls back to a second class name if the first is not found. Checked
 * exceptions from either path leave through rethrow undeclared.
 */
package app.provider;

import timber.log.Timber;

import loader.ModuleAccessException;
import loader.ModuleLoader;
import app.logging3.ErrorLogger;
import modules.RepositoryModules;
import repository.RepositoryAddressable;

public final class RepositoryModuleProvider implements javax.inject.Provider {
	/**
	 * Only type 0 reads this, as a javax.inject.Provider, and other types ignore it.
	 */
	public final Object module;
	public final int type;

	public RepositoryModuleProvider(Object module, int type) {
		this.type = type;
		this.module = module;
	}

	@Override
	public final Object get() {
		try {
			switch (type) {
				case 0: {
					// module must be a Provider yielding an ErrorLogger, or these casts throw
					// ClassCastException.
					ErrorLogger errorLogger = (ErrorLogger) ((javax.inject.Provider) module).get();
					return new ErrorReporter(errorLogger);
				}
				default: {
					// Loads the repository addressable by class name, falling back to a second class when the first is missing
					ModuleLoader loader = RepositoryModules.loader;
					Object repository;
					try {
						// Lets the catch below compile, as the loader may throw it undeclared
						if (false) {
							throw (ClassNotFoundException) null;
						}
						Timber.Forest logger = Timber.Forest;
						logger.tag("Modules");
						String className = RepositoryModules.repositoryClassName;
						logger.d("Attempting to load repository addressable for " + className);
						repository = loader.instantiator.newInstance(className);
						// A class that loads but is not a RepositoryAddressable is rejected with
						// ModuleAccessException rather than returned.
						if (!(repository instanceof RepositoryAddressable)) {
							throw new ModuleAccessException("The class name " + className + " must be an instance of "
									+ RepositoryAddressable.class.getName() + ", it is not.");
						}
						logger.tag("Modules");
						logger.d("Successfully loaded repository addressable for " + className);
					} catch (ClassNotFoundException e) {
						Timber.Forest logger = Timber.Forest;
						logger.tag("Modules");
						String className = RepositoryModules.repositoryClassName;
						logger.e(e, androidx.browser.trusted.h_2.b("Unable to find repository class ", className));
						// Only ClassNotFoundException triggers this fallback, and a failed type
						// check on the first class propagates instead.
						String fallbackClassName = RepositoryModules.fallbackRepositoryClassName;
						repository = loader.instantiator.newInstance(fallbackClassName);
						if (!(repository instanceof RepositoryAddressable)) {
							throw new ModuleAccessException(androidx.compose.material.b_2.b("The class name ", className,
									" must be an instance of ", RepositoryAddressable.class.getName(), ", it is not."));
						}
					}
					return (RepositoryAddressable) repository;
				}
			}
		} catch (Throwable undeclared) {
			// Passes every throwable on unchanged, including checked ones, so get need not declare
			// them.
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T lets this throw type-check, and the original throwable leaves
		// unchanged, so this method never returns.
		throw (T) thrown;
	}
}

/*
 * Describes an API by its name and the builder that creates its client, and declares the option
 * types and the Client contract builders produce. Building goes through ClientBuilder: the legacy
 * entry point forwards to buildClient, which must be overridden because its default throws.
 */
package play.api.client;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import play.api.base.ClientCallbackMessage;
import play.api.base.ConnectionCallbacksBase;
import play.api.base.ConnectionFailedBase;
import play.api.internal.ClientCallbacks;
import play.api.internal.ClientSettings;

import java.util.Set;

public final class GoogleApi<O extends ApiOptions> {

	public final String name;
	public final ClientBuilder<?, O> clientBuilder;

	/**
	 * Only name and clientBuilder are kept; the clientKey parameter ties the builder's client type
	 * C to the key type at compile time.
	 */
	public <C extends Client> GoogleApi(@NonNull String name, @NonNull ClientBuilder<C, O> clientBuilder, @NonNull ClientKey<C> clientKey) {
		this.name = name;
		this.clientBuilder = clientBuilder;
	}

	public interface ApiOptions {

		/**
		 * Shared options instance for APIs that take none, built with the int constructor, whose
		 * argument has no effect.
		 */
		@NonNull
		NoOptions NO_OPTIONS = new NoOptions(0);

		interface NotRequiredOptions extends ApiOptions {}

		/**
		 * Account-bearing options also count as not required, so they are accepted wherever
		 * NotRequiredOptions is.
		 */
		interface HasAccountOptions extends ApiOptions, NotRequiredOptions {
			@NonNull Account getAccount();
		}

		/**
		 * May return null when no sign-in account is set.
		 */
		interface HasGoogleSignInAccountOptions extends ApiOptions {
			@Nullable GoogleSignInAccount getGoogleSignInAccount();
		}

		final class NoOptions implements NotRequiredOptions {

			public NoOptions() {}

			public NoOptions(int i) {}
		}
	}

	public static abstract class ClientBuilder<T extends Client, O> extends BaseClientBuilder<T, O> {

		@Deprecated
		public @NonNull Client buildClientLegacy(@NonNull Context context,
				@NonNull Looper looper, @NonNull ClientSettings settings, @NonNull ApiOptions apiOptions,
				@NonNull ClientRegistry.ConnectionFailedListener connectionFailedListener, @NonNull ClientRegistry.ConnectionCallbacks connectionCallbacks) {
			// The legacy signature takes the failure listener before the callbacks; this call
			// swaps them into buildClient's callbacks-then-listener order.
			return buildClient(context, looper, settings, apiOptions, connectionCallbacks, connectionFailedListener);
		}

		public @NonNull Client buildClient(@NonNull Context context,
				@NonNull Looper looper, @NonNull ClientSettings settings, @NonNull ApiOptions options,
				@NonNull ConnectionCallbacksBase callbacks, @NonNull ConnectionFailedBase failedListener) {
			// Throws by default, so every concrete builder has to override buildClient or both
			// building methods fail.
			throw new UnsupportedOperationException("buildClient must be implemented");
		}
	}

	public static abstract class BaseClientBuilder<T, O> {}

	/**
	 * ClientKey restricts its type to Client subtypes; AnyClientKey has no bound.
	 */
	public static final class ClientKey<C extends Client> extends AnyClientKey<C> {}

	public static class AnyClientKey<C> {}

	/**
	 * Contract a built client fulfils; getStartServiceAction may return null and setAuthCallbacks
	 * accepts null for both arguments.
	 */
	public interface Client {

		boolean isConnected();

		void setStateListener(@NonNull ClientCallbacks.ClientCallbackStatus status);

		void getRemoteService(@NonNull ClientCallbackMessage callback);

		@Nullable String getStartServiceAction();

		int getMinApkVersion();

		void setTag(@NonNull String tag);

		@NonNull Feature[] getAvailableFeatures();

		void disconnect();

		boolean requiresSignIn();

		@NonNull String getPackageName();

		@NonNull Set<Scope> getScopesRequired();

		boolean requiresAccount();

		boolean providesSignIn();

		void setAuthCallbacks(@Nullable com.google.android.gms.common.internal.b_2 callback, @Nullable Set<Scope> scopes);
	}
}

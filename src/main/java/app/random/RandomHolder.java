/*
 * Holds two shared defaults created once at class load: a serializable holder instance, and a
 * random source picked from the platform SDK version. The holder serializes through a stateless
 * singleton, so a serialize and deserialize round trip yields the same DEFAULT_RANDOM instance
 * rather than a copy.
 */
package app.random;

import java.io.Serializable;

import app.platform.PlatformSupport;
import app.random2.ThreadLocalRandomSource;

public abstract class RandomHolder {
	public static final SerializedHolder DEFAULT_RANDOM = new SerializedHolder();
	public static final RandomSource DEFAULT_SOURCE;
	static {
		// Below SDK 34 the provider is used; an unknown version selects the thread-local source
		Integer sdkVersion = PlatformSupport.SdkVersion.sdkVersion;
		DEFAULT_SOURCE = sdkVersion != null && sdkVersion.intValue() < 34
				? new RandomProvider()
				: new ThreadLocalRandomSource();
	}

	public static final class SerializedHolder extends RandomHolder implements Serializable {
		/**
		 * Serialization writes SerializedSingleton.INSTANCE in place of any holder, so no holder
		 * fields are written.
		 */
		private final Object writeReplace() {
			SerializedSingleton serializedSingleton = SerializedSingleton.INSTANCE;
			return serializedSingleton;
		}

		public static final class SerializedSingleton implements Serializable {
			private static final long serialVersionUID = 0L;

			public static final SerializedSingleton INSTANCE = new SerializedSingleton();

			// Deserialization resolves back to the shared default instance
			private final Object readResolve() {
				return DEFAULT_RANDOM;
			}
		}
	}
}

/*
 * Wraps one Android Bundle that callers read and write through typed put and get methods, and adds
 * static helpers that do the same on a bare Bundle or Intent. Constructors that take an Intent
 * reuse a bundle nested under a fixed key, or create one and attach it, so a sender and a receiver
 * that both wrap the same intent work on that nested bundle. Constructors that take a Bundle
 * unwrap the nested bundle when it is present. The class is abstract but declares no abstract
 * methods, so it is used through subclasses, including the anonymous ones built by the static
 * getBundle helpers.
 */
package nz.co.belretro.droidbanking.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

import app.logging3.MessageLogger;
import app.android.AndroidFacade;

public abstract class BundleWrapper {
   /**
    * Prefix for the text of the Throwable that getNonNullString sends to the analytics logger.
    */
   private static final String BUNDLE_WRAPPER_ANALYTICS_LOG_TAG = "BundleWrapper";
   // Key under which the wrapped bundle is nested inside an intent or a bundle.
   private static final String INTENT_BUNDLE_KEY = "BundleWrapperBundle";
   /**
    * Every instance method reads and writes this one bundle, which is fixed at construction.
    */
   private final Bundle mBundle;
   /**
    * Set only by the constructors that take a MessageLogger; getNonNullString reports through it.
    */
   private MessageLogger mAnalyticsProvider;

   @Deprecated(
      forRemoval = true
   )
   public BundleWrapper() {
      // Starts with an empty bundle that is not attached to any intent.
      this.mBundle = new Bundle();
   }

   @Deprecated(
      forRemoval = true
   )
   public BundleWrapper(@NonNull Intent intent) {
      // Reuse the nested bundle when the intent already carries one; otherwise create it and
      // attach it under the key, so later wrappers of this intent find the same entry.
      if (intent.hasExtra(INTENT_BUNDLE_KEY)) {
         this.mBundle = intent.getBundleExtra(INTENT_BUNDLE_KEY);
      } else {
         this.mBundle = new Bundle();
         intent.putExtra(INTENT_BUNDLE_KEY, this.mBundle);
      }

   }

   public BundleWrapper(@NonNull Intent intent, @NonNull MessageLogger analyticsProvider) {
      // Sets the logger after delegating, so the nested-bundle lookup is the same as in the
      // deprecated constructor.
      this(intent);
      this.mAnalyticsProvider = analyticsProvider;
   }

   public BundleWrapper(@NonNull AndroidFacade androidFacade) {
      this.mBundle = androidFacade.newBundle();
   }

   /**
    * Same as the Intent constructor, except that a new bundle comes from androidFacade.newBundle()
    * instead of new Bundle().
    */
   public BundleWrapper(@NonNull Intent intent, @NonNull AndroidFacade androidFacade) {
      if (intent.hasExtra(INTENT_BUNDLE_KEY)) {
         this.mBundle = intent.getBundleExtra(INTENT_BUNDLE_KEY);
      } else {
         this.mBundle = androidFacade.newBundle();
         intent.putExtra(INTENT_BUNDLE_KEY, this.mBundle);
      }

   }

   public BundleWrapper(@NonNull Intent intent, @NonNull MessageLogger analyticsProvider, @NonNull AndroidFacade androidFacade) {
      this(intent, androidFacade);
      this.mAnalyticsProvider = analyticsProvider;
   }

   public BundleWrapper(@NonNull Bundle bundle) {
      // A bundle that holds a nested wrapper bundle is unwrapped. Any other bundle is used as is,
      // so instance puts write straight into the caller's bundle.
      if (bundle.containsKey(INTENT_BUNDLE_KEY)) {
         this.mBundle = bundle.getBundle(INTENT_BUNDLE_KEY);
      } else {
         this.mBundle = bundle;
      }

   }

   public BundleWrapper(@NonNull Bundle bundle, @NonNull MessageLogger analyticsProvider) {
      this(bundle);
      this.mAnalyticsProvider = analyticsProvider;
   }

   /**
    * The static put helpers write directly into the given bundle or into the intent's top-level
    * extras, not into the nested wrapper bundle.
    */
   public static void putBoolean(@NonNull Bundle bundle, @NonNull String key, boolean value) {
      bundle.putBoolean(key, value);
   }

   public static boolean getBoolean(@Nullable Bundle bundle, @NonNull String key, boolean defaultValue) {
      // A null bundle yields the default. The other static getters that accept null treat a null
      // bundle or intent the same way and return the default or null.
      return bundle == null ? defaultValue : bundle.getBoolean(key, defaultValue);
   }

   public static void putBoolean(@NonNull Intent intent, @NonNull String key, boolean value) {
      intent.putExtra(key, value);
   }

   public static boolean getBoolean(@Nullable Intent intent, @NonNull String key, boolean defaultValue) {
      return intent == null ? defaultValue : intent.getBooleanExtra(key, defaultValue);
   }

   public final void putBoolean(@NonNull String key, boolean value) {
      this.mBundle.putBoolean(key, value);
   }

   /**
    * With no default, a missing key reads as false, which is the Bundle default.
    */
   public final boolean getBoolean(@NonNull String key) {
      return this.mBundle.getBoolean(key);
   }

   public final boolean getBoolean(@NonNull String key, boolean defaultValue) {
      return this.mBundle.getBoolean(key, defaultValue);
   }

   public static void putInt(@NonNull Bundle bundle, @NonNull String key, int value) {
      bundle.putInt(key, value);
   }

   public static int getInt(@Nullable Bundle bundle, @NonNull String key, int defaultValue) {
      return bundle == null ? defaultValue : bundle.getInt(key, defaultValue);
   }

   public final void putBundle(@NonNull String key, @Nullable Bundle value) {
      this.mBundle.putBundle(key, value);
   }

   public final Bundle getBundle(@NonNull String key) {
      return this.mBundle.getBundle(key);
   }

   public static void putInt(@NonNull Intent intent, @NonNull String key, int value) {
      intent.putExtra(key, value);
   }

   public static int getInt(@Nullable Intent intent, @NonNull String key, int defaultValue) {
      return intent == null ? defaultValue : intent.getIntExtra(key, defaultValue);
   }

   public final void putInt(@NonNull String key, int value) {
      this.mBundle.putInt(key, value);
   }

   /**
    * With no default, a missing key reads as 0.
    */
   public final int getInt(@NonNull String key) {
      return this.mBundle.getInt(key);
   }

   public final int getInt(@NonNull String key, int value) {
      return this.mBundle.getInt(key, value);
   }

   public final void putIntArray(@NonNull String key, int[] value) {
      this.mBundle.putIntArray(key, value);
   }

   public final int[] getIntArray(@NonNull String key) {
      return this.mBundle.getIntArray(key);
   }

   public static void putParcelableArrayList(@NonNull Bundle bundle, @NonNull String key, @NonNull ArrayList<? extends Parcelable> parcelableArrayList) {
      bundle.putParcelableArrayList(key, parcelableArrayList);
   }

   @Nullable
   public static <T> ArrayList<T> getParcelableArrayList(@Nullable Bundle bundle, @NonNull String key) {
      // The cast is unchecked: T is whatever the caller asks for, so a list with another element
      // type fails only when its elements are used.
      return bundle == null ? null : (ArrayList<T>) bundle.getParcelableArrayList(key);
   }

   public static void putParcelableArrayList(@NonNull Intent intent, @NonNull String key, @NonNull ArrayList<? extends Parcelable> parcelableArrayList) {
      intent.putParcelableArrayListExtra(key, parcelableArrayList);
   }

   @Nullable
   public static <T> ArrayList<T> getParcelableArrayList(@Nullable Intent intent, @NonNull String key) {
      return intent == null ? null : (ArrayList<T>) intent.getParcelableArrayListExtra(key);
   }

   public final void putParcelableArrayList(@NonNull String key, @Nullable ArrayList<? extends Parcelable> parcelableArrayList) {
      this.mBundle.putParcelableArrayList(key, parcelableArrayList);
   }

   @Nullable
   public final <T extends Parcelable> ArrayList<T> getParcelableArrayList(@NonNull String key) {
      return this.mBundle.getParcelableArrayList(key);
   }

   public final void putString(@NonNull String key, @Nullable String value) {
      this.mBundle.putString(key, value);
   }

   public static void putString(@NonNull Bundle bundle, @NonNull String key, @Nullable String value) {
      bundle.putString(key, value);
   }

   public static void putString(@NonNull Intent intent, @NonNull String key, @Nullable String value) {
      intent.putExtra(key, value);
   }

   @Nullable
   public final String getString(@NonNull String key) {
      return this.mBundle.getString(key);
   }

   @Nullable
   public final String getString(@NonNull String key, @Nullable String defaultValue) {
      // Falls back to the default both when the key is absent and when it holds a null string.
      String value = this.getString(key);
      return value == null ? defaultValue : value;
   }

   @Nullable
   public final <T extends Parcelable> T getParcelable(@NonNull String key) {
      return this.mBundle.getParcelable(key);
   }

   public final void putParcelable(@NonNull String key, @Nullable Parcelable value) {
      this.mBundle.putParcelable(key, value);
   }

   @Nullable
   public static String getString(@Nullable Bundle bundle, @NonNull String key) {
      return bundle == null ? null : bundle.getString(key);
   }

   @NonNull
   public final String getNonNullString(@NonNull String key) {
      String value = this.mBundle.getString(key);
      if (value == null) {
         // For the key "name", the logged text is "BundleWrapper The string value for key 'name'
         // in the bundle can't be null!", because the message starts with a space.
         String message = String.format(" The string value for key '%s' in the bundle can't be null!", key);
         IllegalStateException e = new IllegalStateException(message);
         Throwable loggedThrowable = new Throwable(BUNDLE_WRAPPER_ANALYTICS_LOG_TAG + message);
         // The report is sent before the exception is thrown, so it is logged even if a caller
         // catches the exception.
         this.mAnalyticsProvider.logException(loggedThrowable);
         throw e;
      } else {
         return value;
      }
   }

   @Nullable
   public final String[] getStringArray(@NonNull String key) {
      return this.mBundle.getStringArray(key);
   }

   public final void putStringArray(@NonNull String key, @NonNull String[] value) {
      this.mBundle.putStringArray(key, value);
   }

   @Nullable
   public static String getString(@Nullable Intent intent, @NonNull String key) {
      return intent == null ? null : intent.getStringExtra(key);
   }

   @Nullable
   public static <T extends Serializable> T getSerializable(@Nullable Bundle bundle, @NonNull String key) {
      return bundle == null ? null : (T) bundle.getSerializable(key);
   }

   @Nullable
   public final <T extends Serializable> T getSerializable(@NonNull String key) {
      return (T) this.mBundle.getSerializable(key);
   }

   @NonNull
   public final <T extends Serializable> T getSerializable(@NonNull String key, @NonNull T defaultValue) {
      // Returns the default when the key is missing or holds null; the stored value is cast
      // unchecked to T.
      T value = this.getSerializable(key);
      return value == null ? defaultValue : value;
   }

   public static void putSerializable(@NonNull Bundle bundle, @NonNull String key, @Nullable Serializable value) {
      bundle.putSerializable(key, value);
   }

   public final void putSerializable(@NonNull String key, @Nullable Serializable value) {
      this.mBundle.putSerializable(key, value);
   }

   public static void putSerializable(@NonNull Intent intent, @NonNull String key, @Nullable Serializable value) {
      intent.putExtra(key, value);
   }

   @Nullable
   public static <T extends Serializable> T getSerializable(@Nullable Intent intent, @NonNull String key) {
      return intent == null ? null : (T) intent.getSerializableExtra(key);
   }

   @Nullable
   public static <T extends Enum> T getEnum(@NonNull Intent intent, @NonNull String key, Class<T> clazz) {
      Enum value = null;

      try {
         // Pairs with putEnum, which stores name(). A missing extra passes null to Enum.valueOf
         // and an unknown name makes it throw; both cases return null.
         value = Enum.valueOf(clazz, intent.getStringExtra(key));
      } catch (Exception e) {
         return null;
      }

      Enum result = value;
      return (T) result;
   }

   @Deprecated(
      forRemoval = true
   )
   @NonNull
   public static Bundle getBundle(@NonNull Intent intent) {
      // Wrapping the intent has a side effect: when the intent has no nested bundle, an empty one
      // is attached before it is returned.
      Bundle bundle = (new BundleWrapper(intent) {
      }).getBundle();
      return bundle;
   }

   @NonNull
   public final Bundle getBundle() {
      return this.mBundle;
   }

   public static void putEnum(@NonNull Intent intent, @NonNull String key, @NonNull Enum myEnum) {
      // Only the constant's name is stored, as a string extra that getEnum turns back into the
      // constant.
      intent.putExtra(key, myEnum.name());
   }

   @NonNull
   public static Bundle getBundle(@NonNull Intent data, @NonNull AndroidFacade androidFacade) {
      // Like the deprecated overload, this attaches an empty nested bundle made by androidFacade
      // when the intent has none.
      var wrapper = new BundleWrapper(data, androidFacade) { };
      return wrapper.getBundle();
   }
}

/*
 * Adds two typed setters on top of BundleWrapper. setClassExtra stores a Class as a Serializable
 * and setTypeExtra stores an int, each under its own fixed key. The three constructors pass their
 * intent, bundle or facade arguments straight to the superclass.
 */
package app.media;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.android.AndroidFacade;
import nz.co.belretro.droidbanking.util.BundleWrapper;

/**
 * Wraps an intent or bundle and sets extras on it.
 */
public final class ExtrasBundle<T> extends BundleWrapper {
  public final void setClassExtra(@NonNull final Class clazz) {
    putSerializable("BZFBW_CI", clazz);
  }

  public ExtrasBundle(final Intent intent, final AndroidFacade data) {
    super(intent, data);
  }

  public ExtrasBundle(final Bundle savedInstanceState) {
    super(savedInstanceState);
  }

  public final void setTypeExtra(final int type) {
    putInt("BZFBW_T", type);
  }

  public ExtrasBundle(final Intent intent) {
    super(intent);
  }
}

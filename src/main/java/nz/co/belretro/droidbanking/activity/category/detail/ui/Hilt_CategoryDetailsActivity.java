/*
 * Wires CategoryDetailsActivity to CategoryDetailsActivityComponent. The constructor registers an
 * ActivityContextListener to run when a context becomes available, and inject() passes this
 * instance to that component.
 */
package nz.co.belretro.droidbanking.activity.category.detail.ui;

import contextlisteners.ActivityContextListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import categorydetails.CategoryDetailsActivityComponent;

public abstract class Hilt_CategoryDetailsActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_CategoryDetailsActivity() {
    addOnContextAvailableListener(new ActivityContextListener(this, 2));
  }

  @Override
  public final void inject() {
    // The flag makes later calls do nothing. The cast means only a CategoryDetailsActivity
    // instance can get past here without a ClassCastException.
    if (!injected) {
      injected = true;
      ((CategoryDetailsActivityComponent) generatedComponent())
      .injectCategoryDetailsActivity((CategoryDetailsActivity) this);
    }
  }
}

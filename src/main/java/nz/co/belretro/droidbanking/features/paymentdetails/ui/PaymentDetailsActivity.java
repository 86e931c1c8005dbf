/*
 * Hosts a payment-details screen whose content fragment is chosen by the intent that starts it.
 * createLoggedInFragment reads a Class from the extras under "paymentDetailsFragmentClass", builds
 * it through its no-arg constructor and hands it the same extras as its arguments. Back presses
 * and the toolbar home item first go to the fragment tagged "BBLIFA_CF" when it is a
 * PaymentDetailsBaseFragment. The default handling runs only when that fragment reports it did not
 * consume the event.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import paymentdetails.PaymentDetailsArgs;

import java.util.Locale;

import nz.co.belretro.droidbanking.ui.BNZBasicLoggedInFragmentActivity;

public class PaymentDetailsActivity extends BNZBasicLoggedInFragmentActivity {
    @Override
    @NonNull
    public final Fragment createLoggedInFragment() {
        Bundle bundle = getIntent().getExtras();
        PaymentDetailsArgs args = new PaymentDetailsArgs(bundle);
        // A missing extra yields null here, which falls through to the "must be provided"
        // exception below.
        Class<?> fragmentClass = (Class<?>) args.getSerializable("paymentDetailsFragmentClass");
        if (fragmentClass != null) {
            try {
                // Reflection needs a public no-arg constructor. The payment fragments do their
                // injection in that constructor, so they arrive fully injected.
                Fragment newFragment = (Fragment) fragmentClass.newInstance();
                // The fragment gets the whole extras bundle, not just the class entry.
                newFragment.setArguments(bundle);
                return newFragment;
            } catch (InstantiationException e) {
                throw new RuntimeException(String.format(Locale.ENGLISH, "Unable to construct a new payment details fragment for %s usimg a no-arg constructor", fragmentClass.getSimpleName()), e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(String.format(Locale.ENGLISH, "Unable to construct a new payment details fragment for %s usimg a no-arg constructor", fragmentClass.getSimpleName()), e);
            }
        }
        throw new RuntimeException("The payment details fragment class must be provided.");
    }

    @Override
    public final void onBackPressed() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("BBLIFA_CF");
        // The fragment's onBackPressed returning true means it consumed the back press, so the
        // activity's default back is skipped.
        if (fragment != null &&
                fragment instanceof PaymentDetailsBaseFragment &&
                ((PaymentDetailsBaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home (up) item gets the same treatment as back: the fragment may consume it
        // first.
        if (item.getItemId() == android.R.id.home) {
            final Fragment fragment = getSupportFragmentManager().findFragmentByTag("BBLIFA_CF");
            if (fragment != null &&
                    fragment instanceof PaymentDetailsBaseFragment &&
                    ((PaymentDetailsBaseFragment) fragment).onBackPressed()) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Hosts the transaction details screen in the shared single-container layout. onCreate styles the
 * action bar, reads the typed launch arguments from the intent extras and copies them into a
 * bundle under short keys. On first creation only, it adds a TransactionDetailsFragment that
 * carries that bundle as its arguments. Injection is requested in the constructor, ahead of every
 * lifecycle callback.
 */
package nz.co.belretro.droidbanking.transactions.details.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.feed.actions.ActivityUtils;
import app.transaction.detail.IntentArgs;
import app.injection.PersonalDaggerHelper;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;
import nz.co.belretro.droidbanking.util.BundleWrapper;

@StabilityInferred(parameters = 0)
public final class TransactionDetailsHostActivity extends BNZLoggedInActionBarActivity {
    public ViewModelProvider.Factory viewModelFactory;

    public TransactionDetailsHostActivity() {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.basic_fragment_activity);
        // Each action bar lookup may return null, for example under a theme without an action bar,
        // so each styling step is skipped on its own.
        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.SG_DN_Background_Primary, null)));
        }

        ActionBar upActionBar = this.getSupportActionBar();
        if(upActionBar != null) {
            upActionBar.setHomeAsUpIndicator(R.drawable.sg_icon_arrow_back_dn);
        }

        // The launch extras must be this Arguments type, or the cast throws.
        TransactionsAddressable.TransactionDetailsHostActivity.Arguments args = (TransactionsAddressable.TransactionDetailsHostActivity.Arguments) ActivityUtils.requireActivityExtras(this);
        BundleWrapper intentArgs = new IntentArgs(this.getIntent());
        intentArgs.putString("TDBAH", args.getAccountHash());
        intentArgs.putString("TDBSTI", args.getTransactionId());
        // The filter mode is always copied as an int, while the filter key is copied only when it
        // is present.
        intentArgs.putInt("TDBTLFM", args.getFilterMode());
        String filterKey = args.getFilterKey();
        // A null filter key is left out, so the key is missing from the bundle rather than mapped
        // to null.
        if(filterKey != null) {
            intentArgs.putString("TDBTLFK", filterKey);
        }

        // After recreation the fragment manager restores the existing fragment, so adding one here
        // again would put a second copy in the container.
        if(savedInstanceState == null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            Bundle fragmentArgs = intentArgs.getBundle();
            Fragment fragment = new TransactionDetailsFragment();
            fragment.setArguments(fragmentArgs);
            transaction.add(R.id.BasicFragmentActivity_FragmentContainer, fragment).commit();
        }
    }
}

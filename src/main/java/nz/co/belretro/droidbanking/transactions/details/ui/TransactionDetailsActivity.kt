/*
 * Hosts the transaction details content fragment in a basic fragment layout, with an untitled
 * action bar, a primary background colour and a back arrow.
 */
package nz.co.belretro.droidbanking.transactions.details.ui

import app.feed.actions.ActivityUtils
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable.TransactionDetailsContentActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.transaction.detail.StableBundleArgs

class TransactionDetailsActivity : BNZLoggedInActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.basic_fragment_activity)
        setActionBarTitle("")

        // Set action bar background
        supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
                resources.getColor(
                    R.color.SG_DN_Background_Primary,
                    null,
                ),
            ),
        )

        // Set back button
        supportActionBar?.setHomeAsUpIndicator(R.drawable.sg_icon_arrow_back_dn)

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a second copy.
        savedInstanceState ?: run {
            // The cast throws if the extras are not TransactionDetailsContentActivity.Arguments.
            val args = ActivityUtils.requireActivityExtras(this) as TransactionDetailsContentActivity.Arguments
            val extras = StableBundleArgs(Bundle()).apply {
                putSerializable("TDCBWET", args.transaction)
                // The account number is put only when toAccount is not null.
                args.toAccount?.let { putString("TDCBWOANO", it) }
            }
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.BasicFragmentActivity_FragmentContainer,
                    TransactionDetailsContentFragment().apply { arguments = extras.bundle },
                )
                .commit()
        }
    }
}

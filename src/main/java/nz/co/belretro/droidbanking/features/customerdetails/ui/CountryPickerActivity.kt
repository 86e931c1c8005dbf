/*
 * Shows an SGCellPickerFragment inside a basic fragment container. The launching intent's extras
 * are passed on unchanged as the fragment's arguments.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cellpicker.ui.SGCellPickerFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class CountryPickerActivity : BNZLoggedInActionBarActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.basic_fragment_activity)
        // Only runs on first creation. After recreation the fragment manager restores the
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // Throws NullPointerException if the activity is started without extras.
            val bundle = intent.extras!!
            val fragment: Fragment = SGCellPickerFragment()
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction()
                .add(R.id.BasicFragmentActivity_FragmentContainer, fragment)
                .commit()
        }
    }
}

/*
 * An activity that shows an action bar with a close icon and a title, and hosts one
 * EditAccountFragmentV2. It passes its intent extras on as the fragment's arguments. Its base
 * context is wrapped by an injected locale provider, so injection must happen at construction,
 * before the framework calls attachBaseContext.
 */
package nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui

import android.content.Context
import android.os.Bundle
import javax.inject.Inject
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.locale.ContextLocaleProvider

class EditAccountWrapperActivityV2 : BNZLoggedInActionBarActivity() {

    init {
        // Runs during construction, which comes before attachBaseContext, so
        // languageConfigurationProvider is already set when that method uses it.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        val context = languageConfigurationProvider.wrap(newBase)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_account_wrapper_activity_v2)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.sg_icon_close_dn)

        title = getString(R.string.EditAccount_V2_Title)

        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on first creation to avoid a second copy.
        if (savedInstanceState == null) {
            // The fragment requires the account hash inside these extras and throws in
            // onViewCreated if it is missing.
            val arguments = intent.extras

            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.EditAccountWrapperActivityV2_FragmentContainer,
                            EditAccountFragmentV2().apply {
                                this.arguments = arguments
                            })
                    .commit()
        }
    }

    /**
     * Read in attachBaseContext; it is filled by the injection in the init block above.
     */
    @Inject
    internal lateinit var languageConfigurationProvider: ContextLocaleProvider
}

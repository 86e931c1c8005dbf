/*
 * Shows the accounts or cards a user can pick for a secure-message sub-topic, both taken from the
 * intent extras. onCreate binds the view model, fills its title, subtitle and row list, and then
 * observes its events so the view model can set the toolbar title, start child activities and
 * close the screen with a result. When card models are passed in, the rows come from them;
 * otherwise they come from the session's accounts, filtered by the sub-topic's account type.
 * onActivityResult passes results for request 4939, other than cancelled ones, on to the view
 * model's finishEvent.
 */
package nz.co.belretro.droidbanking.contact.alrolia.accounts.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import bitmap.ShadowedBitmapFactory
import app.databinding3.AbstractRecyclerTextBinding
import app.contactus.di.ContactUsComponentHolder
import javax.inject.Inject
import app.ui.extensions.AccountLabels
import alrolia.accounts.AccountSelectListener
import app.locale.ContextLocaleProvider
import app.securemessage.model.SecureMessageCardModel
import app.securemessage.model.SecureMessageSubTopic
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.services.AlroLiaSubtopicViewModel

class AlroLiaAccountsActivity: BNZLoggedInActionBarActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var languageConfigurationProvider: ContextLocaleProvider
    init {
        // Injection runs in the constructor so that languageConfigurationProvider is already set
        // when attachBaseContext runs, which happens before onCreate.
        ContactUsComponentHolder.getComponent().injectAlroLiaAccountsActivity(this)
    }

    lateinit var viewModel: AlroLiaSubtopicViewModel
    lateinit var binding: AbstractRecyclerTextBinding

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the locale provider so that resources and strings resolve in
        // the configured language.
        val localizedContext = languageConfigurationProvider.wrap(newBase)
        super.attachBaseContext(localizedContext)
    }

    override fun navigateUp() {
        // Both back paths log the same "Back" event; the up button finishes directly instead of
        // going through the back stack.
        viewModel.logEvent("Back")
        finish()
    }

    override fun onBackPressed() {
        viewModel.logEvent("Back")
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val model = viewModel
        if (requestCode == 4939) {
            // A cancelled child result is ignored. Any other code, for example RESULT_OK (-1), is
            // stored in finishEvent as -1.
            if (resultCode != DEFAULT_RESULT_CODE) {
                model.finishEvent.value = resultCode
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root is not attached until setContentView below.
        binding = DataBindingUtil.inflate<AbstractRecyclerTextBinding>(
            layoutInflater,
            R.layout.secure_messages_accounts_activity,
            null,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        @Suppress("LeakingThis")
        binding.recyclerView.setUpAdapter(AccountSelectListener(this))
        setContentView(binding.root)

        // The view model is scoped to this activity through the injected factory and is assigned
        // before any early finish, so the back handlers can use it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AlroLiaSubtopicViewModel::class.java)
        binding.setViewModel(viewModel)

        // A missing sub-topic, or one of the wrong type, closes the screen and skips the rest of
        // the setup.
        val subTopic = intent.getSerializableExtra("SMAAST") as? SecureMessageSubTopic
            ?: run {
                finish()
                return
            }

        // Entries that are not SecureMessageCardModel are dropped, so a list holding none of them
        // counts as empty and the account path is used.
        val cardModels =
            (intent.getSerializableExtra("SMAACM") as ArrayList<*>)
                .mapNotNull { it as? SecureMessageCardModel }

        val context = viewModel.context
        val actionBarTitle = context.getString(subTopic.labelRes)
        viewModel.actionBarTitleEvent.value = actionBarTitle
        viewModel.title.set(
            context.getString(
                when (cardModels.isEmpty()) {
                    true -> R.string.AlroLia_AccountHeader
                    else -> R.string.AlroLia_CardHeader
                }
            )
        )
        viewModel.subtitle.set(
            context.getString(
                when (cardModels.isEmpty()) {
                    true -> R.string.AlroLia_AccountDescription
                    else -> R.string.AlroLia_CardDescription
                }
            )
        )
        viewModel.subTopic = subTopic
        viewModel.cardModels = cardModels

        viewModel.imageLoader.setImageDimension(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageCornerRadius)
        viewModel.items.apply {
            clear()
            addAll(
                when (cardModels.isNotEmpty()) {
                    // Null session accounts become an empty list. The sub-topic's filter decides
                    // the rows: CARD keeps only credit cards, while NONE and RejectAllAccounts
                    // leave no rows.
                    false -> viewModel.sessionProvider.accounts.orEmpty()
                        .filter(subTopic.accountType.filter
                        )
                        .map { account ->
                            SGCellFlexiModel().apply {
                                val imageHash = account.imageId
                                val imageBitmap = viewModel.imageLoader.loadImage(imageHash)
                                style.apply {
                                    when (imageBitmap) {
                                        // When no image is found for the account's imageId, the
                                        // cell shows a count set to a fixed resource id instead of
                                        // an image.
                                        null -> count.set(2131230879)
                                        else -> image.set(imageBitmap)
                                    }
                                }
                                subtitleText.set(AccountLabels.displayName(account))
                                leadingText.set(
                                    when (account.isCreditCard) {
                                        // Credit card numbers are masked before display; other
                                        // accounts show their formatted number unchanged.
                                        true -> SecureMessage.AccountMasker.maskAccountNumber(account.formattedAccountNumber)
                                        else -> account.formattedAccountNumber
                                    }
                                )
                                subtitleTextStyle.set(nz.co.belretro.droidbanking.R.font.serranopro_bold)
                            }
                        }

                    else -> cardModels.map { cardModel ->
                        SGCellFlexiModel().apply {
                            subtitleText.set(cardModel.cardName)
                            subtitleTextStyle.set(nz.co.belretro.droidbanking.R.font.serranopro_bold)
                            leadingText.set(cardModel.cardNumber)
                            // Tries the image stored under the card's account hash first, falls
                            // back to the card's icon drawable, and adds a shadow to whichever is
                            // used.
                            val bitmap = viewModel.imageLoader
                                .loadImage(cardModel.accountHash)
                                ?: viewModel.imageLoader.loadDrawable(cardModel.icon, true)
                            style.image.set(
                                ShadowedBitmapFactory
                                    .addShadow(context, bitmap)
                            )
                        }
                    }
                }
            )
        }

        viewModel.events.apply {
            // Each new title restyles the toolbar and reapplies the default toolbar style.
            this.actionBarTitle.observe(this@AlroLiaAccountsActivity, Observer {
                setStyledTitle(it, false)
                applyDefaultToolbarStyle()
            })
            startActivityForResult.observe(
                this@AlroLiaAccountsActivity,
                Observer { (intent, requestCode) ->
                    startActivityForResult(intent, requestCode)
                })
            setResultAndFinish.observe(this@AlroLiaAccountsActivity,
                Observer<Int> { resultCode ->
                    setResult(resultCode)
                    finish()
                })
        }
    }

    companion object {
        /**
         * RESULT_CANCELED counts as "no result" in onActivityResult.
         */
        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED
    }
}

/*
 * Builds intents for the payee screens and converts account resources into settings list models.
 * The details intent carries the account in its arguments and copies a status message from a
 * source bundle when one is present. The default intent opens the creation wrapper with no extras.
 */
package payees

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.accounts.AccountResource
import app.android.AndroidFacade
import app.intent2.IntentFactory
import app.settings.TextSettingsModel

import nz.co.belretro.droidbanking.features.accounts.balances.model.AccountBalancesBaseItem
import nz.co.belretro.droidbanking.modules.addressables.PayeesAddressable
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaWrapperActivity
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsWrapperActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras

class PayeeIntentFactory(
    private val context: Context,
    private val androidFrameworkClassFactory: AndroidFacade
) : IntentFactory {
    override fun createIntentWithExtras(account: AccountResource, sourceIntent: Bundle?) =
        androidFrameworkClassFactory.newIntentForClass(context, PayeeDetailsWrapperActivity::class.java)
            .apply {
                putExtra(
                    "EXTRAS_KEY",
                    PayeesAddressable.PayeeDetailsWrapperActivity.Arguments(account, null)
                )

                // A null bundle or an empty message adds nothing; otherwise a second
                // StatusMessageExtras wraps the intent being built and copies the message under
                // the SMBWMESS key, along with its status type.
                sourceIntent?.let {
                    val sourceExtras = StatusMessageExtras(it)
                    if (sourceExtras.message.isNotEmpty()) {
                        StatusMessageExtras(this).apply {
                            putString("SMBWMESS", sourceExtras.message)
                            statusType = sourceExtras.statusType
                        }
                    }
                }
            }

    /**
     * Produces one model per account in list order, so an empty list gives an empty result; a null
     * account name becomes an empty title.
     */
    override fun toArrayList(items: MutableList<AccountResource>): ArrayList<TextSettingsModel> {
        val modelList = ArrayList<TextSettingsModel>()
        for (item in items) {
            modelList.add(
                TextSettingsModel().apply {
                    primaryIndex = item.accountType
                    secondaryIndex = item.count
                    name = item.accountNumber
                    value = item.targetName
                    imageType = AccountBalancesBaseItem.ImageType.DynamicImage
                    title = item.accountName ?: ""
                }
            )
        }
        return modelList
    }

    /**
     * The intent carries no extras, unlike the details intent.
     */
    override fun createDefaultIntent(): Intent =
        androidFrameworkClassFactory.newIntentForClass(context, IxreZaWrapperActivity::class.java)

}

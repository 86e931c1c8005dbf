/*
 * Holds the card list state and one-shot UI events for the card management screen. Responses from
 * CardManagementView arrive at cardCallback: both success and failure clear loading, and success
 * rebuilds cardItems from the returned cards. The five SingleLiveEvent fields are exposed
 * read-only as LiveData through events. When the view model is cleared, the card management
 * provider is disconnected.
 */
package app.cards2

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.cards3.CardManagementView
import app.logging5.EventLogger
import app.securemessage.model.SecureMessageCardModel
import app.securemessage.model.SecureMessageSubTopic
import accounts3.AccountRepository
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementRequestResponse
import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel

class CardManagementViewModel(val context: Context,
                              val sessionProvider: AccountRepository,
                              val eventLoggerProvider: EventLogger,
                              val cardManagementProvider: CardManagementView,
                              val androidFrameworkClassFactory: AndroidFacade,
                              app: Application) : AndroidViewModel(app) {

    lateinit var subTopics: List<SecureMessageSubTopic>
    @JvmField
    val cards: ObservableArrayList<SGCellFlexiModel> = ObservableArrayList()
    @JvmField
    val loading = ObservableBoolean()

    val actionBarTitle = SingleLiveEvent<String>()
    val actionBarIcon = SingleLiveEvent<Int>()

    val startActivityForResult = SingleLiveEvent<Pair<Intent, Int>>()
    val startActivity = SingleLiveEvent<Intent>()
    val setResultAndFinish = SingleLiveEvent<Int>()

    var cardItems: List<SecureMessageCardModel> = emptyList()

    override fun onCleared() {
        super.onCleared()
        cardManagementProvider.disconnect()
    }

    val cardCallback = object : CardManagementView.CardRequestCallback {
        override fun onResponse(response: CardManagementRequestResponse) {
            loading.set(false)

            // cardItems is replaced wholesale. An EFTPOS card keeps its number unmasked, has no
            // account hash and uses ic_hand_card. Any other debit card is masked and uses ic_visa.
            // A non-debit card is masked, uses ic_credit_card, and carries its credit slot's hash,
            // or null if getCreditSlot() returns null.
            cardItems = response.cards.map {
                SecureMessageCardModel(
                        it.productName,
                        if (it.isEftposCard) it.cardNumber else SecureMessage.AccountMasker.maskAccountNumber(it.cardNumber),
                        if (!it.isDebitCard) it.getCreditSlot()?.accountHash else null,
                        if (it.isDebitCard) if (it.isEftposCard) R.drawable.ic_hand_card else R.drawable.ic_visa else R.drawable.ic_credit_card
                )
            }
        }

        // The error code and message are ignored, and cardItems keeps whatever it held before.
        override fun onFailure(code: Int, errorMessage: String) {
            loading.set(false)
        }

    }

    /**
     * Property initializers run in declaration order, so this must stay below the five
     * SingleLiveEvent fields. Placed above them, it would capture nulls.
     */
    val events = Events(
            actionBarTitle,
            actionBarIcon,
            startActivityForResult,
            startActivity,
            setResultAndFinish
    )

    data class Events(
            val actionBarTitle: LiveData<String>,
            val actionBarIcon: LiveData<Int>,
            val startActivityForResult: LiveData<Pair<Intent, Int>>,
            val startActivity: LiveData<Intent>,
            val setResultAndFinish: LiveData<Int>
    )
}

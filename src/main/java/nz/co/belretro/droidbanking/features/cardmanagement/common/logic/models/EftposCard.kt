/*
 * Models a payment card read from JSON, with field names set by Gson annotations, and answers
 * questions about its account slots, business type, reissue status and wallet eligibility. Raw
 * string codes are turned into enums inside getters on every read, so nothing is cached and a
 * changed accountHash or supportedWallets shows up on the next call. The nested CardSlot maps its
 * raw code to a Code and then to a SlotType, which the card's slot lookups filter on. The nested
 * DigitalWalletState maps its raw state to a ProvisionState, which isInactive and
 * isValidForAndroidPay read. The companion holds the card type codes and the sets used for
 * business and rewards checks.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models.Token
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models.TokenStatus
import util.lang.StringUtils

/**
 * Every parameter has a default, so Kotlin also gives a no-argument constructor. Absent fields
 * become empty strings or an empty list, except digitalWalletState and issueDate, which default to
 * null.
 */
@StabilityInferred(parameters = 0)
data class EftposCard(
    @SerializedName("id") val cardId: String = "",
    @SerializedName("type") val cardType: String = "",
    @SerializedName("channelAccessType") private val rawChannelAccessType: String = "",
    @SerializedName("description") val productName: String = "",
    @SerializedName("eftSlotsOnCard") val cardSlots: List<CardSlot> = emptyList(),
    @SerializedName("number") val cardNumber: String = "",
    @SerializedName("digitalWallet") val digitalWalletState: DigitalWalletState? = null,
    @SerializedName("tokens") val tokens: MutableList<Token> = arrayListOf(),
    @SerializedName("nameOnCardLine1") val nameOnCardLine1: String? = "",
    @SerializedName("nameOnCardLine2") val nameOnCardLine2: String? = "",
    @SerializedName("artId") val artId: String = "",
    @SerializedName("token") val token: String = "",
    @SerializedName("expiryDate") val expiryDate: String = "",
    @SerializedName("issueDate") val issueDate: String? = null
) : Serializable {

    /**
     * In the code shown, only isDebitCard consults this enum, and it checks only for DEBIT.
     */
    enum class ChannelAccessType {
        DEBIT,
        CREDIT,
        DUAL,
        NONE
    }

    // Flexi debit cards may be added to the wallet even while not yet active
    private val canAddToAndroidPayWhenInactive: Boolean
        get() = BNZ_FLEXI_DEBIT_VISA.equals(cardType, ignoreCase = true) ||
                BNZ_DEBIT_VISA_BUSINESS_SINGLE_OWNER.equals(cardType, ignoreCase = true)

    /**
     * The raw value is matched ignoring case. Anything else, including an empty string or "debit "
     * with a trailing space, becomes NONE.
     */
    private val channelAccessType: ChannelAccessType
        get() {
            return when {
                "DEBIT".equals(rawChannelAccessType, ignoreCase = true) -> ChannelAccessType.DEBIT
                "CREDIT".equals(rawChannelAccessType, ignoreCase = true) -> ChannelAccessType.CREDIT
                "DUAL".equals(rawChannelAccessType, ignoreCase = true) -> ChannelAccessType.DUAL
                else -> ChannelAccessType.NONE
            }
        }

    /**
     * On a debit card, the cheque slot can be cleared only when the savings slot exists and has a
     * non-empty account hash, so the other slot is still assigned. Non-debit cards always return
     * true.
     */
    fun canClearChequeSlot(): Boolean {
        return when {
            isDebitCard -> getSavingsSlot()?.let { StringUtils.isNotEmpty(it.accountHash) } == true
            else -> true
        }
    }

    /**
     * The credit slot is never clearable, whatever the card type.
     */
    fun canClearCreditSlot(): Boolean {
        return false
    }

    /**
     * This mirrors canClearChequeSlot with the slots swapped: a debit card needs an assigned
     * cheque slot before its savings slot can be cleared.
     */
    fun canClearSavingsSlot(): Boolean {
        return when {
            isDebitCard -> getChequeSlot()?.let { StringUtils.isNotEmpty(it.accountHash) } == true
            else -> true
        }
    }

    /**
     * Only the first matching slot is returned, so later duplicates are ignored, and the result is
     * null when no slot matches.
     */
    fun getChequeSlot(): CardSlot? =
        cardSlots.firstOrNull { it.getMode() == CardSlot.SlotType.CHEQUE }

    /**
     * getMode maps both PCRD and FPCH to CREDIT, so a contactless slot also counts as the credit
     * slot here.
     */
    fun getCreditSlot(): CardSlot? =
        cardSlots.firstOrNull { it.getMode() == CardSlot.SlotType.CREDIT }

    fun getSavingsSlot(): CardSlot? =
        cardSlots.firstOrNull { it.getMode() == CardSlot.SlotType.SAVINGS }

    /**
     * Only tokens that name AndroidPay as requestor, are not DELETED, and have this exact hardware
     * identifier count. Tokens in any other status, such as suspended, still match.
     */
    fun hasAndroidPayOnThisDevice(hardwareIdentifier: String): Boolean {
        if (tokens.isNotEmpty()) {
            val tokenCount = tokens.count {
                it.requestor != null && it.requestor.name == "AndroidPay" &&
                        it.tokenStatus != TokenStatus.DELETED && hardwareIdentifier == it.hardwareIdentifier
            }
            return tokenCount > 0
        }
        return false
    }

    /**
     * Decided only by the first letter of cardType, compared with case.
     */
    val isAmericanExpress: Boolean
        get() {
        return cardType.startsWith("A")
    }

    /**
     * cardType is upper-cased first, so "vbuss" matches the set entry "VBUSS".
     */
    fun isBusinessCard(): Boolean {
        return businessCardTypes.contains(cardType.uppercase())
    }

    fun isChequeSlotEditable(): Boolean {
        return !isBusinessCard()
    }

    fun isContactLess(): Boolean {
        return cardSlots.any { it.isContactLess() }
    }

    /**
     * The credit slot is editable only on the two debit card types that isVisaDebitCard accepts.
     */
    fun isCreditSlotEditable(): Boolean {
        return isVisaDebitCard()
    }

    val isDebitCard: Boolean
        get() {
        return channelAccessType == ChannelAccessType.DEBIT
    }

    /**
     * True when no slot maps to CREDIT, and that includes a card with no slots at all.
     */
    val isEftposCard: Boolean
        get() {
        return getCreditSlot() == null
    }

    /**
     * A null wallet state gives false, not inactive.
     */
    val isInactive: Boolean
        get() {
        return digitalWalletState?.provisionState == DigitalWalletState.ProvisionState.NOT_ACTIVE
    }

    fun isMasterCard(): Boolean {
        return cardType.startsWith("M")
    }

    /**
     * A null issueDate never equals the marker constant, so it gives false.
     */
    val isReissued: Boolean
        get() {
        return CARD_REISSUED_ISSUE_DATE == issueDate
    }


    fun isSavingsSlotEditable(): Boolean {
        return !isBusinessCard()
    }

    /**
     * A null wallet state or a null supportedWallets list gives false. The wallet name is matched
     * exactly, with case.
     */
    fun isValidForAndroidPay(): Boolean {
        return when(digitalWalletState) {
            null -> false
            else -> digitalWalletState.supportedWallets?.let {
                    // The two types in canAddToAndroidPayWhenInactive also accept NOT_ACTIVE. For
                    // example, "DVISA" with state "not_active" and wallets ["AndroidPay"] gives
                    // true, while "VSGLB" with the same state gives false.
                    if(canAddToAndroidPayWhenInactive) {
                        (digitalWalletState.provisionState == DigitalWalletState.ProvisionState.VALID_FOR_PROVISION ||
                                digitalWalletState.provisionState == DigitalWalletState.ProvisionState.NOT_ACTIVE) &&
                                it.contains("AndroidPay")
                    } else {
                        digitalWalletState.provisionState == DigitalWalletState.ProvisionState.VALID_FOR_PROVISION &&
                                it.contains("AndroidPay")
                    }
                } ?: false
        }
    }

    /**
     * Both conditions must hold. A "DVISA" card whose channel access is CREDIT gives false.
     */
    fun isVisaDebitCard(): Boolean {
        return isDebitCard && (BNZ_FLEXI_DEBIT_VISA.equals(cardType, ignoreCase = true) ||
                BNZ_DEBIT_VISA_BUSINESS_SINGLE_OWNER.equals(cardType, ignoreCase = true))
    }

    /**
     * accountHash is a var, so a slot's assignment can change in place, and the card's clear
     * checks see the new value on their next call.
     */
    @StabilityInferred(parameters = 0)
    data class CardSlot(
        @SerializedName("assignedAccountId") var accountHash: String = "",
        @SerializedName("code") val rawCode: String = ""
    ) : Serializable {
        /**
         * Codes are matched ignoring case, and any unrecognised code becomes NONE.
         */
        private val code: Code
            get() {
                return when {
                    "PCHQ".equals(rawCode, ignoreCase = true) -> Code.CHEQUE
                    "PSAV".equals(rawCode, ignoreCase = true) -> Code.SAVINGS
                    "PCRD".equals(rawCode, ignoreCase = true) -> Code.CREDIT
                    "FPCH".equals(rawCode, ignoreCase = true) -> Code.PAYWAVE
                    else -> Code.NONE
                }
            }

        /**
         * Example: a slot with code "fpch" gives PAYWAVE, then CREDIT here, and isContactLess is
         * also true for it.
         */
        fun getMode(): SlotType {
            return when (code) {
                Code.CHEQUE -> SlotType.CHEQUE
                Code.SAVINGS -> SlotType.SAVINGS
                Code.CREDIT, Code.PAYWAVE -> SlotType.CREDIT
                else -> SlotType.NONE
            }
        }

        fun isContactLess(): Boolean {
            return code === Code.PAYWAVE
        }

        enum class Code {
            CHEQUE,
            SAVINGS,
            CREDIT,
            PAYWAVE,
            NONE
        }

        enum class SlotType {
            CREDIT,
            CHEQUE,
            SAVINGS,
            NONE
        }

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    /**
     * Both fields may be null. supportedWallets is a var, so the wallet list can be replaced after
     * parsing.
     */
    @StabilityInferred(parameters = 0)
    data class DigitalWalletState(
        @SerializedName("state") val rawState: String? = null,
        @SerializedName("supportedWallets") var supportedWallets: List<String>? = null,
    ) : Serializable {
        enum class ProvisionState {
            VALID_FOR_PROVISION, INELIGIBLE_PRODUCT, NOT_ACTIVE, INVALID_STATE, EXPIRED, OTHER
        }

        /**
         * A null or unrecognised rawState gives OTHER. Matching uses the enum names ignoring case,
         * so "valid_for_provision" gives VALID_FOR_PROVISION.
         */
        val provisionState: ProvisionState
            get() {
                return when {
                    ProvisionState.INELIGIBLE_PRODUCT.name.equals(rawState, ignoreCase = true) ->
                        ProvisionState.INELIGIBLE_PRODUCT
                    ProvisionState.INVALID_STATE.name.equals(rawState, ignoreCase = true) ->
                        ProvisionState.INVALID_STATE
                    ProvisionState.VALID_FOR_PROVISION.name.equals(rawState, ignoreCase = true) ->
                        ProvisionState.VALID_FOR_PROVISION
                    ProvisionState.EXPIRED.name.equals(rawState, ignoreCase = true) ->
                        ProvisionState.EXPIRED
                    ProvisionState.NOT_ACTIVE.name.equals(rawState, ignoreCase = true) ->
                        ProvisionState.NOT_ACTIVE
                    else -> ProvisionState.OTHER
                }
            }
    }

    companion object {
        /**
         * isBusinessCard upper-cases cardType before looking it up in this set. The rewards sets
         * below are checked with the value as given, so a lower-case code is not found in them.
         */
        private val businessCardTypes: HashSet<String> =
            hashSetOf(BNZ_ADVANTAGE_VISA_BUSINESS, BNZ_ADVANTAGE_BUSINESS_FIRST, BNZ_ADVANTAGE_BUSINESS_FIRST_LITE, BNZ_DYNAMIC_CARD)
        private val earnRewards = hashSetOf(
            BNZ_ADVANTAGE_CLASSIC_MASTERCARD,
            BNZ_ADVANTAGE_CLASSIC_VISA,
            BNZ_ADVANTAGE_VISA_PLATINUM,
            BNZ_ADVANTAGE_VISA_BUSINESS
        )
        private val earnBonusRewards =
            hashSetOf(
                BNZ_ADVANTAGE_CLASSIC_MASTERCARD,
                BNZ_ADVANTAGE_CLASSIC_VISA,
                BNZ_ADVANTAGE_VISA_PLATINUM
            )

        private const val BNZ_ADVANTAGE_CLASSIC_MASTERCARD = "MSGLB"
        private const val BNZ_ADVANTAGE_CLASSIC_VISA = "VSGLB"
        private const val BNZ_ADVANTAGE_VISA_PLATINUM = "VPGLB"
        private const val BNZ_ADVANTAGE_VISA_BUSINESS = "VBGLB"
        private const val BNZ_ADVANTAGE_BUSINESS_FIRST = "VBUSS"
        private const val BNZ_ADVANTAGE_BUSINESS_FIRST_LITE = "VBSME"
        private const val BNZ_DYNAMIC_CARD = "VBDCF"
        private const val BNZ_DEBIT_VISA_BUSINESS_SINGLE_OWNER = "DVBSO"
        private const val BNZ_FLEXI_DEBIT_VISA = "DVISA"
        private const val CARD_REISSUED_ISSUE_DATE = "9999-01-01"

        /**
         * Exact, case-sensitive lookup. A null or unknown cardType gives false.
         */
        fun canEarnBonusRewards(cardType: String?): Boolean {
            return earnBonusRewards.contains(cardType)
        }

        @JvmStatic
        fun canEarnRewards(cardType: String?): Boolean {
            return earnRewards.contains(cardType)
        }
    }
}

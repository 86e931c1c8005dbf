package nz.co.belretro.droidbanking.features.managedocuments.logic.providers

/**
 * Works out which lending the customer holds (from the customer's joint accounts and their
 * details) and reports it to the callback.
 */
interface ILendingProvider {
    fun loadLendingTypes()

    fun determineLendingTypes(accountIds: List<String>)

    fun setCallback(callback: Callback)

    fun disconnect()

    enum class LendingType {
        NONE,
        CIF_LENDING,
        JOINT_CREDIT_CARD,
        ADDITIONAL_CREDIT_CARD
    }

    interface Callback {
        fun onSuccess(lendingTypes: List<LendingType>)

        fun onFailure()
    }
}

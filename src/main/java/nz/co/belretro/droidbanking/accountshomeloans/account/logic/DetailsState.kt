/*
 * Describes the details area as loaded information, loading, error or unavailable; the loaded case
 * splits into account facts and repayment progress, both already held as display strings.
 */
package nz.co.belretro.droidbanking.accountshomeloans.account.logic

sealed interface DetailsState {
    data class InformationState(
        val details: InformationDetailsState,
        val progress: InformationProgressState,
    ) : DetailsState {

        data class InformationDetailsState(
            val accountType: String,
            val flyBuysNumber: String?
        )

        data class InformationProgressState(
            val principalPaidOf: String,
            val principalPaidOfPercentage: Double?,
            val originalPrincipal: String,
            val expectedEndDate: String,
            val expectedEndDateTimeDifferenceInterval: String?,
            val expectedEndDateTimeDifferenceOriginalEndDate: String?,
        )
    }

    data object DetailsLoadingState : DetailsState {
        override fun toString() = "LoadingState"
    }

    data object DetailsErrorState : DetailsState {
        override fun toString() = "ErrorState"
    }

    data object UnavailableState : DetailsState {
        override fun toString() = "UnavailableState"
    }
}

package deliveryoptions.compose

//region Screen interactions
data class TurnPaperOnOrOffScreenInteractions(
    val topBarBackArrowOnClick: () -> Unit,
    val actionButtonOnClick: () -> Unit,
    val bottomSheetContinueOnClick: () -> Unit,
    val bottomSheetCancelOnClick: () -> Unit,
    val paperDocumentFeeBottomSheetMoreAboutFeeOnClick: () -> Unit,
    val alertDialogConfirmOnClick: () -> Unit,
    val paperOffCollapsibleDeclarationCommunicationsInfoOnClick: (Boolean) -> Unit,
)

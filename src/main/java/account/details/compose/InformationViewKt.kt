/*
 * Lays out the information state as a lazy list of two items: a progress card, wired to the
 * progress interactions, followed by a details card that only reads state. The list state comes
 * from the caller, so its scroll position is owned and read outside this view.
 */
package account.details.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsInteractions
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsState

@Composable
fun InformationView(
	informationState: DetailsState.InformationState,
	informationInteractions: DetailsInteractions,
	nestedLazyListState: LazyListState,
) {

	LazyColumn(
		modifier = Modifier
			.fillMaxWidth()
			.padding(vertical = 12.dp),
		state = nestedLazyListState
	) {

		// The progress card comes first and is the only item given callbacks. Both items use the
		// same informationState, so they recompose together.
		item {
			ProgressCard(
				informationProgressState = informationState.progress,
				informationProgressInteractions = informationInteractions.progress
			)
		}

		item {
			DetailsCardContent(
				informationDetailsState = informationState.details
			)
		}

	}

}

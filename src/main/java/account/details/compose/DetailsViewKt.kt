/*
 * Renders the home loan details panel by switching on the current DetailsState. An information
 * state is passed, with the interactions and the caller's list state, to InformationView; the
 * error, loading and unavailable states each show a fixed message or a spinner. The outer column
 * is capped at the screen height and painted with the surface colour, so every state sits on the
 * same background.
 */
package account.details.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsInteractions
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsState

@Composable
fun DetailsView(
	detailsState: DetailsState,
	detailsInteractions: DetailsInteractions,
	nestedLazyListState: LazyListState,
) {

	// screenHeightDp is a plain Int in density-independent units, so .dp turns it into a Dp for
	// heightIn. On an 800dp-tall screen, the column's maximum height is 800.dp.
	val screenHeight = LocalConfiguration.current.screenHeightDp.dp

	// The height cap gives the nested LazyColumn a finite maximum height, which Compose needs when
	// a vertically scrolling list is measured inside a Column. Centering only shows when the
	// content is shorter than the column.
	Column(
		modifier = Modifier
			.heightIn(max = screenHeight)
			.background(
				color = getMaterialColors().surface
			),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {

		// An empty Spacer with top padding takes up exactly 4dp, so there is a small gap above
		// whichever state view follows.
		Spacer(Modifier.padding(top = 4.dp))

		// Only InformationState carries data, so only that branch passes the state on. The other
		// three are single objects matched by equality.
		when (detailsState) {
			is DetailsState.InformationState -> InformationView(
				informationState = detailsState,
				informationInteractions = detailsInteractions,
				nestedLazyListState = nestedLazyListState
			)
			DetailsState.DetailsErrorState -> ErrorView()
			DetailsState.DetailsLoadingState -> LoadingView()
			DetailsState.UnavailableState -> UnavailableView()
		}

	}

}

/**
 * Shows the details error text centred, with 24dp padding, using the surface text colour.
 */
@Composable
fun ErrorView() {

	Text(
		modifier = Modifier
			.padding(24.dp)
			.fillMaxWidth(),
		text = stringResource(R.string.HomeLoan_Detail_Details_Error),
		style = getTypography().text,
		color = getMaterialColors().onSurface,
		textAlign = TextAlign.Center
	)

}

@Composable
fun LoadingView() {

	// The Box uses the same surface colour as the parent column, so the padded area around the
	// spinner does not show a different background.
	Box(
		modifier = Modifier
			.padding(24.dp)
			.fillMaxWidth()
			.background(
				color = getMaterialColors().surface
			),
		contentAlignment = Alignment.Center
	) {
		CircularProgressIndicator()
	}

}

@Composable
fun UnavailableView() {

	Text(
		modifier = Modifier
			.padding(24.dp)
			.fillMaxWidth(),
		text = stringResource(R.string.HomeLoan_Detail_Details_Unavailable),
		style = getTypography().text,
		color = getMaterialColors().onSurface,
		textAlign = TextAlign.Center
	)

}

/*
 * Builds the Compose UI for a locator map: the map with a terms-and-privacy footer laid over it, a
 * location-permission check and a loading spinner. LocatorMapScreen passes the map callbacks from
 * LocatorMapInteractions to LocatorMapView, and passes the footer state to TermsAndPrivacySection,
 * which shows two FooterTextLinks. When the state asks for permission, PermissionCheckScreen
 * reports a LocationPermissionResult back through onPermissionAction.
 */
package locator.map

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.links2.FooterState
import app.links2.LocatorMapInteractions
import app.links2.LocatorState
import app.links2.TextLink
import app.nav.LocationPermissionResult
import app.theme2.AppTheme

@Composable
fun LocatorMapScreen(
    uiState: LocatorState.LocatorWithMap,
    mapViewState: MapViewState,
    locatorMapInteractions: LocatorMapInteractions,
) {
    // Box stacks its children, so the footer drawn second sits on top of the map at its bottom
    // centre.
    Box(modifier = Modifier.fillMaxWidth()) {
        LocatorMapView(viewState = mapViewState,
            mapInteractions = MapViewInteractions(
                onMapLoaded = locatorMapInteractions.onMapLoaded,
                onMarkerInfoClicked = locatorMapInteractions.onMarkerInfoClicked
            )
        )

        TermsAndPrivacySection(
            modifier = Modifier.align(Alignment.BottomCenter),
            footerState = uiState.footerState
        )
    }

    // This is composed outside the Box and only while the state flag is set; it draws nothing
    // itself.
    if (uiState.shouldRequestLocationPermission) {
        PermissionCheckScreen(locatorMapInteractions.onPermissionAction)
    }

}

@Composable
fun PermissionCheckScreen(onPermissionResult: (LocationPermissionResult) -> Unit,) {
    //we need location permission here!!
    val context = LocalContext.current
    // Both coarse and fine location must be granted; if either is missing, both are requested.
    val hasLocationPermission = locationPermissions.all {
        ContextCompat.checkSelfPermission(
            context, it
        ) == PackageManager.PERMISSION_GRANTED
    }

    if (hasLocationPermission) {
        // This runs directly during composition, so it is called again on each recomposition while
        // permission stays granted.
        onPermissionResult(LocationPermissionResult.ThirdDestination.INSTANCE)
    } else {
        // If any requested permission comes back false, the result is SecondDestination. For
        // example, coarse granted and fine denied gives {coarse=true, fine=false}, which leads to
        // SecondDestination. Only when all are true is the result ThirdDestination.
        val requestPermissionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions.values.contains(false)) {
                onPermissionResult(LocationPermissionResult.SecondDestination.INSTANCE)
            } else {
                onPermissionResult(LocationPermissionResult.ThirdDestination.INSTANCE)
            }
        }

        // The constant key launches the request once when this branch enters composition, not on
        // every recomposition.
        LaunchedEffect(true) {
            requestPermissionLauncher.launch(locationPermissions)
        }
    }
}

@Composable
fun TermsAndPrivacySection(
    modifier: Modifier, footerState: FooterState
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With Arrangement.Start, the terms link comes first and the privacy link follows it to
        // the right.
        FooterTextLink(
            modifier = Modifier, footerState.termsLink
        )
        FooterTextLink(
            modifier = Modifier,
            footerState.privacyLink
        )
    }
}

@Composable
fun FooterTextLink(
    modifier: Modifier,
    textLink: TextLink,
) {
    val context = LocalContext.current
    Text(
        text = stringResource(textLink.labelResId), modifier = modifier
            .clickable {
                // A tap starts the link's own intent from the context of the current composition.
                context.startActivity(textLink.intent)
            }
            .padding(start = 8.dp, top = 17.dp, bottom = 16.dp, end = 4.dp),
        style = AppTheme.typography.linkText,
        color = AppTheme.colors.linkColor
    )
}

@Composable
fun LoadingScreen() {
    // Shows a 48dp spinner centred on a full-screen theme background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .width(48.dp)
                .height(48.dp)
        )
    }
}

/**
 * This list is shared by the granted check and the permission request, so both always use the same
 * set.
 */
private val locationPermissions = arrayOf(
    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
)

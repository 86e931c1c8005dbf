/*
 * Lays out the body of one location-details list item from a loaded details state: a name and
 * address cell, opening hours chosen by filter type, optional features, then an embedded map. The
 * hours section depends on the filter. ATMs get a small spacer, a single hours cell and one
 * divider below. Stores and partners get branch hours framed by dividers above and below. Any
 * other filter shows no hours. The map reuses the shared map screen inside a fixed-height rounded
 * box, fed a minimal map state built from the details footer.
 */
package locator.details.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.di12.LocatorDetailsState
import app.links2.LocatorMapInteractions
import app.links2.LocatorState
import app.theme2.AppTheme
import locator.map.LocatorMapScreen
import locator.map.MapViewState
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataFilter

@Composable
fun LazyItemScope.DetailsScreenItemContent(
    detailsState: LocatorDetailsState.Content,
    mapState: MapViewState,
) {
    LocationCell(
        detailsState.locatorDataItem.name,
        detailsState.locatorDataItem.address,
    )
    // Inside with, this is detailsState.hours, so each hours cell below receives that list.
    with(detailsState.hours) {
        when (detailsState.filterType) {
            LocatorDataFilter.FilterType.ATMs -> {
                Spacer(
                    modifier = Modifier.height(1.dp),
                )
                HoursCellATM(hoursList = this)
                val dividerColor = AppTheme.colors.divider.copy(alpha = 0.1f)
                Divider(modifier = Modifier.padding(horizontal = 16.dp), color = dividerColor)
            }

            LocatorDataFilter.FilterType.Stores,
            LocatorDataFilter.FilterType.Partners,
            -> {
                // The three dividers here all use the theme divider colour at 10% alpha, so they
                // look the same as the ATM divider.
                val dividerColor = AppTheme.colors.divider.copy(alpha = 0.1f)

                Divider(
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp),
                    color = dividerColor,
                )
                HoursCellBranch(hoursList = this)
                val bottomDividerColor = AppTheme.colors.divider.copy(alpha = 0.1f)
                Divider(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
                    color = bottomDividerColor,
                )
            }

            else -> {}
        }
    }
    with(detailsState.features) {
        // An empty features list skips the cell entirely, so no blank features section appears.
        if (this.isNotEmpty()) {
            FeaturesCell(features = this)
        }
    }
    // Padding comes before clip, so the 12dp rounded corners shape the area inside the padding
    // rather than the full 300dp-high box.
    Box(
        modifier =
            Modifier
                .height(300.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 26.dp)
                .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The map is given no tabs, never asks for location permission, and gets a
        // LocatorMapInteractions built with no arguments.
        LocatorMapScreen(
            uiState =
                LocatorState.LocatorWithMap(
                    tabs = listOf(),
                    shouldRequestLocationPermission = false,
                    footerState = detailsState.footerState,
                ),
            mapViewState = mapState,
            locatorMapInteractions = LocatorMapInteractions(),
        )
    }
}

/*
 * Shows a list of composable pages in a horizontally swipeable pager, with a centred row of dots
 * beneath it that marks the current page. One remembered pager state serves both parts: the pager
 * scrolls it, and each dot compares its own index with the state's current page. DotsIndicator
 * draws a single dot whose colour depends only on whether it is selected.
 */
package carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun DotsIndicator(isSelected: Boolean) {

    // The selected dot takes the theme's primary colour; the others take onSurface at 20% alpha,
    // so they stay faint on whatever surface colour the theme uses.
    val dotColor = if (isSelected) {
        AppTheme.colors.primary
    } else {
        AppTheme.colors.onSurface.copy(alpha = 0.2f)
    }

    Row(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Padding comes before size, so each dot takes 16dp in all (4 + 8 + 4) and neighbouring
        // dots sit 8dp apart; clip comes before background so the fill is drawn as a circle.
        Box(
            modifier = Modifier
                .padding(4.dp)
                .size(8.dp)
                .clip(CircleShape)
                .background(dotColor)
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SGCarousel(content: List<@Composable () -> Unit>) {
    // The page count is passed as a lambda, so the pager reads content.size whenever it needs it;
    // an empty list gives zero pages and no dots.
    val pagerState = rememberPagerState(pageCount = { content.size })

    Column(verticalArrangement = Arrangement.Top) {
        // The 16dp end padding lets the next page show at the edge, and the 12dp right padding
        // inside each page keeps a gap between pages.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(end = 16.dp)
        ) { page ->
            Box(modifier = Modifier.absolutePadding(right = 12.dp)) {
                // The pager supplies page indexes from 0 up to content.size - 1, so the list index
                // stays in range.
                content[page]()
            }
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Draws one dot per page; only the dot whose index equals pagerState.currentPage is
            // drawn as selected.
            repeat(content.size) {
                DotsIndicator(pagerState.currentPage == it)
            }
        }
    }
}

/*
 * Lays out a header that fades and shifts over an outer list whose last item hosts a nested list.
 * One vertical scrollable on the Box sends each drag delta to either the outer lazyListState or
 * the caller's nestedLazyListState. collapseFraction, read from the outer list, sets header alpha
 * and goes to appTopBar; delta, read from the nested list, moves the header down.
 */
package app.header.collapsing

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.launch

@Composable
fun SGCollapsingLayout(
	modifier: Modifier = Modifier,
	nestedLazyListState: LazyListState,
	appTopBar: @Composable (Float) -> Unit,
	collapsingTop: @Composable (Modifier) -> Unit,
	detailsContent: @Composable () -> Unit,
	nestedContent: @Composable () -> Unit
) {
	val lazyListState = rememberLazyListState()
	val coroutineScope = rememberCoroutineScope()
	
	// Share of the first outer item scrolled away: an offset of 150 on a 300 px item gives 0.5.
	// Once that item leaves view, or nothing is laid out, the value is 1.
	val collapseFraction by remember {
		derivedStateOf {
			if (
				lazyListState.layoutInfo.visibleItemsInfo.isNotEmpty()
				&& lazyListState.firstVisibleItemIndex == 0
			) {
				val size = lazyListState.layoutInfo.visibleItemsInfo[0].size
				val scroll = lazyListState.firstVisibleItemScrollOffset
				scroll / size.toFloat()
			} else {
				1f
			}
		}
	}
	
	val delta by remember {
		derivedStateOf {
			if (
				nestedLazyListState.layoutInfo.visibleItemsInfo.isNotEmpty()
				&& nestedLazyListState.firstVisibleItemIndex == 0
			) {
				// The header shifts only while the nested list shows its first item, by 60% of
				// that item's offset, so 100 px becomes 60 px.
				nestedLazyListState.firstVisibleItemScrollOffset * .6f
			} else {
				0f
			}
		}
	}
	
	Box(
		modifier = Modifier
			.then(modifier)
			.scrollable(
				state = rememberScrollableState { d ->
					// Upward drags scroll the outer list first, downward drags drain the nested list first.
					coroutineScope.launch {
						// A negative d is an upward drag, and scrollBy(-d) turns it into forward
						// scrolling.
						if (d <= 0f) {
							if (lazyListState.canScrollForward) {
								lazyListState.scrollBy(-d)
							} else {
								nestedLazyListState.scrollBy(-d)
							}
						} else {
							if (nestedLazyListState.canScrollBackward) {
								nestedLazyListState.scrollBy(-d)
							} else {
								lazyListState.scrollBy(-d)
							}
						}
					}
					// Reports the whole delta as used at once, although the scroll itself runs
					// later in the launched coroutine.
					d
				},
				orientation = Orientation.Vertical
			)
	) {
		LazyColumn(
			modifier = Modifier.fillMaxWidth(),
			state = lazyListState,
			content = {
				item {
					collapsingTop(
						Modifier.graphicsLayer {
							alpha = 1f - collapseFraction
							translationY = delta
						}
					)
				}
				item { detailsContent() }
				item { Spacer(modifier = Modifier) }
				item { nestedContent() }
			}
		)
		// Drawn after the LazyColumn, so it sits above the list in the Box.
		appTopBar(collapseFraction)
	}
}

@Preview
@Composable
private fun CollapsingLayoutPreview() {
	SGCollapsingLayout(
		nestedLazyListState = LazyListState(),
		appTopBar = {},
		collapsingTop = {},
		detailsContent = {},
		nestedContent = {}
	)
}

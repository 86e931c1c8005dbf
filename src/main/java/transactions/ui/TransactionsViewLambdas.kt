/*
 * Wraps each row object in a composable lambda with a LazyItemScope receiver, which is the shape a
 * lazy list item's content takes, so callers can pass these values straight in as item content.
 */
package transactions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Each lambda ignores its receiver scope and calls the object through its invoke operator.
 */
val errorTextLambda: @Composable LazyItemScope.() -> Unit = { ErrorTextLambda() }

val loadingIndicatorLambda: @Composable LazyItemScope.() -> Unit = { LoadingIndicatorLambda() }

val loadMoreErrorLambda: @Composable LazyItemScope.() -> Unit = { LoadMoreErrorLambda() }

val loadMoreIndicatorLambda: @Composable LazyItemScope.() -> Unit = { LoadMoreIndicatorLambda() }

val endOfPagesLambda: @Composable LazyItemScope.() -> Unit = { EndOfPagesLambda() }

val spacerLambda: @Composable LazyItemScope.() -> Unit = { SpacerLambda() }

/*
 * Span factory returning a new e_2 on each call; neither the context nor the props are read.
 */
package app.markdown.factories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import wb.g;
import wb.r_2;
import wb.s_2;

import app.markdown.nodes.e_2;

public final class BreakFactory implements s_2 {
	@Override
	@Nullable
	public final Object a(@NonNull g renderContext, @NonNull r_2 renderProps) {
		return new e_2();
	}
}

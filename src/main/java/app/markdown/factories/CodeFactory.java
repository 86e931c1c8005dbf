/*
 * Span factory that builds a d from the render context's a field; the render props are not read.
 */
package app.markdown.factories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import wb.g;
import wb.r_2;
import wb.s_2;

import app.markdown.nodes.d;

public final class CodeFactory implements s_2 {
	@Override
	@Nullable
	public final Object a(@NonNull g renderContext, @NonNull r_2 renderProps) {
		return new d(renderContext.a);
	}
}

/*
 * Span factory that builds an f from the context's a field and a heading level read through q_2.d.
 */
package app.markdown.factories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import wb.g;
import wb.r_2;
import wb.s_2;

import xb.q_2;

import app.markdown.nodes.f;

public final class HeadingFactory implements s_2 {
	@Override
	@Nullable
	public final Object a(@NonNull g renderContext, @NonNull r_2 renderProps) {
		Integer level = q_2.d.a(renderProps);

		// If q_2.d yields null, intValue throws a NullPointerException.
		return new f(renderContext.a, level.intValue());
	}
}

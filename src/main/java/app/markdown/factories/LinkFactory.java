/*
 * Span factory building a Markwon LinkSpan from the context's a field, the destination read
 * through q_2.e, and the context's c field.
 */
package app.markdown.factories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.spans.LinkSpan;

import wb.g;
import wb.r_2;
import wb.s_2;

import xb.q_2;

public final class LinkFactory implements s_2 {
	@Override
	@Nullable
	public final Object a(@NonNull g renderContext, @NonNull r_2 renderProps) {
		String destination = q_2.e.a(renderProps);

		return new LinkSpan(renderContext.a, destination, renderContext.c);
	}
}

/*
 * Span factory for list items: a BULLET type yields a b_2 with a value read through q_2.b, and any
 * other type yields an h_2 labelled by q_2.c's number.
 */
package app.markdown.factories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import wb.g;
import wb.r_2;
import wb.s_2;

import xb.q_2;

import app.markdown.nodes.b_2;
import app.markdown.nodes.h_2;

public final class ListItemFactory implements s_2 {
	@Override
	@Nullable
	public final Object a(@NonNull g renderContext, @NonNull r_2 renderProps) {
		Object obj;
		q_2.a_2 listType = q_2.a.a(renderProps);

		if (q_2.a_2.BULLET == listType) {
			obj = new b_2(renderContext.a, q_2.b.a(renderProps).intValue());

		} else {
			// For number 3 the label is "3." followed by a non-breaking space; a null number gives
			// "null.".
			obj = new h_2(
					renderContext.a,
					String.valueOf(q_2.c.a(renderProps)) + ".\u00a0");
		}

		return obj;
	}
}

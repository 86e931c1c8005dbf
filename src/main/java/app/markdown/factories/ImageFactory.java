/*
 * Span factory that builds a k_2 from the render context's a field; the render props are not read.
 */
package app.markdown.factories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import wb.g;
import wb.r_2;
import wb.s_2;

import app.markdown.nodes.k_2;

public final class ImageFactory implements s_2 {
	@Override
	@Nullable
	public final Object a(@NonNull g renderContext, @NonNull r_2 renderProps) {
		return new k_2(renderContext.a);
	}
}

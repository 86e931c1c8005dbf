/*
 * Builds footer cells for a list: createCell makes a PaymentListCellFooter with the context-only
 * constructor, inflates its layout explicitly and wraps it in the footer's view holder.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;

import app.cells.CellFactory;

public final class PaymentListCellFooterFactory implements CellFactory
{
	public PaymentListCellFooterFactory()
	{
	}

	@NonNull
	@Override
	public final CellViewHolder createCell(@NonNull final Context context, @Nullable final CellViewHolder.OnCellClickListener listener)
	{
		PaymentListCellFooter cell = new PaymentListCellFooter(context);
		// The context-only constructor skips inflation, so without this call binding stays null.
		cell.inflateLayout();
		// The caller's listener is not forwarded; the holder gets null and row selection false.
		return new PaymentListCellFooter.PaymentListCellFooterWrapper(cell, null, false);
	}
}

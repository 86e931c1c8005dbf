/*
 * A style-guide list cell that inflates a data-bound footer layout into itself and shows a
 * PaymentListCellFooterModel through that binding. The two- and three-argument constructors
 * inflate at once, while the context-only constructor leaves binding null until inflateLayout is
 * called, as the factory does. bindModel hands the cast model to the binding and
 * executePendingBindings flushes it. The nested wrapper lets the cell be held as a CellViewHolder.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.databinding7.PaymentFooterBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * A custom footer for the payment list screen.
 */

public class PaymentListCellFooter extends SGCellBase
{
	public static final int VIEW_TYPE = 0;
	/**
	 * Null until inflateLayout runs; bindModel and executePendingBindings dereference it and each
	 * inflateLayout call replaces it.
	 */
	public PaymentFooterBinding binding;

	public PaymentListCellFooter(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		// Inflate here so binding is set before bindModel or executePendingBindings use it.
		inflateLayout();
	}

	public PaymentListCellFooter(final Context context, final AttributeSet attrs, final int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		inflateLayout();
	}

	/**
	 * Does not inflate the layout; callers must call {@link #inflateLayout()}.
	 */
	public PaymentListCellFooter(final Context context)
	{
		super(context);
	}

	@SuppressWarnings("NullableProblems")
	@Override
	public final void bindModel(@NonNull final SGCellModel value)
	{
		// Throws ClassCastException for any other SGCellModel subtype, so only footer models may
		// be bound to this cell.
		PaymentListCellFooterModel paymentListCellFooterModel = (PaymentListCellFooterModel) value;
		binding.setFooterModel(paymentListCellFooterModel);
	}

	@Override
	public final void executePendingBindings()
	{
		binding.executePendingBindings();
	}

	@NonNull
	@Override
	public SGCellDividerType getDividerType()
	{
		// The footer draws no divider.
		return SGCellDividerType.None;
	}

	public final void inflateLayout()
	{
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		// With attachToParent true the inflated root is added as a child of this cell, so each
		// further call adds another copy; call it once per instance.
		binding = DataBindingUtil.inflate(layoutInflater, R.layout.payment_list_cell_footer, this, true,
				DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Wrapper class for the cell.
	 */
	public static final class PaymentListCellFooterWrapper extends CellViewHolder
	{

		public PaymentListCellFooterWrapper(final SGCellBase cell, final OnCellClickListener listener, final boolean rowSelectEnabled)
		{
			super(cell, listener, rowSelectEnabled);
		}
	}
}

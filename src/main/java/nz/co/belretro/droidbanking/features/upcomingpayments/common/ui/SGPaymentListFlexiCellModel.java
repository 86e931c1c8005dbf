package nz.co.belretro.droidbanking.features.upcomingpayments.common.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

/**
 * SGPaymentListFlexiCell model.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
@StabilityInferred(parameters = 0)
public final class SGPaymentListFlexiCellModel extends SGCellFlexiModel
{
	public String paymentText;

	public SGPaymentListFlexiCellModel()
	{
		// Every payment list flexi cell starts with valueTextStyle at 2 instead of the parent's
		// initial value.
		valueTextStyle.set(2);
	}
}

/*
 * Drives a header view with a "from" and a "to" account row, each holding primary text, optional
 * secondary text and a chevron, plus a separator line. onFinishInflate looks up the child views
 * and applies fonts. The text setters then fill the rows in and report whether the secondary
 * line's visibility flipped, so callers know the layout changed. The collapsed and separatorHidden
 * flags are only read when the setters or updateSeparatorVisibility run, so set them first. Child
 * fields stay null until inflation finishes.
 */
package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.util.FontHelper;
import nz.co.belretro.droidbanking.util.StringUtil;

public class ObjectPickerHeaderView extends FrameLayout
{
	public ViewGroup textContainer;
	public View textSeparatorLine;

	public ViewGroup fromAccountContainer;
	public TextView fromAccountPrimaryText;
	public TextView fromAccountSecondaryText;
	public ImageView fromAccountChevron;

	public ViewGroup toAccountContainer;
	public TextView toAccountPrimaryText;
	public TextView toAccountSecondaryText;
	public ImageView toAccountChevron;

	/**
	 * Changing this alone updates no views; the setters and updateSeparatorVisibility must run
	 * again to apply it.
	 */
	public boolean collapsed = false;
	/**
	 * Starts true, so the separator stays gone until this is cleared and updateSeparatorVisibility
	 * is called.
	 */
	public boolean separatorHidden = true;

	public ObjectPickerHeaderView(@NonNull Context context, @NonNull AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ObjectPickerHeaderView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	// Returns whether the visibility of the secondary text changed.
	public final boolean setFromAccountText(@Nullable String primaryText, @Nullable String secondaryText)
	{
		boolean layoutChanged;
		fromAccountPrimaryText.setText(primaryText == null ? "" : primaryText);
		// A blank secondary text or a collapsed header hides the line. For example, collapsed with
		// "Savings" returns true only if the line was visible before.
		if (!collapsed && !StringUtil.isBlank(secondaryText))
		{
			// Read before the line is shown, so two calls with the same input return true and then
			// false.
			layoutChanged = fromAccountSecondaryText.getVisibility() != VISIBLE;
			fromAccountSecondaryText.setText(secondaryText);
			fromAccountSecondaryText.setVisibility(VISIBLE);
		}
		else
		{
			layoutChanged = fromAccountSecondaryText.getVisibility() != GONE;
			fromAccountSecondaryText.setVisibility(GONE);
		}
		return layoutChanged;
	}

	// Returns whether the visibility of the secondary text changed.
	public final boolean setToAccountText(@Nullable String primaryText, @Nullable String secondaryText)
	{
		boolean layoutChanged;
		toAccountPrimaryText.setText(primaryText == null ? "" : primaryText);
		// Same rule as the from-account row, applied to the to-account row.
		if (!collapsed && !StringUtil.isBlank(secondaryText))
		{
			layoutChanged = toAccountSecondaryText.getVisibility() != VISIBLE;
			toAccountSecondaryText.setText(secondaryText);
			toAccountSecondaryText.setVisibility(VISIBLE);
		}
		else
		{
			layoutChanged = toAccountSecondaryText.getVisibility() != GONE;
			toAccountSecondaryText.setVisibility(GONE);
		}
		return layoutChanged;
	}

	/**
	 * The line is visible only when the header is neither collapsed nor flagged hidden.
	 */
	public final void updateSeparatorVisibility()
	{
		if (collapsed)
		{
			textSeparatorLine.setVisibility(GONE);
		}
		else if (separatorHidden)
		{
			textSeparatorLine.setVisibility(GONE);
		}
		else
		{
			textSeparatorLine.setVisibility(VISIBLE);
		}
	}

	@Override
	public final void onFinishInflate()
	{
		super.onFinishInflate();
		// Each id must exist in the inflated layout, because findViewById returns null otherwise
		// and the later setters would throw.
		textContainer = findViewById(R.id.ObjectPickerHeaderView_TextContainer);
		textSeparatorLine = findViewById(R.id.ObjectPickerHeaderView_TextSeparatorLine);

		fromAccountContainer = findViewById(R.id.ObjectPickerHeaderView_FromAccountContainer);
		fromAccountPrimaryText = findViewById(R.id.ObjectPickerHeaderView_FromAccountPrimaryText);
		fromAccountSecondaryText = findViewById(R.id.ObjectPickerHeaderView_FromAccountSecondaryText);
		fromAccountChevron = findViewById(R.id.ObjectPickerHeaderView_FromAccountChevron);

		toAccountContainer = findViewById(R.id.ObjectPickerHeaderView_ToAccountContainer);
		toAccountPrimaryText = findViewById(R.id.ObjectPickerHeaderView_ToAccountPrimaryText);
		toAccountSecondaryText = findViewById(R.id.ObjectPickerHeaderView_ToAccountSecondaryText);
		toAccountChevron = findViewById(R.id.ObjectPickerHeaderView_ToAccountChevron);

		FontHelper.applyFont(FontHelper.FontStyle.Regular, fromAccountSecondaryText);
		FontHelper.applyFont(FontHelper.FontStyle.Regular, toAccountSecondaryText);
		FontHelper.applyFont(FontHelper.FontStyle.SemiBold, fromAccountPrimaryText);
		FontHelper.applyFont(FontHelper.FontStyle.SemiBold, toAccountPrimaryText);
		// The labels get a font here but are not kept as fields, so they are looked up inline.
		FontHelper.applyFont(FontHelper.FontStyle.Regular, findViewById(R.id.ObjectPickerHeaderView_FromAccountLabel));
		FontHelper.applyFont(FontHelper.FontStyle.Regular, findViewById(R.id.ObjectPickerHeaderView_ToAccountLabel));
	}
}

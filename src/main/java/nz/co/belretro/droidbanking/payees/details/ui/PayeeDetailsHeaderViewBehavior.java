/*
 * Moves and resizes a payee details header as the AppBarLayout it depends on collapses. On its
 * first usable call, onDependentViewChanged looks up the header's views, reads dimensions and
 * measures text heights, then layoutHeaderTexts derives the start position, travel and widths;
 * this setup repeats on later calls while the measured text height is still 0. Every call then
 * turns the app bar's scroll offset into a weight from 0 to 1 that drives the header's Y position,
 * the fading of secondary texts, the description's font size and width, and the edit chevron's
 * size and margins. The model field must be set before the first call, because setup reads it.
 */
package nz.co.belretro.droidbanking.payees.details.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import nz.co.belretro.droidbanking.payees.R;
import nz.co.belretro.droidbanking.util.StringUtil;
import nz.co.belretro.droidbanking.util.StatusBarUtils;

import accounts3.AccountRepository;

public class PayeeDetailsHeaderViewBehavior extends CoordinatorLayout.Behavior {
	/**
	 * Set back to false when the text block measures 0, so setup runs again on the next dependency
	 * change.
	 */
	public boolean initialized;
	public FrameLayout headerLayout;
	public ViewGroup textContainer;
	public TextView accountNumberText;
	public TextView descriptionText;
	public TextView toolbarDescriptionText;
	public TextView identifierText;
	public ImageView editChevron;
	public AccountRepository model;

	public float toolbarTextSize;
	public float toolbarBottomMargin;
	public float trailingMargin;
	/**
	 * baseY is the header's Y when the app bar is fully open; yTravel is how far it rises by full
	 * collapse, ending at closedTopMargin plus statusBarHeight.
	 */
	public float baseY;
	public float yTravel;
	public float closedTopMargin;

	/**
	 * Holds the summed measured height of the description line and, when shown, the account number
	 * line; 0 means the layout is not ready yet.
	 */
	public int textBlockWidth;

	public int chevronLeftMargin;

	public int chevronOpenTopMargin;
	public int chevronClosedTopMargin;

	public int identifierLeftMargin;
	public int identifierSpace;
	public int identifierWidth;
	public boolean hasIdentifier;

	public int statusBarHeight;
	public int headerWidth;

	public float descriptionWidth;
	public float descriptionFontSize;
	public float descriptionSizeDelta;

	public int accountNumberTextSize;

	public int actionPayWidth;
	/**
	 * How much narrower the description becomes at full collapse: its open width minus the
	 * collapsed toolbar title width.
	 */
	public float textWidthAvailable;
	public int xLargeTextSize;
	public float textSizeDelta;
	public int largeTextSize;

	/**
	 * Static, so every instance shares them; toolbarLeft is rewritten on each setup, toolbarTopY
	 * only while it is still 0.
	 */
	public static int toolbarLeft;
	public static int toolbarTopY;

	/**
	 * Measure the height of single-line text, given a context and a string
	 * @param view The context
	 * @param textSize Desired text size
	 * @param text Source string for measurement
	 * @return The measured height
	 */
	public static float measureTextHeight(final Context view, final float textSize, final String text, final Typeface typeface, final int availableHeight) {
		// A throwaway TextView set up like the header text, single-line and end-ellipsized with
		// the size in pixels, reports the natural line height.
		final TextView textView = new TextView(view);

		textView.setTypeface(typeface);

		textView.setText(text, TextView.BufferType.SPANNABLE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setSingleLine(true);

		// The first spec limits the width, taken here from availableHeight, which callers fill
		// with the header width; the height is left unspecified.
		textView.measure(MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		return textView.getMeasuredHeight();
	}

	public final void layoutHeaderTexts(final int headerHeight) {

		// Example: headerHeight 600, text block 120 and toolbarBottomMargin 40 give baseY 440;
		// with closedTopMargin 16 and statusBarHeight 24, yTravel is 400.
		baseY = headerHeight - textBlockWidth - toolbarBottomMargin;
		yTravel = (baseY - closedTopMargin) - statusBarHeight;

		// The identifier only takes up room when it is visible and non-blank.
		identifierSpace = hasIdentifier ? (identifierLeftMargin + identifierWidth) : 0;

		if (headerLayout != null) {
			// If there is no header yet, the width from the previous pass is kept.
			headerWidth = headerLayout.getWidth();
		}

		// xLargeTextSize is subtracted because, with the header open, the chevron is drawn that
		// many pixels square.
		descriptionWidth = headerWidth - toolbarLeft - identifierSpace - chevronLeftMargin - xLargeTextSize - trailingMargin;

		{
			final float maxWidth = descriptionWidth;
			final float fontSize = descriptionFontSize;
			final float originalFontSize = descriptionText.getTextSize();

			// Measures at the target size and then restores the original size, so the visible font
			// does not change; the unwrapped width can exceed the budget, hence the min.
			descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			final float measuredWidth = descriptionText.getPaint().measureText(descriptionText.getText().toString());
			descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalFontSize);

			descriptionWidth = Math.min(measuredWidth, maxWidth);
		}

		// largeTextSize is the chevron's collapsed size, and the pay action's width is also kept
		// clear of the toolbar title.
		final float toolbarMaximumWidth = headerWidth - toolbarLeft - chevronLeftMargin - largeTextSize - trailingMargin - actionPayWidth;

		final float toolbarTextWidth;
		{
			final float fontSize = toolbarTextSize;
			final float originalFontSize = toolbarDescriptionText.getTextSize();

			toolbarDescriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			final float measuredWidth = toolbarDescriptionText.getPaint().measureText(toolbarDescriptionText.getText().toString());
			toolbarDescriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalFontSize);

			toolbarTextWidth = measuredWidth < toolbarMaximumWidth ? measuredWidth : toolbarMaximumWidth;
		}

		// Example: description 300 px and toolbar title 220 px give 80 px to remove over the
		// collapse.
		textWidthAvailable = descriptionWidth - toolbarTextWidth;
	}

	@Override
	public final boolean layoutDependsOn(final CoordinatorLayout coordinatorLayout, final View child, final View dependency) {
		// Only an AppBarLayout sibling triggers onDependentViewChanged for this header.
		return dependency instanceof AppBarLayout;
	}

	@Override
	public final boolean onDependentViewChanged(final CoordinatorLayout parent, final View child, final View dependency) {
		boolean result = false;

		final FrameLayout header = (FrameLayout) child;
		final AppBarLayout verticalLayout = (AppBarLayout) dependency;

		if (!initialized) {
			initialized = true;
			headerLayout = header;

			textContainer = (ViewGroup) header.findViewById(R.id.PayeeDetailsHeaderView_TextContainer);

			descriptionText = (TextView) headerLayout.findViewById(R.id.PayeeDetailsHeaderView_DescriptionText);
			// Very short descriptions, under three characters, are never ellipsized.
			if (descriptionText.getText() != null && descriptionText.getText().length() < 3) {
				descriptionText.setEllipsize(null);
			} else {
				descriptionText.setEllipsize(TextUtils.TruncateAt.END);
			}
			descriptionFontSize = verticalLayout.getContext().getResources().getDimension(R.dimen.PayeeDetails_DescriptionFontHeight);

			accountNumberText = (TextView) headerLayout.findViewById(R.id.PayeeDetailsHeaderView_AccountNumber);
			accountNumberTextSize = verticalLayout.getContext().getResources().getDimensionPixelSize(nz.co.belretro.droidbanking.R.dimen.SG_TextSize_Medium);

			final float descriptionHeight = measureTextHeight(verticalLayout.getContext(), descriptionFontSize, descriptionText.getText().toString(), descriptionText.getTypeface(), headerLayout.getWidth());
			final String accountNumber = accountNumberText.getText().toString();

			// The account number adds height only when it is non-blank and visible.
			textBlockWidth = (int) (descriptionHeight
					+ (!StringUtil.isBlank(accountNumber) && accountNumberText.getVisibility()==View.VISIBLE
							? measureTextHeight(verticalLayout.getContext(), accountNumberTextSize, accountNumber, accountNumberText.getTypeface(), headerLayout.getWidth())
							: 0.0F));

			identifierText = (TextView) headerLayout.findViewById(R.id.PayeeDetailsHeaderView_Identifier);
			hasIdentifier = identifierText.getVisibility() == View.VISIBLE && !StringUtil.isBlank(identifierText.getText().toString());
			// Reads the current laid-out width, which is 0 until the identifier has been measured.
			identifierWidth = identifierText.getWidth();
			identifierLeftMargin = verticalLayout.getContext().getResources().getDimensionPixelSize(R.dimen.PayeeDetails_IdentifierLeftMargin);

			editChevron = (ImageView) headerLayout.findViewById(R.id.PayeeDetailsHeaderView_EditChevron);
			// Reads model, so a null model fails here on first setup.
			if (model.isEditPayeeEnabled()) {
				editChevron.setVisibility(View.VISIBLE);
			} else {
				editChevron.setVisibility(View.GONE);
			}
			chevronLeftMargin = verticalLayout.getContext().getResources().getDimensionPixelSize(R.dimen.PayeeDetails_EditChevronLeftMargin);

			chevronOpenTopMargin = verticalLayout.getContext().getResources().getDimensionPixelSize(R.dimen.PayeeDetails_EditChevronOpenHeaderTopMargin);
			chevronClosedTopMargin = verticalLayout.getContext().getResources().getDimensionPixelSize(R.dimen.PayeeDetails_EditChevronClosedHeaderTopMargin);

			xLargeTextSize = Math.round(verticalLayout.getContext().getResources().getDimension(nz.co.belretro.droidbanking.R.dimen.SG_TextSize_XLarge));
			largeTextSize = Math.round(verticalLayout.getContext().getResources().getDimension(nz.co.belretro.droidbanking.R.dimen.SG_TextSize_Large));

			// The chevron shrinks by this much at full collapse, for example 24 minus 20 gives 4
			// px.
			textSizeDelta = (float) xLargeTextSize - largeTextSize;

			final FrameLayout toolbarContainer = (FrameLayout) verticalLayout.findViewById(R.id.PayeeDetails_ToolbarHeaderView);
			toolbarDescriptionText = (TextView) toolbarContainer.findViewById(R.id.PayeeDetailsHeaderView_DescriptionText);
			toolbarTextSize = verticalLayout.getContext().getResources().getDimension(nz.co.belretro.droidbanking.R.dimen.SG_TextSize_Large);

			final int headerHeight = verticalLayout.getContext().getResources().getDimensionPixelOffset(R.dimen.PayeeDetails_HeaderView_ImageHeight);
			actionPayWidth = verticalLayout.getContext().getResources().getDimensionPixelOffset(R.dimen.PayeeDetails_ActionPayWidth);
			trailingMargin = verticalLayout.getContext().getResources().getDimensionPixelOffset(nz.co.belretro.droidbanking.R.dimen.paddingDouble);

			closedTopMargin = verticalLayout.getContext().getResources().getDimensionPixelOffset(R.dimen.PayeeDetails_HeaderViewClosedTopMargin);
			toolbarBottomMargin = verticalLayout.getContext().getResources().getDimensionPixelOffset(R.dimen.PayeeDetails_ToolbarBottomMargin);

			final int [] xy = new int[2];
			// Window coordinates; toolbarTopY is captured once and then kept across instances.
			toolbarContainer.getLocationInWindow(xy);
			toolbarLeft = xy[0];
			if (toolbarTopY==0) {
				toolbarTopY = xy[1];
			}

			final FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) textContainer.getLayoutParams();
			// Lines the header text up with the toolbar's left edge in the window.
			frameLayoutParams.leftMargin = toolbarLeft;
			textContainer.setLayoutParams(frameLayoutParams);

			if (textBlockWidth == 0) {
				// layout not yet initialized, do again next pass
				initialized = false;
			} else {
				// statusBarHeight must be read before layoutHeaderTexts, because yTravel is
				// computed from it.
				descriptionSizeDelta = descriptionFontSize - toolbarTextSize;

				statusBarHeight = StatusBarUtils.getStatusBarHeight(verticalLayout.getContext());
				layoutHeaderTexts(headerHeight);
			}
		}

		// A scroll range of 0 leaves everything untouched and returns false, meaning the child was
		// not changed.
		final int toolbarHeight = verticalLayout.getTotalScrollRange();

		if (toolbarHeight !=0) {
			result = true;

			// The app bar's Y goes negative while scrolling, so the absolute value is used; for
			// example, -100 over a range of 400 gives a weight of 0.25.
			final float yWeight = Math.abs(dependency.getY()) / toolbarHeight;
			final float targetY = baseY - (yTravel * yWeight);
			final float targetXWeight = identifierSpace * yWeight;

			// The square root puts most of the size change early: at a weight of 0.25 the text and
			// chevron have already shrunk halfway.
			final double textAmount = Math.sqrt(yWeight);
			final float targetTextSizeShrink = (float) (descriptionSizeDelta * textAmount);
			final int widthDelta = (int) (textWidthAvailable * yWeight);
			final int sizeDelta = (int) Math.round(textSizeDelta * textAmount);

			header.setY(targetY);

			// Fades out by halfway: a weight of 0.25 gives alpha 0.5, and 0.5 or more gives 0.
			final float alpha = Math.max(0.0F, (1.0F - (2.0F * yWeight)));

			accountNumberText.setAlpha(alpha);
			if (hasIdentifier) {
				identifierText.setAlpha(alpha);
			}
			descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionFontSize - targetTextSizeShrink);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) descriptionText.getLayoutParams();
			// Example: a width of 300, 80 px available and a weight of 0.25 give 300 - 20 = 280.
			params.width = (int) descriptionWidth - widthDelta;
			descriptionText.setLayoutParams(new LinearLayout.LayoutParams(params.width, params.height));

			// The chevron slides left by the identifier's space as the identifier fades.
			final float xMargin = chevronLeftMargin - targetXWeight;
			final int chevronSize = xLargeTextSize - sizeDelta;
			params = new LinearLayout.LayoutParams(chevronSize, chevronSize);
			params.leftMargin = Math.round(xMargin);
			// Blends linearly from the open to the closed top margin, rounding up to whole pixels.
			final float chevronCurrentTopMargin = (chevronOpenTopMargin * (1 - yWeight)) + (yWeight * chevronClosedTopMargin);
			params.topMargin = (int) Math.ceil(chevronCurrentTopMargin);
			editChevron.setLayoutParams(params);
		}

		return result;
	}
}

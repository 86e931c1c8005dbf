package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.UUID;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.Screen;
import nz.co.belretro.droidbanking.util.NumberChecks;

/**
 * Moves the header child in step with the AppBarLayout scroll, from its expanded position to the
 * toolbar header's position.
 */
public class ObjectPickerHeaderViewBehavior extends CoordinatorLayout.Behavior
{
	/**
	 * Shared across all instances of this class!
	 */
	public static float toolbarWindowY; //Y position relative to window where the toolbar header view starts.

	public ViewGroup textContainer;
	public ViewGroup fromAccountContainer;
	public ViewGroup toAccountContainer;
	public TextView fromAccountSecondaryText;
	public TextView toAccountSecondaryText;
	public ImageView fromAccountChevron;
	public ImageView toAccountChevron;

	public int headerHeight;
	public int extraHeight;
	public boolean initialized = false;
	public float spacing = 0;
	public float rightInset = 0;
	public float initialY = 0;
	public float leftShift = 0;
	public float headerTravelY = 0;
	public float rightShift = 0;
	public boolean positioned = false;
	public int chevronTravel = 0;
	public int fromContainerTravel = 0;
	public int toContainerTravel = 0;
	public int horizontalSpacing = 0;

	public ObjectPickerHeaderViewBehavior()
	{
		UUID.randomUUID().toString().substring(0, 7);
	}

	public final void updateOffsets(int measuredImageHeight)
	{
		// Example: image 300, headerHeight 80, horizontalSpacing 32 give initialY 300-80-64 = 156.
		// With toolbarWindowY 60 and extraHeight 0, headerTravelY is 156-60+32 = 128, so the
		// header ends at Y 28.
		initialY = measuredImageHeight - headerHeight - (2 * horizontalSpacing);
		headerTravelY = initialY - toolbarWindowY + horizontalSpacing + extraHeight;
	}

	@Override
	public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency)
	{
		ObjectPickerHeaderView viewHolder = (ObjectPickerHeaderView) child;
		return (dependency instanceof AppBarLayout);
	}

	@Override
	public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency)
	{
		ObjectPickerHeaderView viewHolder = (ObjectPickerHeaderView) child;
		AppBarLayout appBarLayout = (AppBarLayout) dependency;
		// The labelled block lets setup stop early and retry on the next change. Translations
		// below still run with the values held so far.
		initialization:
		if (!initialized)
		{
			initialized = true;
			textContainer = child.findViewById(R.id.ObjectPickerHeaderView_TextContainer);
			fromAccountContainer = child.findViewById(R.id.ObjectPickerHeaderView_FromAccountContainer);
			toAccountContainer = child.findViewById(R.id.ObjectPickerHeaderView_ToAccountContainer);
			fromAccountSecondaryText = child.findViewById(R.id.ObjectPickerHeaderView_FromAccountSecondaryText);
			toAccountSecondaryText = child.findViewById(R.id.ObjectPickerHeaderView_ToAccountSecondaryText);
			fromAccountChevron = child.findViewById(R.id.ObjectPickerHeaderView_FromAccountChevron);
			toAccountChevron = child.findViewById(R.id.ObjectPickerHeaderView_ToAccountChevron);
			final ImageView headerSeparatorLine = child.findViewById(R.id.ObjectPickerHeaderView_TextSeparatorLine);

			// We're referencing a view from the appbar (toolbar) scope.
			final ObjectPickerHeaderView toolbarViewHolder = appBarLayout.findViewById(R.id.ObjectPickerFragment_ToolbarHeaderView);
			final ImageView toolbarFromAccountChevron = toolbarViewHolder.findViewById(R.id.ObjectPickerHeaderView_FromAccountChevron);

			int fromContainerHeight = fromAccountContainer.getMeasuredHeight();
			int toContainerHeight = toAccountContainer.getMeasuredHeight();

			// The shorter container gets a bottom-margin travel equal to the height difference.
			// Example: from 60 and to 80 give fromContainerTravel 20.
			if (fromContainerHeight < toContainerHeight)
			{
				fromContainerTravel = toContainerHeight - fromContainerHeight;
				toContainerTravel = 0;
			}
			else if (toContainerHeight < fromContainerHeight)
			{
				fromContainerTravel = 0;
				toContainerTravel = fromContainerHeight - toContainerHeight;
			}
			else
			{
				fromContainerTravel = 0;
				toContainerTravel = 0;
			}

			horizontalSpacing = appBarLayout.getContext().getResources().getDimensionPixelOffset(R.dimen.SpacingDouble);

			int[] toolbarWindowXY = new int[2];
			toolbarViewHolder.getLocationInWindow(toolbarWindowXY);
			float toolbarWindowX = toolbarWindowXY[0];

			// Only the first non-zero window Y is kept. The field is static, so later instances
			// reuse it instead of measuring again.
			if (NumberChecks.isNearZero(toolbarWindowY))
			{
				toolbarWindowY = toolbarWindowXY[1];
			}

			// Start offsets
			headerHeight = Math.max(fromContainerHeight, toContainerHeight);
			spacing = horizontalSpacing;
			rightInset = horizontalSpacing;
			// The header may not be measured yet; set up again on the next change.
			if (headerHeight == 0)
			{
				initialized = false;
				break initialization;
			}

			// Account for the divider height.
			extraHeight = 0;
			if (headerSeparatorLine.getVisibility() == View.VISIBLE)
			{
				int dividerHeight = headerSeparatorLine.getMeasuredHeight();
				// The divider adds height only when it is taller than both containers;
				// headerHeight grows by that excess.
				if (dividerHeight > headerHeight)
				{
					extraHeight = dividerHeight - headerHeight;
					headerHeight += extraHeight;
				}
			}

			// Horizontal shifts are computed once per instance and are not recomputed when setup
			// reruns.
			if (!positioned)
			{
				float viewWidth = child.getMeasuredWidth();
				// The child must match the screen width within tolerance; otherwise setup is
				// retried.
				if (NumberChecks.isNearZero(Math.abs(viewWidth - Screen.getCurrentWidth())))
				{
					toolbarViewHolder.setPadding(
						toolbarViewHolder.getPaddingLeft(),
						toolbarViewHolder.getPaddingTop(),
						horizontalSpacing,
						toolbarViewHolder.getPaddingBottom()
					);
				}
				else
				{
					// The view doesn't span the screen width; set up again on the next change.
					Screen.getCurrentWidth();
					initialized = false;
					break initialization;
				}

				float toolbarWindowWidth = toolbarViewHolder.getMeasuredWidth();

				float toolbarViewWindowRight = toolbarWindowX + toolbarWindowWidth; // right edge of the entire view holder
				// At full scroll the text moves right by this amount, landing at the toolbar's X
				// once spacing is added back.
				leftShift = toolbarWindowX - spacing;
				rightShift = viewWidth - toolbarViewWindowRight;
				positioned = true;
			}
			// The header ends where the images do: at the bottom of the expanded bar, which also holds the toolbar above them.
			updateOffsets(appBarLayout.getHeight());

			// For chevron translations - get translation required for when the header expands, for chevron to settle close to bottom edge
			int measuredChevronHeight = toolbarFromAccountChevron.getMeasuredHeight();
			// Example: toolbar height 56 and chevron 24 give a margin of 16. With the taller
			// container at 80, chevronTravel is 80-24-16 = 40.
			int collapsedChevronBottomMargin = (toolbarViewHolder.getMeasuredHeight() / 2) - (measuredChevronHeight / 2);
			chevronTravel = Math.max(fromContainerHeight, toContainerHeight) - measuredChevronHeight - collapsedChevronBottomMargin;
			toolbarViewHolder.getPaddingRight();
		}

		int totalScrollRange = appBarLayout.getTotalScrollRange();

		// Calculate translations to complete position change synchronous to appbar layout scroll
		float dependencyScroll = Math.abs(dependency.getY());

		// A bar that can't collapse (a zero scroll range) keeps the header where it is expanded.
		float scrollRatio = totalScrollRange == 0 ? 0f : dependencyScroll / totalScrollRange;

		float yTranslation = headerTravelY * scrollRatio;
		float startMarginTranslation = leftShift * scrollRatio;
		float endMarginTranslation = rightShift * scrollRatio;
		float chevronTranslation = chevronTravel * scrollRatio;
		float fromContainerTranslation = fromContainerTravel * scrollRatio;
		float toContainerTranslation = toContainerTravel * scrollRatio;

		// Apply the translation ratios to move from the expanded layout to the appbar collapsed layout.
		float newHeaderY = initialY - yTranslation;
		float newHeaderStartX = startMarginTranslation + spacing;
		// The start offset is also added to the right margin, because setX moves the container
		// without narrowing it.
		float newHeaderEndMargin = newHeaderStartX + endMarginTranslation + rightInset;

		float chevronBottomMarginTranslation = chevronTranslation;

		// Apply layout translations
		child.setY(newHeaderY);
		FrameLayout.LayoutParams textContainerLayoutParams = (FrameLayout.LayoutParams) textContainer.getLayoutParams();
		textContainerLayoutParams.rightMargin = (int) newHeaderEndMargin;
		// Every scroll callback sets new layout params, which requests a layout pass.
		textContainer.setLayoutParams(textContainerLayoutParams);
		textContainer.setX(newHeaderStartX);

		// Fade out the secondary texts during the first half of the scroll
		float newAlpha = Math.max(0.0f, 1f - (scrollRatio * 2f));

		fromAccountSecondaryText.setAlpha(newAlpha);
		toAccountSecondaryText.setAlpha(newAlpha);

		// Move the from and toA chevron up
		ViewGroup.MarginLayoutParams fromAccountChevronLp = (ViewGroup.MarginLayoutParams) fromAccountChevron.getLayoutParams();
		// The int cast truncates, so margins can lag the exact translation by under a pixel.
		fromAccountChevronLp.bottomMargin = (int) chevronBottomMarginTranslation;
		fromAccountChevron.setLayoutParams(fromAccountChevronLp);

		ViewGroup.MarginLayoutParams toAccountChevronLp = (ViewGroup.MarginLayoutParams) toAccountChevron.getLayoutParams();
		toAccountChevronLp.bottomMargin = (int) chevronBottomMarginTranslation;
		toAccountChevron.setLayoutParams(toAccountChevronLp);

		// Move from and toA containers
		ViewGroup.MarginLayoutParams fromAccountContainerLp = (ViewGroup.MarginLayoutParams) fromAccountContainer.getLayoutParams();
		fromAccountContainerLp.bottomMargin = (int) fromContainerTranslation;
		fromAccountContainer.setLayoutParams(fromAccountContainerLp);

		ViewGroup.MarginLayoutParams toAccountContainerLp = (ViewGroup.MarginLayoutParams) toAccountContainer.getLayoutParams();
		toAccountContainerLp.bottomMargin = (int) toContainerTranslation;
		toAccountContainer.setLayoutParams(toAccountContainerLp);

		return true;
	}
}

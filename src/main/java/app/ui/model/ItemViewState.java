/*
 * Mutable display state for a list item: title, styled icon, drawable icon, and visible and
 * enabled flags. subtitle starts as an empty SpannableString rather than null.
 */
package app.ui.model;

import android.text.SpannableString;

import androidx.annotation.DrawableRes;

import app.text.styled.StyledText;

@SuppressWarnings("ALL")
public final class ItemViewState {
    public SpannableString subtitle = new SpannableString("");
    public StyledText icon;
    public @DrawableRes int iconRes;
    public boolean visible;
    public boolean enabled;
    public String title;

    public ItemViewState() {
        new SpannableString("");
    }
}

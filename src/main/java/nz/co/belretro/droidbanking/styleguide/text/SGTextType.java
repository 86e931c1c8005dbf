/*
 * Maps each style-guide text kind to an Android style resource, which getStyle hands back for a
 * text view to apply. The constants come in a base set and a parallel set suffixed Dn with one
 * matching style each. These are followed by a few Dn-only amount and default styles and an
 * INVALID fallback.
 */
package nz.co.belretro.droidbanking.styleguide.text;

import androidx.annotation.StyleRes;

import nz.co.belretro.droidbanking.R;

/**
 * Contains values representing different styles of a {@link android.widget.TextView} that match the style guide.
 *
 * @see SGTextView
 */
public enum SGTextType {

    /**
     * In the base set, each constant name matches its style resource name; for example,
     * SGTextHeader uses R.style.SGTextHeader.
     */
    SGTextAccountNumbers(R.style.SGTextAccountNumbers),
    SGTextConditions(R.style.SGTextConditions),
    SGTextDataHeader(R.style.SGTextDataHeader),
    SGTextDescription(R.style.SGTextDescription),
    SGTextDescriptionSmall(R.style.SGTextDescriptionSmall),
    SGTextDetails(R.style.SGTextDetails),
    SGTextExternalLink(R.style.SGTextExternalLink),
    SGTextHeader(R.style.SGTextHeader),
    SGTextHeaderMedium(R.style.SGTextHeaderMedium),
    SGTextHeaderSmall(R.style.SGTextHeaderSmall),
    SGTextHeroHeader(R.style.SGTextHeroHeader),
    SGTextHint(R.style.SGTextHint),
    SGTextIntro(R.style.SGTextIntro),
    SGTextLabel(R.style.SGTextLabel),
    SGTextLink(R.style.SGTextLink),
    SGTextLinkRegular(R.style.SGTextLinkRegular),
    SGTextListHeader(R.style.SGTextListHeader),
    SGTextName(R.style.SGTextName),
    SGTextStatus(R.style.SGTextStatus),
    SGTextStatusError(R.style.SGTextStatusError),
    SGTextSubHeader(R.style.SGTextSubHeader),
    SGTextSubHeroHeader(R.style.SGTextSubHeroHeader),
    SGTextValue(R.style.SGTextValue),
    SGTextDetailsBulletItem(R.style.SGTextDetailsBulletItem),

    /**
     * These are the Dn counterparts of the 24 base entries above, in the same order.
     */
    SGTextAccountNumbersDn(R.style.SGTextAccountNumbersDn),
    SGTextConditionsDn(R.style.SGTextConditionsDn),
    SGTextDataHeaderDn(R.style.SGTextDataHeaderDn),
    SGTextDescriptionDn(R.style.SGTextDescriptionDn),
    SGTextDescriptionSmallDn(R.style.SGTextDescriptionSmallDn),
    SGTextDetailsDn(R.style.SGTextDetailsDn),
    SGTextExternalLinkDn(R.style.SGTextExternalLinkDn),
    SGTextHeaderDn(R.style.SGTextHeaderDn),
    SGTextHeaderMediumDn(R.style.SGTextHeaderMediumDn),
    SGTextHeaderSmallDn(R.style.SGTextHeaderSmallDn),
    SGTextHeroHeaderDn(R.style.SGTextHeroHeaderDn),
    SGTextHintDn(R.style.SGTextHintDn),
    SGTextIntroDn(R.style.SGTextIntroDn),
    SGTextLabelDn(R.style.SGTextLabelDn),
    SGTextLinkDn(R.style.SGTextLinkDn),
    SGTextLinkRegularDn(R.style.SGTextLinkRegularDn),
    SGTextListHeaderDn(R.style.SGTextListHeaderDn),
    SGTextNameDn(R.style.SGTextNameDn),
    SGTextStatusDn(R.style.SGTextStatusDn),
    SGTextStatusErrorDn(R.style.SGTextStatusErrorDn),
    SGTextSubHeaderDn(R.style.SGTextSubHeaderDn),
    SGTextSubHeroHeaderDn(R.style.SGTextSubHeroHeaderDn),
    SGTextValueDn(R.style.SGTextValueDn),
    SGTextDetailsBulletItemDn(R.style.SGTextDetailsBulletItemDn),

    /**
     * These five have no base counterpart in this enum.
     */
    SGTextAmountPositiveDn(R.style.SGTextAmountPositiveDn),
    SGTextAmountNegativeDn(R.style.SGTextAmountNegativeDn),
    SGTextHeaderSmallAmountPositiveDn(R.style.SGTextHeaderSmallAmountPositiveDn),
    SGTextHeaderSmallAmountNegativeDn(R.style.SGTextHeaderSmallAmountNegativeDn),
    SGTextDefaultDn(R.style.SGTextDefaultDn),

    /**
     * INVALID falls back to R.style.SGTextDefault, a style that no other constant uses.
     */
    INVALID(R.style.SGTextDefault);

    /**
     * Holds the style resource id, fixed per constant at construction.
     */
    private final int style;

    SGTextType(@StyleRes int style) {
        this.style = style;
    }

    public final int getStyle() {
        return style;
    }
}

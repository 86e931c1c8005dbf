/*
 * Holds fixed int arrays of attribute resource ids in constant fields. In an Android styleable
 * array each attribute's value is read back by its position, so the order of the entries in every
 * array matters as much as the ids themselves.
 */
package app.binding2;

/** Styleable attribute id arrays. */
public final class AttrSets {

    public static final int[] cardContainerAttrs = {
            2130969061
    };

    public static final int[] attrSetB = {
            2130969220,
            2130969404
    };

    public static final int[] attrSetC = {
            2130968848,
            2130968849,
            2130968850,
            2130969100,
            2130969101,
            2130969102,
            2130970042,
            2130970066
    };

    public static final int[] attrSetD = {
            2130969673,
            2130969676
    };

    public static final int[] attrSetE = {
            2130968668,
            2130968921,
            2130968922,
            2130968984,
            2130969677,
            2130969851
    };

    public static final int[] TEXT_ATTRS = {
            16843958,
            2130969169,
            2130970070
    };
}

/*
 * A cell model with no fields of its own; its constructor only sets needsFocus to 9.
 */
package nz.co.belretro.droidbanking.styleguide.cells.sectionheader;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class SGCellInvisibleSectionHeaderModel extends SGCellModel {
    public SGCellInvisibleSectionHeaderModel() {
        this.needsFocus = 9;
    }
}

package nz.co.belretro.droidbanking.styleguide.cells.menu;

/**
 * Menu row that opens a sub menu or a setting; it is shown with its divider.
 */
public class SGCellMenuSubMenuModel extends SGCellMenuModel {

    public SGCellMenuSubMenuModel() {
        dividerVisible.set(true);
    }
}

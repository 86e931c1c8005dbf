package nz.co.belretro.droidbanking.features.accountpicker.ui;

/**
 * The kind of a row in an account picker list: an account, a custom option (such as "leave
 * empty"), a gap between sections, or none given.
 */
public enum AccountPickerListItemType {
    None,
    Account,
    SectionGap,
    Custom
}

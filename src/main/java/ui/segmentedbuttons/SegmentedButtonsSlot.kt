package ui.segmentedbuttons

/**
 * The two sub-compositions a segmented-button row measures: its buttons and the dividers between them.
 */
enum class SegmentedButtonsSlot {
    Buttons,
    Divider,
}

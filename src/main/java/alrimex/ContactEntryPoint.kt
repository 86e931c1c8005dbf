package alrimex

/**
 * Where the contact screen was opened from; its analytics events report it as their source
 * ("HomeScreen" or "SidebarMenu").
 */
enum class ContactEntryPoint {
    HOME_SCREEN,
    SIDEBAR_MENU;

    fun isHomeScreen() = this == HOME_SCREEN
}

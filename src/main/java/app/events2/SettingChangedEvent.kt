package app.events2

/** A setting shown in the hub's settings menu changed, so the menu is built again. */
class SettingChangedEvent : Event()

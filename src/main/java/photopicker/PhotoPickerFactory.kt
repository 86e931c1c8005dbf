package photopicker

/**
 * The photo picker's injected factory (PhotoPickerActivity.pickerFactory). The picker's callers
 * call none of its members: the screen makes its view model through the default factory.
 */
class PhotoPickerFactory

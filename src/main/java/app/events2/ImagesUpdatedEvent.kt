package app.events2

/** Images were fetched or the image cache was cleared: screens showing images ask for them again. */
class ImagesUpdatedEvent : Event()

package events

import app.events2.TotalMoneyDetailsLoadedEvent

/** The total money groups were read again; screens showing them refresh (the summary's logics hear it as TotalMoneyDetailsLoadedEvent). */
class TotalMoneyUpdatedEvent : TotalMoneyDetailsLoadedEvent()

package lf

/** Posted on the session's event bus when a lump-sum assessment can't be shown: the message tells the user why. */
class AssessmentErrorEvent(val message: String)

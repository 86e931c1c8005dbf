package lf

/** A lump-sum assessment that can't be shown to the user; the message says why. */
class AssessmentException(message: String) : Exception(message)

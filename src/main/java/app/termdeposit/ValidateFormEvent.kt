package app.termdeposit

/** Asks the maturity-instruction screens to check their form; its subscribers answer with their form state. */
class ValidateFormEvent : app.events2.Event()

package app.termdeposit

/** Asks the maturity-instruction screens to check their form; its subscribers answer with their form state. The wizard's Next posts it as ErrorAdapter. */
typealias ValidateFormEvent = ErrorAdapter

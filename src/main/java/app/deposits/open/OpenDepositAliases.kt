package app.deposits.open

/** The open-term-deposit screens' name for the account a deposit is funded from or paid out to. */
typealias PayoutAccount = Account

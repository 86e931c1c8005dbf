package l50

/** The account's card at the top of its details: icon, balance, name and number. */
data class AccountCardModel(val icon: Int, val balance: String, val name: String, val accountNumber: String)

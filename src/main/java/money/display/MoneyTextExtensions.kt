package money.display

import nz.co.belretro.droidbanking.domain.money.Money

/** The money as display text (MoneyText.fromMoney), with or without its currency prefix. */
fun Money?.fromMoney(addPrefix: Boolean): MoneyText = MoneyText.fromMoney(this, addPrefix)

package app.callback

import app.account.adapter.AccountItem.AccountItemListener
import ru.belrolia.iwayapp.domain.model.book.profile.Account

/** What an account row calls when its account is tapped: the account and the row's listener. */
typealias DetailCallback = (Account, AccountItemListener) -> Unit

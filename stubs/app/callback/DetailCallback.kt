package app.callback

import app.account.adapter.AccountItem.AccountItemListener
import ru.belrolia.iwayapp.domain.model.book.profile.Account

/** Kotlin's two-argument function type (kotlin.jvm.functions.Function2) under the name the code uses. */
typealias DetailCallback = (Account, AccountItemListener) -> Unit

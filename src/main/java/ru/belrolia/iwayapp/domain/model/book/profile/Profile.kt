/*
 * Pairs a combined name-and-phone string with a list of login settings.
 */
package ru.belrolia.iwayapp.domain.model.book.profile

import ru.belrolia.iwayapp.domain.model.book.login.LoginSettings

data class Profile(
    val nameAndPhone: String,
    val loginSettings: List<LoginSettings>
)

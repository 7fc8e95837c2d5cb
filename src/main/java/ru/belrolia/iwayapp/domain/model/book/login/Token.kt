/*
 * Pairs an access token with a refresh token; both are required non-null strings.
 */
package ru.belrolia.iwayapp.domain.model.book.login

import uh.c_2

data class Token(
    @c_2("token")
    val accessToken: String,

    @c_2("refresh_token")
    val refreshToken: String
)

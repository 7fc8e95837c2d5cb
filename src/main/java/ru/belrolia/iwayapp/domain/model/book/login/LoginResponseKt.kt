/*
 * Top-level string codes, exposed to Java through the class LoginResponseKt.
 */
@file:JvmName("LoginResponseKt")

package ru.belrolia.iwayapp.domain.model.book.login

const val CORPORATE_ROLE = "610"
const val PERSONAL_ROLE = "1597"
const val UNAUTHORIZED_USER = "1859"

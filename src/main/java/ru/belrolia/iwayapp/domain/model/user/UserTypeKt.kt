/*
 * Adds a check that tells Legal users apart from both physicist kinds.
 */
@file:JvmName("UserTypeKt")

package ru.belrolia.iwayapp.domain.model.user

fun UserType.isLegalUser() = this is UserType.Legal

/*
 * Immutable record of version, build, app link and minimum allowed build number.
 */
package ru.belrolia.iwayapp.domain.model

import uh.c_2

data class AppVersion(
    val version: String,
    val build: String,
    @c_2("app_link")
    val appLink: String,
    @c_2("min_allow_build")
    val minAllowBuild: Int
)

/*
 * Carries three nullable token strings, fcm, hcm and rcm, as one value.
 */
package com.elvevan.android.push_lite.tokens

internal data class TokensData(val fcm: String?, val hcm: String?, val rcm: String?)

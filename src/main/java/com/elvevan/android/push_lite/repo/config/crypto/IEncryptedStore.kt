/*
 * Contract for storing, reading and removing strings kept under an alias; getString may return
 * null.
 */
package com.elvevan.android.push_lite.repo.config.crypto

interface IEncryptedStore {

    fun getString(alias: String): String?

    fun putString(string: String, alias: String)

    fun removeString(alias: String)
}

/*
 * Returns the builder unchanged and adds no settings.
 */
package app.photo.files

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.configure(): OkHttpClient.Builder = this

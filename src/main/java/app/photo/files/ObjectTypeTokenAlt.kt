/*
 * A second Gson type token for Any, built the same way.
 */
package app.photo.files

import com.google.gson.reflect.TypeToken

class ObjectTypeTokenAlt : TypeToken<Any>()

/*
 * Gson type token capturing Any through an anonymous-subclass generic type.
 */
package app.photo.files

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()

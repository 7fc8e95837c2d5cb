/*
 * Captures the generic IwayAddress list type so Gson can build IwayAddress elements.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.book.book.IwayAddress

class IwayAddressListTypeToken : TypeToken<List<IwayAddress?>?>()

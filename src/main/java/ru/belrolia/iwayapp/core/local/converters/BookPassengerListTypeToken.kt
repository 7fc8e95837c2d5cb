/*
 * Captures the generic Passenger list type so Gson can build Passenger elements.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.book.book.Passenger

class BookPassengerListTypeToken : TypeToken<List<Passenger?>?>()

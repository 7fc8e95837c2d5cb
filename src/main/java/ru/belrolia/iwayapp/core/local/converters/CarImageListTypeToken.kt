/*
 * Captures the generic CarImage list type so Gson can build CarImage elements.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.trip.CarImage

class CarImageListTypeToken : TypeToken<List<CarImage?>?>()

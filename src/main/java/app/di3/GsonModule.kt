package app.di3

import app.common.DateParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import java.util.Date

class GsonModule {

    fun provideGson(): Gson {
        // A null JSON element yields the current time instead of null; otherwise DateParser reads
        // json.asString.
        return GsonBuilder()
            .registerTypeAdapter(Date::class.java,
                JsonDeserializer<Date> { json, type, context -> if (json != null) DateParser.parse(json.asString) else Date() })
            .setLenient()
            .create()
    }
}

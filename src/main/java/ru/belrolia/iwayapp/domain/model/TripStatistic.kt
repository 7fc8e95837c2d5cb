/*
 * TripStatistic holds a client's completed-trip counts, filled from JSON through the Gson field
 * names and passed between Android components as a Parcelable. Each nullable Long is written as a
 * presence flag followed by the value, and the date is written as a nullable string. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them. EMPTY marks missing
 * data with -1 and the string "null", which isNullOrEmpty treats as empty.
 */
package ru.belrolia.iwayapp.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Статистика поездок клиента
 *
 * @property clientId ID клиента
 * @property date Дата первой завершенной поездки (не путать с первой поездкой)
 * @property trips Кол-во завершенных поездок
 * @property cities Кол-во посещеных городов
 * @property countries Кол-во посещеных стран
 */
data class TripStatistic(
    @SerializedName("client_id")
    val clientId: Long?,
    @SerializedName("date_first_complete_trip")
    val date: String?,
    @SerializedName("count_completed_trips")
    val trips: Long?,
    @SerializedName("count_cities_completed_trips")
    val cities: Long?,
    @SerializedName("count_countries_completed_trips")
    val countries: Long?
): Parcelable {
    /**
     * A flag of 0 yields null and no Long is consumed, so the next field starts at the following
     * int.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    /**
     * Проверка на пустоту / отсутствие данных
     *
     * @return [Boolean] Возвращает TRUE если модель пустая
     */
    fun isNullOrEmpty() =
        this.clientId == null ||
        this.clientId == -1L ||
        this.date == null ||
        this.date == "null" ||
        this.date.isBlank() ||
        this.trips == null ||
        this.trips == -1L ||
        this.cities == null ||
        this.cities == -1L ||
        this.countries == null ||
        this.countries == -1L

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field writes only the 0 flag; reading a Long anyway would shift every later
        // field.
        if (clientId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(clientId)
        }
        // Parcel.writeString accepts null, so the date needs no separate flag.
        parcel.writeString(date)
        if (trips == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(trips)
        }
        if (cities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(cities)
        }
        if (countries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(countries)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * isNullOrEmpty returns true for EMPTY, since clientId is -1.
         */
        val EMPTY = TripStatistic(-1, "null", -1, -1, -1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<TripStatistic> {
            override fun createFromParcel(parcel: Parcel): TripStatistic {
                return TripStatistic(parcel)
            }

            override fun newArray(size: Int): Array<TripStatistic?> {
                return arrayOfNulls(size)
            }
        }
    }
}

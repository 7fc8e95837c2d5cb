/*
 * Carries a number, a terminal, date and time values and three after-click flags, and sends them
 * through an Android Parcel. writeToParcel and Creator.createFromParcel must keep the same field
 * order: two strings, two longs, then three ints, one for each flag.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import android.os.Parcel
import android.os.Parcelable

data class IwayDateFields(
        var number: String,
        var terminal: String,
        var dateField: Long,
        var timeField: Long,
        var numberAfterClick: Boolean,
        var dateAfterClick: Boolean,
        var timeAfterClick: Boolean
): Parcelable {
    companion object {
        /**
         * A placeholder with empty strings and -1 for both times, so isEmpty returns true for it.
         */
        val EMPTY = IwayDateFields("","",-1,-1,false, false,false)

        @JvmField
        val CREATOR: Parcelable.Creator<IwayDateFields> = Creator()
    }

    fun isEmpty(): Boolean {
        // Returns true if any single required field is missing, so a value with a number set but
        // timeField -1 still counts as empty; the flags are ignored.
        return number.isEmpty() || terminal.isEmpty() || dateField < 0 || timeField < 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(number)
            writeString(terminal)
            writeLong(dateField)
            writeLong(timeField)
            writeInt(if(numberAfterClick) 1 else 0)
            writeInt(if(dateAfterClick) 1 else 0)
            writeInt(if(timeAfterClick) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<IwayDateFields> {
        override fun createFromParcel(parcel: Parcel): IwayDateFields {
            val number = parcel.readString()
            val terminal = parcel.readString()
            val dateField = parcel.readLong()
            val timeField = parcel.readLong()
            val numAfter = parcel.readInt()
            val dateAfter = parcel.readInt()
            val timeAfter = parcel.readInt()
            // Any nonzero int read back becomes true, matching the 1 or 0 that writeToParcel
            // writes for each flag.
            return IwayDateFields(
                number!!,
                terminal!!,
                dateField,
                timeField,
                numAfter!=0,
                dateAfter!=0,
                timeAfter!=0
            )
        }

        override fun newArray(size: Int): Array<IwayDateFields?> {
            return arrayOfNulls(size)
        }
    }
}

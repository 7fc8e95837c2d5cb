/*
 * Holds one passenger's name, email and phone, plus UI flags for validity and for whether fields
 * were clicked, and passes it between Android components as a Parcel. Every field is mutable, so
 * callers update a Passenger in place. Identity through equals and hashCode uses only name, email
 * and phone, so two passengers that differ only in their flags compare equal and hash alike.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import android.os.Parcel
import android.os.Parcelable

import app.photo.files.AppUtils

class Passenger(
    var name: String = "",
    var email: String = "",
    var phone: String = "",
    var isViewer: Boolean = false,
    var isValidated: Boolean = false,
    var wasClicked: Boolean = false,
    var emailValid: Boolean = true,
    var emailWasClicked: Boolean = false,
    var nameValid: Boolean = true,
    var nameWasClicked: Boolean = false,
    var isSelf: Boolean = false
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(email)
        dest.writeString(phone)
        // Booleans go out as 1 or 0; createFromParcel turns any non-zero value back into true and
        // reads the eight flags in this same order.
        dest.writeInt(if (isViewer) 1 else 0)
        dest.writeInt(if (isValidated) 1 else 0)
        dest.writeInt(if (wasClicked) 1 else 0)
        dest.writeInt(if (emailValid) 1 else 0)
        dest.writeInt(if (emailWasClicked) 1 else 0)
        dest.writeInt(if (nameValid) 1 else 0)
        dest.writeInt(if (nameWasClicked) 1 else 0)
        dest.writeInt(if (isSelf) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isEmailValid() = AppUtils.isEmailValid(email)

    /**
     * A passenger is valid only with a non-blank name and an email that is non-blank and passes
     * AppUtils.isEmailValid; the stored emailValid and nameValid flags are not consulted.
     */
    fun isValid(): Boolean {
        if (name.isBlank()) return false
        if (email.isBlank()) return false
        if (!isEmailValid()) return false
        return true
    }

    fun isNameValid() = name.isNotBlank()

    fun isEmailBlank() = email.isBlank()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Passenger

        if (name != other.name) return false
        if (email != other.email) return false
        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + phone.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Passenger> = Creator()

    }

    class Creator : Parcelable.Creator<Passenger> {
        override fun createFromParcel(parcel: Parcel): Passenger {
            // The three readString()!! calls throw if they find a null string, which writeToParcel
            // does not write for these non-null fields.
            return Passenger(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Passenger?> {
            return arrayOfNulls(size)
        }
    }
}

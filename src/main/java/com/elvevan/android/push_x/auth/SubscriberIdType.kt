/*
 * Closed set of subscriber id kinds, each a singleton carrying the name it is known by, made
 * Parcelable so instances can be written to a Parcel. Each subtype writes a single int marker, and
 * its own CREATOR reads that marker back and returns the same singleton. The type therefore
 * travels by which CREATOR the reader uses, not by the written data. getByName maps a name back to
 * its singleton and sends anything unrecognised to UNKNOWN_USER_TYPE.
 */
package com.elvevan.android.push_x.auth

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

/**
 * name is the string getByName matches on, e.g. EMAIL.name is "Email"; the subtypes pass in the
 * private constants from the companion.
 */
sealed class SubscriberIdType(val name: String) : Parcelable {

    /**
     * Each object below repeats this same Parcelable pattern, and only the name and the Creator
     * type differ.
     */
    object COOKIE : SubscriberIdType(NAME_COOKIE) {

        /**
         * 0 reports no special contents such as file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value 1 is the same in every subtype and carries no type information; it only
            // gives createFromParcel one int to consume.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<COOKIE> = CookieCreator()

        class CookieCreator : Creator<COOKIE> {
            override fun createFromParcel(`in`: Parcel): COOKIE {
                // Returns the existing singleton rather than a new instance, so checks like ==
                // COOKIE still hold after a round trip; readInt only advances past the marker, and
                // its value is ignored.
                return COOKIE.apply {
                    `in`.readInt()
                }
            }

            // Arrays are filled with nulls, as Creator.newArray expects, not with the singleton.
            override fun newArray(size: Int): Array<COOKIE?> {
                return arrayOfNulls(size)
            }
        }
    }

    object EXT_USER : SubscriberIdType(NAME_EXT_USER) {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Reading must consume exactly this one int; writing more here without reading it in
            // ExtUserCreator would misalign later fields read from the same parcel.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<EXT_USER> = ExtUserCreator()

        class ExtUserCreator : Creator<EXT_USER> {
            override fun createFromParcel(`in`: Parcel): EXT_USER {
                return EXT_USER.apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<EXT_USER?> {
                return arrayOfNulls(size)
            }
        }
    }

    object PHONE_NUMBER : SubscriberIdType(NAME_PHONE_NUMBER) {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<PHONE_NUMBER> = PhoneNumberCreator()

        class PhoneNumberCreator : Creator<PHONE_NUMBER> {
            override fun createFromParcel(`in`: Parcel): PHONE_NUMBER {
                return PHONE_NUMBER.apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<PHONE_NUMBER?> {
                return arrayOfNulls(size)
            }
        }
    }

    object EMAIL : SubscriberIdType(NAME_EMAIL) {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<EMAIL> = EmailCreator()

        class EmailCreator : Creator<EMAIL> {
            override fun createFromParcel(`in`: Parcel): EMAIL {
                return EMAIL.apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<EMAIL?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The name is "FaceBookId" with a capital B, and getByName compares case-sensitively, so
     * "FacebookId" resolves to UNKNOWN_USER_TYPE.
     */
    object FACEBOOK : SubscriberIdType(NAME_FACEBOOK) {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<FACEBOOK> = FacebookCreator()

        class FacebookCreator : Creator<FACEBOOK> {
            override fun createFromParcel(`in`: Parcel): FACEBOOK {
                return FACEBOOK.apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<FACEBOOK?> {
                return arrayOfNulls(size)
            }
        }
    }

    object TELEGRAM : SubscriberIdType(NAME_TELEGRAM) {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<TELEGRAM> = TelegramCreator()

        class TelegramCreator : Creator<TELEGRAM> {
            override fun createFromParcel(`in`: Parcel): TELEGRAM {
                return TELEGRAM.apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<TELEGRAM?> {
                return arrayOfNulls(size)
            }
        }
    }

    object YANDEX : SubscriberIdType(NAME_YANDEX) {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<YANDEX> = YandexCreator()

        class YandexCreator : Creator<YANDEX> {
            override fun createFromParcel(`in`: Parcel): YANDEX {
                return YANDEX.apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<YANDEX?> {
                return arrayOfNulls(size)
            }
        }
    }

    object GOOGLE : SubscriberIdType(NAME_GOOGLE) {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<GOOGLE> = GoogleCreator()

        class GoogleCreator : Creator<GOOGLE> {
            override fun createFromParcel(`in`: Parcel): GOOGLE {
                return GOOGLE.apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<GOOGLE?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * UTM is declared before APPLE here but after it in the companion and getByName; the order has
     * no effect on lookup.
     */
    object UTM : SubscriberIdType(NAME_UTM) {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<UTM> = UtmCreator()

        class UtmCreator : Creator<UTM> {
            override fun createFromParcel(`in`: Parcel): UTM {
                return UTM.apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<UTM?> {
                return arrayOfNulls(size)
            }
        }
    }

    object APPLE : SubscriberIdType(NAME_APPLE) {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<APPLE> = AppleCreator()

        class AppleCreator : Creator<APPLE> {
            override fun createFromParcel(`in`: Parcel): APPLE {
                return APPLE.apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<APPLE?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Also the result of getByName on its own name, because that name has no explicit branch and
     * falls through to else.
     */
    object UNKNOWN_USER_TYPE : SubscriberIdType(NAME_UNKNOWN_USER_TYPE) {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<UNKNOWN_USER_TYPE> = UnknownUserTypeCreator()

        class UnknownUserTypeCreator : Creator<UNKNOWN_USER_TYPE> {
            override fun createFromParcel(`in`: Parcel): UNKNOWN_USER_TYPE {
                return UNKNOWN_USER_TYPE.apply {
                    `in`.readInt()
                }
            }

            override fun newArray(size: Int): Array<UNKNOWN_USER_TYPE?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * The wire strings live only in these constants, so changing one changes both what name
     * returns and what getByName accepts.
     */
    companion object {
        private const val NAME_COOKIE = "CookieId"
        private const val NAME_EXT_USER = "ExtUserId"
        private const val NAME_PHONE_NUMBER = "PhoneNumber"
        private const val NAME_EMAIL = "Email"
        private const val NAME_FACEBOOK = "FaceBookId"
        private const val NAME_TELEGRAM = "TelegramId"
        private const val NAME_YANDEX = "YandexId"
        private const val NAME_GOOGLE = "GoogleId"
        private const val NAME_APPLE = "AppleId"
        private const val NAME_UTM = "UTM"
        /**
         * Public, unlike the others, so code outside this class can refer to the fallback name.
         */
        const val NAME_UNKNOWN_USER_TYPE = "UnknownUserIdType"

        /**
         * Exact, case-sensitive match against the known names, with any other input going to
         * UNKNOWN_USER_TYPE, e.g. "Email" gives EMAIL while "email" gives UNKNOWN_USER_TYPE.
         */
        fun getByName(name: String): SubscriberIdType {
            return when (name) {
                NAME_COOKIE -> COOKIE
                NAME_EXT_USER -> EXT_USER
                NAME_PHONE_NUMBER -> PHONE_NUMBER
                NAME_EMAIL -> EMAIL
                NAME_FACEBOOK -> FACEBOOK
                NAME_TELEGRAM -> TELEGRAM
                NAME_YANDEX -> YANDEX
                NAME_GOOGLE -> GOOGLE
                NAME_APPLE -> APPLE
                NAME_UTM -> UTM
                else -> UNKNOWN_USER_TYPE
            }
        }

    }
}

/*
 * Declares an integer constant for each named required field, which Java code reaches through the
 * OrderRequestKt facade class.
 */
@file:JvmName("OrderRequestKt")

package ru.belrolia.iwayapp.domain.model.book.book.book

const val REQUIRED_FIELD = 0
/**
 * Unlike the other codes, which step by hundreds, these three additional codes run consecutively
 * from 100 to 102.
 */
const val REQUIRED_ADDITIONAL0 = 100
const val REQUIRED_ADDITIONAL1 = 101
const val REQUIRED_ADDITIONAL2 = 102
const val REQUIRED_OBSERVERS_PHONE = 500
const val REQUIRED_SELF_EMAIL = 400
const val REQUIRED_SELF_NAME = 300
const val REQUIRED_FROM_FLIGHT_NUMBER = 600
const val REQUIRED_FROM_TRAIN_NUMBER = 700
const val REQUIRED_INTERNAL_NUMBER = 800
const val REQUIRED_FROM_DATE_FIELD = 900
const val REQUIRED_TO_DATE_FIELD = 1000
const val REQUIRED_FROM_TIME_FIELD = 1100
const val REQUIRED_TO_TIME_FIELD = 1200
const val REQUIRED_PASSENGER = 1300
const val REQUIRED_TABLET = 1400

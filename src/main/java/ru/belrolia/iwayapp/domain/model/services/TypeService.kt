/*
 * Lists exactly two service kinds, Google and Huawei, and no other values.
 */
package ru.belrolia.iwayapp.domain.model.services

enum class TypeService {
    Google, Huawei,
}

/*
 * Wraps a list of PushRecordRequest entries in the single field statuses.
 */
package ru.belrolia.iwayapp.domain.model.push

data class Statuses(val statuses: List<PushRecordRequest>)

/*
 * A review question with Russian and English texts and a mutable chosen flag; text picks Russian
 * only when defaultLanguage returns "ru", and a missing text becomes empty.
 */
package ru.belrolia.iwayapp.domain.model.review

import app.photo.files.defaultLanguage
import uh.c_2

data class Question(
    val id: Long,
    @c_2("text_ru") val textRu: String?,
    @c_2("text_en") val textEn: String?,
    val assessment: Int?,
    val priority: Int?,
    val deleted: Boolean?,
    var isChosen: Boolean = false
  ) {

  val text
      get() = if (defaultLanguage("") == "ru") {
        textRu ?: ""
      } else {
        textEn ?: ""
      }

}

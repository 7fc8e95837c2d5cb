/*
 * Nullable main text, secondary text and MainTextMatchedSubstring list, each tagged with a
 * snake_case c_2 name.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import uh.c_2

data class StructuredFormatting(
    @c_2("main_text")
    val mainText: String?,
    @c_2("main_text_matched_substrings")
    val mainTextMatchedSubstrings: List<MainTextMatchedSubstring>?,
    @c_2("secondary_text")
    val secondaryText: String?
)

package app.common

import app.resources.DrawableIds

/**
 * Hands out the chat bubble background and matching avatar of each of the eight passenger
 * colours in turn, starting again after the eighth.
 */
class BubbleStyleProvider {
    private val styles = listOf(
        Pair(DrawableIds.chat_bubble_1_blue, DrawableIds.vector_client_1_blue),
        Pair(DrawableIds.chat_bubble_2_purple, DrawableIds.vector_client_2_purple),
        Pair(DrawableIds.chat_bubble_3_red, DrawableIds.vector_client_3_red),
        Pair(DrawableIds.chat_bubble_4_orange, DrawableIds.vector_client_4_orange),
        Pair(DrawableIds.chat_bubble_5_brown, DrawableIds.vector_client_5_brown),
        Pair(DrawableIds.chat_bubble_6_marine, DrawableIds.vector_client_6_marine),
        Pair(DrawableIds.chat_bubble_7_dark_blue, DrawableIds.vector_client_7_dark_blue),
        Pair(DrawableIds.chat_bubble_8_silver, DrawableIds.vector_client_8_silver)
    )
    private var next = 0

    fun nextStyle(): Pair<Int, Int> {
        val style = styles[next % styles.size]
        next++
        return style
    }
}

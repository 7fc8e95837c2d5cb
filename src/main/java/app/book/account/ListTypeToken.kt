package app.book.account

import com.google.gson.m_2
import com.google.gson.reflect.TypeToken

/**
 * Токен типа для разбора JSON через Gson.
 */
class ListTypeToken : TypeToken<m_2>()

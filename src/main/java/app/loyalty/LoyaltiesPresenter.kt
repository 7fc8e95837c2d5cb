package app.loyalty

import list.BaseViewModel
import ya.m_2

/**
 * Модель данных, необходимых для работы экрана с информацией о лояльности
 */
class LoyaltiesPresenter(
    private val mRouter: m_2
) : BaseViewModel() {

    /**
     * Действие: перейти назад
     */
    fun navigateBack() = mRouter.d()
}

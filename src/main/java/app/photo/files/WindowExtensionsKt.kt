package app.photo.files

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController

fun Window.setLightStatusBar(isLight: Boolean) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    // API 30+: Используем современный API
    val appearance = if (isLight) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    decorView.windowInsetsController?.setSystemBarsAppearance(
      appearance,
      WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    )
  } else {
    // API < 30: Старый способ через systemUiVisibility
    @Suppress("DEPRECATION")
    decorView.systemUiVisibility = if (isLight) {
      // Only the light-status-bar bit is cleared here; all other systemUiVisibility flags are
      // kept.
      decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    } else {
      decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
  }
}

/**
 * Проверяет, является ли статус бар светлым
 */
fun Window.isLightStatusBar(): Boolean {
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    // A missing insets controller counts as no flags set, so the result is false.
    val appearance = decorView.windowInsetsController?.systemBarsAppearance ?: 0
    (appearance and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0
  } else {
    @Suppress("DEPRECATION")
    (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
  }
}

/**
 * Проверяет, является ли navigation bar светлым
 */
fun Window.isLightNavigationBar(): Boolean {
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    // A missing insets controller counts as no flags set, so the result is false.
    val appearance = decorView.windowInsetsController?.systemBarsAppearance ?: 0
    (appearance and WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS) != 0
  } else {
    @Suppress("DEPRECATION")
    (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0
  }
}

/**
 * Возвращает текущий цвет navigation bar
 */
val Activity.navigationBarColor: Int
  get() = window.navigationBarColor


/**
 * Universal navigation bar color setter
 *
 * Handles contrast enforcement on API 29+, directly sets color on API 28-.
 *
 * @param enforceContrast on API 29+ true turns contrast enforcement off; on API 28- true makes the bar transparent
 * @param color navigation bar color (used only on API 28- when enforceContrast = false)
 */
fun Activity.setNavigationBarColorAdaptive(
  enforceContrast: Boolean,
  color: Int = Color.BLACK
) {
  // On API 29+ color is ignored. Below that, isNavigationBarContrastEnforced is unavailable, so
  // the colour is set directly.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    // API 29+: Use contrast enforcement API
    window.isNavigationBarContrastEnforced = !enforceContrast
  } else {
    // API 28-: Manually control color
    window.navigationBarColor = if (enforceContrast) Color.TRANSPARENT else color
  }
}

/*
 * The three states a switch can take: Hidden, Disabled or Enabled.
 */
package app.lanvovio

sealed class SwitchMode {
    object Hidden : SwitchMode()
    object Disabled : SwitchMode()
    object Enabled : SwitchMode()
}

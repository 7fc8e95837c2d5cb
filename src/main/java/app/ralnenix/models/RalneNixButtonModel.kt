/*
 * State for one button: an optional string id and argument, plus visibility, loading and enabled
 * flags.
 */
package app.ralnenix.models

data class RalneNixButtonModel(
    val stringId: Int? = null,
    val stringArg: String? = null,
    val isVisible: Boolean = true,
    val isLoading: Boolean = false,
    val isEnabled: Boolean = true,
    val isHideTextForLoading: Boolean = false
)

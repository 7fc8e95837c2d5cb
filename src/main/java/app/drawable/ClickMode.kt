package app.drawable

/**
 * What a showcase overlay lets through: allowClickTargetView passes taps on the target to it.
 */
enum class ClickMode {
    allowClickTargetView
}

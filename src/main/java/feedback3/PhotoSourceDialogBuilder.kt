/*
 * Fluent builder that collects the camera and storage callbacks, each defaulting to a no-op, and
 * hands them to a new PhotoSourceDialog in build().
 */
package feedback3

class PhotoSourceDialogBuilder {

    private var cameraAction: () -> Unit = this::defaultCameraAction
    private var storageAction: () -> Unit = this::defaultStorageAction

    private fun defaultCameraAction() = Unit
    private fun defaultStorageAction() = Unit

    /**
     * Each call creates a fresh dialog, so one builder can produce several sheets that share the
     * same callbacks.
     */
    fun build(): PhotoSourceDialog {
        val dialog = PhotoSourceDialog()
        dialog.setCameraAction(cameraAction)
        dialog.setStorageAction(storageAction)

        return dialog
    }

    fun withCameraAction(onCameraClick: () -> Unit): PhotoSourceDialogBuilder {
        cameraAction = onCameraClick

        return this
    }

    fun withStorageAction(onStorageClick: () -> Unit): PhotoSourceDialogBuilder {
        storageAction = onStorageClick

        return this
    }
}

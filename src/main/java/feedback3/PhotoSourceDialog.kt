/*
 * Bottom sheet that lets the user choose camera or storage as the photo source: each button runs
 * its stored callback and then closes the sheet. Callbacks start as no-ops until the setters
 * replace them. They live only in fields, so an instance recreated by the system starts again with
 * the no-ops.
 */
package feedback3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fn.BindingInflater
import fn.viewBinding
import ru.belrolia.iwayapp.databinding.DialogChoosePhotoSourceBinding

class PhotoSourceDialog : BottomSheetDialogFragment() {

    private var cameraAction: () -> Unit = this::defaultCameraAction
    private var storageAction: () -> Unit = this::defaultStorageAction

    private val binding by viewBinding(DialogChoosePhotoSourceBinding::class.java, BindingInflater.INFLATE)

    private fun defaultCameraAction() = Unit
    private fun defaultStorageAction() = Unit

    private fun onCameraClicked(view: View) {
        cameraAction()
        dismiss()
    }

    private fun onStorageClicked(view: View) {
        storageAction()
        dismiss()
    }

    fun setCameraAction(action: () -> Unit) {
        cameraAction = action
    }

    fun setStorageAction(action: () -> Unit) {
        storageAction = action
    }

    // region Android Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout comes from the binding delegate, so inflater and container are not used here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here, once the view returned by onCreateView exists.
        binding.cameraButton.setOnClickListener(this::onCameraClicked)
        binding.storageButton.setOnClickListener(this::onStorageClicked)
    }
    // endregion
}

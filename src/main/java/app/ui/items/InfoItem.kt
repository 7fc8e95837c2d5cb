/*
 * List item that hosts a Compose InfoView and passes it a top-padding state.
 */
package app.ui.items

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import com.xwray.groupie.viewbinding.BindableItem
import feedback.InfoView
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.ItemComposeBinding

class InfoItem(
    private val topPaddingState: MutableState<Int> = mutableIntStateOf(0),
) : BindableItem<ItemComposeBinding>() {

    override fun bind(viewBinding: ItemComposeBinding, position: Int) {
        with(viewBinding) {
            composeView.setContent {
                InfoView(topPaddingState)
            }
        }
    }

    override fun initializeViewBinding(view: View): ItemComposeBinding =
        ItemComposeBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_compose
}

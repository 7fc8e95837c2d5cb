/*
 * List row that shows the cost center title label followed by the given name, quoted according to
 * the language and colored jade, with the row's image made visible.
 */
package costcenter

import adapter.ViewBindingItem
import android.view.View
import app.photo.files.defaultLanguage
import app.photo.files.getColor
import app.photo.files.context
import app.span.SpannableBuilder
import app.span.Spans
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.ItemCostCenterBinding

class CostCenterTitleItem ( private val title: String) : ViewBindingItem<ItemCostCenterBinding>() {


    override fun getLayoutId(): Int = R.layout.item_cost_center

    override fun bindViewBinding(viewBinding: ItemCostCenterBinding, position: Int) {
        viewBinding.apply {
            image.visibility = View.VISIBLE

            // Title text followed by the cost center name in language-specific quotes
            val sb = SpannableBuilder()
            sb.append(context.getString(R.string.item_title_cost_center))
            // Russian gets guillemets and any other language single curly quotes; the language is
            // checked again for the closing quote.
            sb.append(if (defaultLanguage(String()) == "ru") " «" else " ‘" )
            // Qualified with the item, because inside apply the plain title refers to the
            // binding's TextView.
            sb.appendSpans(this@CostCenterTitleItem.title, Spans.foreground(getColor(context, R.color.jade))
            )
            sb.append(if (defaultLanguage(String()) == "ru") "»" else "’")
            title.text = sb
        }


    }

    override fun createViewBinding(view: View) = ItemCostCenterBinding.bind(view)
}

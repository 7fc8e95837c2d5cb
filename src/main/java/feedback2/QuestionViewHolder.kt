/*
 * Shows one question as a text row that toggles between a chosen style and a plain style. bind
 * stores the question and sets its text. Unless readOnly, bind also styles the row by isChosen and
 * reports that state to the current listener. A click flips isChosen, restyles the row and reports
 * the state again. The listener starts as a callback that does nothing and returns to one on
 * clear, so reports made while no real listener is set are dropped. bind must run before any
 * click, because the click handler reads the lateinit question.
 */
package feedback2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.photo.files.AppUtils
import app.resources.ColorRes
import app.resources.DrawableIds
import callback.DetailCallback
import ru.belrolia.iwayapp.databinding.ItemFeedbackEditQuestionBinding
import ru.belrolia.iwayapp.domain.model.review.Question

class QuestionViewHolder internal constructor(private val binding: ItemFeedbackEditQuestionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private lateinit var question: Question
    private var choiceListener: DetailCallback? = DetailCallback { question, checked ->
        ignoreChoiceChange(
            question,
            checked
        )
    }

    private fun ignoreChoiceChange(question: Question, checked: Boolean) {}

    fun clearChoiceListener() {
        choiceListener = DetailCallback { question, checked ->
            ignoreChoiceChange(
                question,
                checked
            )
        }
    }

    fun bind(question: Question, readOnly: Boolean) {
        this.question = question
        binding.textView.text = question.text
        val context = binding.textView.context
        // Read-only rows only lose clickability and focus. Their background and text colour are
        // not set here.
        if (readOnly) {
            binding.textView.isClickable = false
            binding.textView.isFocusable = false
        } else {
            binding.textView.isClickable = true
            binding.textView.isFocusable = true
            if (question.isChosen) {
                binding.textView.background =
                    AppUtils.getDrawable(context, DrawableIds.background_text_feedback_chosen)
                binding.textView.setTextColor(
                    AppUtils.getColor(context, ColorRes.price_green_008847)
                    )
                // The state is reported on bind as well, so the listener hears each bound
                // question's current choice and not only changes made by clicks.
                choiceListener?.invoke(question, true)
            } else {
                binding.textView.background =
                    AppUtils.getDrawable(context, DrawableIds.background_text_feedback)
                binding.textView.setTextColor(
                    AppUtils.getColor(context, ColorRes.item_black_637371)
                )
                choiceListener?.invoke(question, false)
            }
        }
    }

    fun setChoiceListener(listener: DetailCallback?, readOnly: Boolean) {
        // A read-only call keeps the current listener and installs no click handler on itemView.
        if (readOnly) return
        choiceListener = listener
        val context = binding.textView.context
        itemView.setOnClickListener { v -> onChoiceClicked(context, v) }
    }

    private fun onChoiceClicked(context: Context, v: View) {
        // This changes the same Question object the adapter keeps in its list, so the new choice
        // survives when the row is bound again.
        question.isChosen = !question.isChosen
        if (question.isChosen) {
            binding.textView.background =
                AppUtils.getDrawable(context, DrawableIds.background_text_feedback_chosen)
            binding.textView.setTextColor(
                AppUtils.getColor(context, ColorRes.price_green_008847)
            )
            choiceListener?.invoke(question, true)
        } else {
            binding.textView.background =
                AppUtils.getDrawable(context, DrawableIds.background_text_feedback)
            binding.textView.setTextColor(
                AppUtils.getColor(context, ColorRes.item_black_637371)
            )
            choiceListener?.invoke(question, false)
        }
    }
}

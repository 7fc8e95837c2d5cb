/*
 * Holds a private list of questions ordered by priority and binds each one into a
 * QuestionViewHolder. The layout is chosen by the editable flag at the moment a holder is created.
 * The choice listener is handed to a holder when its view attaches to the window and swapped for a
 * no-op when it detaches. submitQuestions replaces the whole list and the flag, then redraws every
 * row.
 */
package feedback2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.photo.files.inflateView
import app.resources.LayoutIds
import callback.DetailCallback
import ru.belrolia.iwayapp.databinding.ItemFeedbackEditQuestionBinding
import ru.belrolia.iwayapp.domain.model.review.Question
import comparators.ComparatorUtils

class FeedbackQuestionAdapter(
    private var editable: Boolean,
    private var choiceListener: DetailCallback? = null
    ) : RecyclerView.Adapter<QuestionViewHolder>() {
    /**
     * Filled only by submitQuestions, which copies the caller's entries into this list instead of
     * keeping the caller's list.
     */
    private val questions: MutableList<Question> = ArrayList()

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
            holder.bind(questions[position], editable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        return if (!editable) {
            QuestionViewHolder(ItemFeedbackEditQuestionBinding.bind(
                parent.inflateView(LayoutIds.item_feedback_edit_question)
            ))

        } else {
            QuestionViewHolder(ItemFeedbackEditQuestionBinding.bind(
                parent.inflateView(LayoutIds.item_feedback_question_bordered)
            ))
        }
    }

    override fun onViewAttachedToWindow(holder: QuestionViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.setChoiceListener(choiceListener, editable)
    }

    override fun onViewDetachedFromWindow(holder: QuestionViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.clearChoiceListener()
    }

    fun submitQuestions(questions: List<Question>, editable: Boolean) {
        this.editable = editable
        this.questions.clear()
        // Passing o2 before o1 reverses ComparatorUtils.compare's order, so with an ascending
        // compare, priorities 1, 3, 2 become 3, 2, 1.
        this.questions.addAll(questions.sortedWith { o1, o2 -> ComparatorUtils.compare(o2.priority, o1.priority) })
        // The full refresh rebinds every row with the new flag. Holders that already exist keep
        // the layout chosen when they were created.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return questions.size
    }
}

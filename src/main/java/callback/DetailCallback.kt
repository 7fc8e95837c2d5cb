package callback

import ru.belrolia.iwayapp.domain.model.review.Question

/** Told each choice on a feedback question row: the question and whether it is now chosen. */
fun interface DetailCallback {
    operator fun invoke(question: Question, checked: Boolean)
}

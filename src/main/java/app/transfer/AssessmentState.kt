/*
 * Describes assessment status as exactly one of three cases: rated, carrying the assessment and an
 * editable flag; not rated; or none. Each case overrides toString with a short label.
 */
package app.transfer

import ru.belrolia.iwayapp.domain.model.review.AssessmentEntity

sealed interface AssessmentState {

    data class RatedState(val assessment: AssessmentEntity, val isEditable: Boolean) : AssessmentState {
        override fun toString(): String = "Rated(assessment=$assessment, isEditable=$isEditable)"
    }

    data object NotRatedState : AssessmentState {
        override fun toString(): String = "NotRated"
    }

    data object NoneState : AssessmentState {
        override fun toString(): String = "None"
    }

}

package onboarding2

import androidx.fragment.app.Fragment
import ru.belrolia.iwayapp.R

/**
 * The onboarding pages in order: each is a background, an image and a text, shown by
 * OnboardingFragment.
 */
class OnboardingPages {
    private val pages = listOf(
        Triple(R.drawable.onboarding_background_1, R.drawable.onboarding_image_1, R.string.onboarding_text_1),
        Triple(R.drawable.onboarding_background_2, R.drawable.onboarding_image_2, R.string.onboarding_text_2),
        Triple(R.drawable.onboarding_background_3, R.drawable.onboarding_image_3, R.string.onboarding_text_3),
        Triple(R.drawable.onboarding_background_4, R.drawable.onboarding_image_4, R.string.onboarding_text_4),
    )

    fun getPage(index: Int): Fragment =
        pages[index].let { (background, image, text) -> OnboardingFragment.newInstance(background, image, text) }

    fun getPageCount(): Int = pages.size
}

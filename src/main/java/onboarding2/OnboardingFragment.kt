/*
 * Shows one onboarding page built from three resource ids: an image, a background image and a
 * text. newInstance writes the ids into the fragment arguments through ArgumentDelegate and the
 * reader and writer objects below, each keyed by its property name. onViewCreated reads the ids
 * back, loads both images with Glide into the bound views and sets the text. applyInsets then
 * places the text below the status bar inset and the image above the bottom inset.
 */
package onboarding2

import aa.j_2
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import extensions.ArgumentDelegate
import extensions.bottomInset
import extensions.dpToPx
import extensions.putAnyToBundle
import extensions.statusBarInset
import fn.e_2
import fn.o_2
import app.ui.base.BaseInsetsFragment
import kotlin.reflect.KProperty
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.FragmentOnboardingScreenBinding

internal class OnboardingFragment : BaseInsetsFragment(R.layout.fragment_onboarding_screen) {
    private val binding: FragmentOnboardingScreenBinding by o_2.e(this, FragmentOnboardingScreenBinding::class.java, e_2.BIND)

    /**
     * Kept in the arguments under the key "mBackgroundRes", the name of this property, which the
     * reader and writer objects below use as the key.
     */
    private var mBackgroundRes: Int by ArgumentDelegate(BackgroundResReader, BackgroundResWriter)

    private var mImageRes: Int by ArgumentDelegate(ImageResReader, ImageResWriter)

    private var mTextRes: Int by ArgumentDelegate(TextResReader, TextResWriter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Glide gets an Int resource id, not a URL; the same loading is repeated for the
            // background image below.
            Glide.with(requireContext())
                .load(mImageRes)
                .diskCacheStrategy(j_2.a)
                .into(imageOnboarding)

            Glide.with(requireContext())
                .load(mBackgroundRes)
                .diskCacheStrategy(j_2.a)
                .into(backgroundImage)

            // setText with an Int treats mTextRes as a string resource id, so a wrong id type
            // fails here and not in the reader.
            textOnboarding.setText(mTextRes)
        }
    }

    override fun applyInsets(view: View, insets: WindowInsets) {
        with(binding) {
            val textLayoutParams = textOnboarding.layoutParams as ConstraintLayout.LayoutParams
            // The margin adds a fixed gap to the status bar height; for example, an inset of 24
            // and a 64.dpToPx() of 168 give a topMargin of 192.
            textLayoutParams.topMargin = insets.statusBarInset + 64.dpToPx()
            // The params are assigned back so the view lays out again with the new margin;
            // mutating them alone would not request a layout.
            textOnboarding.layoutParams = textLayoutParams

            // Despite its name, buttonLayoutParams holds the image view's params, and the bottom
            // margin moves the image.
            val buttonLayoutParams = imageOnboarding.layoutParams as ConstraintLayout.LayoutParams
            // The same pattern at the bottom: an inset of 48 plus a 72.dpToPx() of 189 gives a
            // bottomMargin of 237.
            buttonLayoutParams.bottomMargin = insets.bottomInset + 72.dpToPx()
            imageOnboarding.layoutParams = buttonLayoutParams
        }
    }

    // Stores the value in the fragment arguments under the property's name.
    private object TextResWriter : (Fragment, KProperty<*>, Any) -> Unit {
        override fun invoke(thisRef: Fragment, property: KProperty<*>, value: Any) {
            // Before the first write a fragment has no arguments, so a Bundle is created first to
            // give the value somewhere to go.
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
        }
    }

    // Reads the value stored in the fragment arguments under the property's name.
    private object TextResReader : (Fragment, KProperty<*>) -> Int {
        override fun invoke(thisRef: Fragment, property: KProperty<*>): Int {
            val name = property.name
            val value: Any? = thisRef.arguments?.get(name)
            // The throw inside the message block means a non-Int value raises ClassCastException,
            // not IllegalArgumentException; a null value passes this check.
            require(value == null || value is Int) {
                throw ClassCastException("Property for $name has different class type")
            }

            // A missing key gives null, which passes the check above but then fails this cast, so
            // the fragment must be created through newInstance.
            return value as Int
        }
    }

    /**
     * Works exactly like TextResWriter, used here for mImageRes.
     */
    private object ImageResWriter : (Fragment, KProperty<*>, Any) -> Unit {
        override fun invoke(thisRef: Fragment, property: KProperty<*>, value: Any) {
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
        }
    }

    /**
     * Works exactly like TextResReader, used here for mImageRes.
     */
    private object ImageResReader : (Fragment, KProperty<*>) -> Int {
        override fun invoke(thisRef: Fragment, property: KProperty<*>): Int {
            val name = property.name
            val value: Any? = thisRef.arguments?.get(name)
            require(value == null || value is Int) {
                throw ClassCastException("Property for $name has different class type")
            }

            return value as Int
        }
    }

    /**
     * Works exactly like TextResWriter, used here for mBackgroundRes.
     */
    private object BackgroundResWriter : (Fragment, KProperty<*>, Any) -> Unit {
        override fun invoke(thisRef: Fragment, property: KProperty<*>, value: Any) {
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
        }
    }

    /**
     * Works exactly like TextResReader, used here for mBackgroundRes.
     */
    private object BackgroundResReader : (Fragment, KProperty<*>) -> Int {
        override fun invoke(thisRef: Fragment, property: KProperty<*>): Int {
            val name = property.name
            val value: Any? = thisRef.arguments?.get(name)
            require(value == null || value is Int) {
                throw ClassCastException("Property for $name has different class type")
            }

            return value as Int
        }
    }

    companion object {
        /**
         * Each assignment goes through a writer, so all three ids are in the arguments before the
         * fragment is shown; the keys differ, so the order of assignment does not matter.
         */
        fun newInstance(
            backgroundRes: Int,
            imageRes: Int,
            textRes: Int
        ): Fragment = OnboardingFragment().apply {
            mImageRes = imageRes
            mTextRes = textRes
            mBackgroundRes = backgroundRes
        }
    }
}

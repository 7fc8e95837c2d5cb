/*
 * Builds its only view in code instead of from a layout and has Glide load the image into it.
 */
package ru.belrolia.iwayapp.ui.modules.chat.activities

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/**
 * Shows one chat image full screen; the image address comes in the "image_load_url" extra.
 */
class PhotoViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this)
        imageView.setBackgroundColor(Color.BLACK)
        // Scales the image to fit entirely while keeping its aspect ratio; the black background
        // fills the rest.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        setContentView(imageView)
        Glide.with(this)
            .load(intent.getStringExtra("image_load_url"))
            .into(imageView)
    }
}

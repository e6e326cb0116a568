/*
 * Shows one image that Util.getImage returns as a Base64 string, decoding it to a bitmap that
 * Glide loads into the picture view, with a close button that finishes the activity.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.image

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.tortaro.barcelo.merchandise.databinding.ActivityImageViewBinding
import com.tortaro.barcelo.util.Util

class ImageViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityImageViewBinding
    private var imageBitmap: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initComponent must run before setupListeners and setContentView, because it creates
        // binding and both of them read it; calling them first would throw
        // UninitializedPropertyAccessException.
        initComponent()
        setupListeners()
        setContentView(binding.root)
    }

    private fun initComponent() {
        binding = ActivityImageViewBinding.inflate(layoutInflater)
        imageBitmap = Util.getImage(this)

        imageBitmap?.let {
            val bitmapData = Base64.decode(it, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
            Glide.with(this).load(bitmap).into(binding.zivPicture)
        }
    }

    private fun setupListeners() {
        binding.ivClose.setOnClickListener {
            finish()
        }
    }
}

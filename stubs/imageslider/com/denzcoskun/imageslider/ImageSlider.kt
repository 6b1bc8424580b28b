// Stand-in for the image-slider library (com.denzcoskun.imageslider): shows the slides one at a
// time in an ImageView, loaded with Glide, advancing every 3 s.
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.models.SlideModel

/**
 * Unlike the library, which swipes, draws indicators and takes its period from layout attributes,
 * this stub reads no such attribute, has no indicators and steps every 3 s.
 */
class ImageSlider(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val imageView = ImageView(context)
    private var images: List<SlideModel> = emptyList()
    private var index = 0

    private val advance = object : Runnable {
        override fun run() {
            if (images.size < 2) return
            index = (index + 1) % images.size
            show()
            postDelayed(this, DELAY_MS)
        }
    }

    init {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(imageView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    fun setImageList(list: List<SlideModel>) {
        removeCallbacks(advance)
        images = ArrayList(list)
        index = 0
        if (images.isEmpty()) {
            imageView.setImageDrawable(null)
            return
        }
        show()
        postDelayed(advance, DELAY_MS)
    }

    private fun show() {
        Glide.with(this).load(images[index].imageUrl).into(imageView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(advance)
        postDelayed(advance, DELAY_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(advance)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DELAY_MS = 3000L
    }
}

/*
 * startImagePagerActivity packs the URL list, start position and image size into an Intent.
 * onCreate reads back the URLs and position. A PagerAdapter builds one ImageView per page, loads
 * it through Glide and closes the screen when the image is tapped. Pages are added to and removed
 * from the container by the adapter. A page listener and one direct update after the start page
 * keep the "n/total" label current.
 */
package com.example.wyzx.shoppingmallfragment.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.example.wyzx.R
import java.io.Serializable

/**
 * Full-screen pager of images (URLs), opened at a given position; "n/total" shows which one.
 * A tap on an image closes it.
 */
class ImagePagerActivity : AppCompatActivity() {

    companion object {
        const val INTENT_IMGURLS = "imgurls"
        const val INTENT_POSITION = "position"
        const val INTENT_IMAGESIZE = "imagesize"

        @JvmStatic
        fun startImagePagerActivity(context: Context?, imgUrls: List<String>, position: Int, imageSize: ImageSize?) {
            val intent = Intent(context, ImagePagerActivity::class.java)
            // putStringArrayListExtra takes an ArrayList, so any List passed in is copied into
            // one.
            intent.putStringArrayListExtra(INTENT_IMGURLS, ArrayList(imgUrls))
            intent.putExtra(INTENT_POSITION, position)
            // ImageSize is Serializable, so it travels as a serializable extra; null is accepted.
            intent.putExtra(INTENT_IMAGESIZE, imageSize)
            // A null context fails here with a NullPointerException, after the Intent is built.
            context!!.startActivity(intent)
        }
    }

    /** Size of the view the image was tapped in. */
    class ImageSize(val width: Int, val height: Int) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_pager)
        // A missing extra gives an empty list, so the pager has zero pages.
        val urls: List<String> = intent.getStringArrayListExtra(INTENT_IMGURLS) ?: arrayListOf()
        val position = intent.getIntExtra(INTENT_POSITION, 0)
        val pager = findViewById<ViewPager>(R.id.vp_image_pager)
        val indicator = findViewById<TextView>(R.id.tv_image_indicator)

        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = urls.size

            // instantiateItem returns the view itself as its key, so identity comparison matches
            // page to view.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(this@ImagePagerActivity)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setOnClickListener { finish() }
                Glide.with(this@ImagePagerActivity).load(urls[position]).into(imageView)
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // Removes the same view that instantiateItem returned as the key.
                container.removeView(obj as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // position is zero-based, so the third page passes 3 and the total.
                indicator.text = getString(R.string.image_pager_indicator, position + 1, urls.size)
            }
        })
        pager.currentItem = position
        // This reads pager.currentItem, not position, because ViewPager clamps the item to the
        // page count. For example, position 7 with 3 URLs gives 3 and 3. Setting the text directly
        // keeps the label right even when no page-change callback fires for the start page.
        indicator.text = getString(R.string.image_pager_indicator, pager.currentItem + 1, urls.size)
    }
}

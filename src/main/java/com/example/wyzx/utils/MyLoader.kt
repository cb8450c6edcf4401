package com.example.wyzx.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.loader.ImageLoader

/**
 * Banner image loader: the path is an image URL, loaded through Glide with rounded corners.
 */
class MyLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        val requestOptions =
            RequestOptions.bitmapTransform(RoundedCorners(10)).override(900, 300)


        Glide.with(context!!).load(path as String?).apply(requestOptions).into(imageView!!)
    }
}

// Stand-in for Banner 1.4.x (com.youth.banner): the app's loader puts one image (the object
// given to Banner.setImages) into the ImageView that createImageView made for that slide.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}

// Stand-in for PictureSelector 2.x (com.wildma.pictureselector): selectPicture starts the
// library's PictureSelectActivity for the caller's request code; the caller's onActivityResult
// then finds a PictureBean in the extra PICTURE_RESULT.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {
    public static final String PICTURE_RESULT = "picture_result";

    private final Activity mActivity;
    private final int mRequestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.mActivity = activity;
        this.mRequestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /** Picks a picture; with cut, a 200 x 200 square cut from its middle is returned. */
    public void selectPicture(boolean cut) {
        Intent intent = new Intent(mActivity, PictureSelectActivity.class);
        intent.putExtra(PictureSelectActivity.ENABLE_CROP, cut);
        intent.putExtra(PictureSelectActivity.CROP_WIDTH, 200);
        intent.putExtra(PictureSelectActivity.CROP_HEIGHT, 200);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}

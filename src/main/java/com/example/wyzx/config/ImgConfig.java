/*
 * Gathers the request codes for camera, crop, gallery and permission results, along with static
 * fields that carry the permission state and the photo URIs and files between the steps of an
 * image flow.
 */
package com.example.wyzx.config;

import android.net.Uri;

import java.io.File;

public class ImgConfig {
    public static boolean hasPermission;
    //拍照请求码
    public final static int REQUEST_TAKE_PHOTO = 0;
    //剪裁后
    public final static int REQUEST_CROP = 1;
    //打开相册
    public final static int SCAN_OPEN_PHONE = 2;
    // 权限
    public final static int REQUEST_PERMISSION = 100;
    // 从相册选图片
    public static final int REQUEST_SMALL_IMAGE_CUTTING = 3;
    /**
     * The codes 0 to 4 and 100 are all distinct, so a result handler can tell each request apart.
     */
    public static final int REQUEST_IMAGE_GET = 4;

    public static final String PHONE_XIAOMI = "Xiaomi";
    public static boolean isLogo;


    //拍照后获取图片URI
    public static Uri imgUri;
    public static Uri mCutUri;
    public static File imgFile;
    public static Uri photoURI ;
}

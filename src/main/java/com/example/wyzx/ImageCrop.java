package com.example.wyzx;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.example.wyzx.config.ImgConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Crops a photo (camera or album) for result ImgConfig.REQUEST_CROP into a file whose file:// Uri
 * is ImgConfig.mCutUri, and uploads an image file.
 */
public class ImageCrop {
    private static final ExecutorService UPLOAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ImageCrop upload");
        t.setDaemon(true);
        return t;
    });
    private final Activity activity;

    public ImageCrop(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the system crop of uri. A camera photo comes as a FileProvider content Uri, which the
     * crop activity may only read with a grant.
     */
    public void cropPhoto(Uri uri, boolean fromCamera) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (fromCamera) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        ImgConfig.mCutUri = Uri.fromFile(cropFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImgConfig.mCutUri);
        activity.startActivityForResult(intent, ImgConfig.REQUEST_CROP);
    }

    /**
     * The Uri of the picked image; a file:// Uri (as some albums give) is turned into the media
     * store's content Uri of that file when it has one.
     */
    public Uri getPictureUri(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            try (Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?",
                    new String[]{uri.getPath()}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    long id = cursor.getLong(0);
                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                }
            }
        }
        return uri;
    }

    /**
     * 重新压缩: the picked image goes through the same crop, which scales it to the crop size.
     */
    public void reSizeImage(Uri uri) {
        cropPhoto(uri, false);
    }

    /**
     * Uploads file as the multipart part "heardImg" and returns the URL the server gives
     * (data.heardImg), "" when the upload fails. Waits for the answer.
     */
    public String upLoadImage(String url, File file) {
        try {
            return UPLOAD.submit(() -> upload(url, file)).get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e("ImageCrop", "upload failed", e);
            return "";
        }
    }

    private static String upload(String url, File file) {
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("heardImg", file.getName(),
                        RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        try (Response response = client.newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            if (json.getInt("code") > 0) {
                return json.getJSONObject("data").getString("heardImg");
            }
            Log.e("ImageCrop", "returned---" + json.optString("msg"));
        } catch (IOException | JSONException e) {
            Log.e("ImageCrop", "returned---" + e.getMessage());
        }
        return "";
    }

    private File cropFile() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        return new File(dir, "crop_" + stamp + ".jpg");
    }
}

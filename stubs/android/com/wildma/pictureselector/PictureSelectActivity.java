// Stand-in for PictureSelector 2.x (com.wildma.pictureselector.PictureSelectActivity): opens the
// system's image picker (ACTION_PICK); with cropping on, the picked image's middle square is cut
// and scaled to the crop size and saved as a JPEG in the app's cache; the result intent carries
// a PictureBean (path, Uri, cut) in PictureSelector.PICTURE_RESULT. A cancelled pick (or an
// image that can't be read) finishes with RESULT_CANCELED and no data.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectActivity extends Activity {
    public static final String ENABLE_CROP = "enable_crop";
    public static final String CROP_WIDTH = "crop_width";
    public static final String CROP_HEIGHT = "crop_height";
    private static final int PICK_IMAGE = 0x10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        PictureBean bean = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picked = data.getData();
            if (getIntent().getBooleanExtra(ENABLE_CROP, false)) {
                bean = crop(picked, getIntent().getIntExtra(CROP_WIDTH, 200),
                        getIntent().getIntExtra(CROP_HEIGHT, 200));
            } else {
                bean = new PictureBean(pathOf(picked), picked, false);
            }
        }
        if (bean != null) {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_RESULT, bean));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private PictureBean crop(Uri picked, int width, int height) {
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(picked)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (source == null) {
            return null;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        Bitmap cut = Bitmap.createScaledBitmap(square, width, height, true);
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return new PictureBean(file.getAbsolutePath(), Uri.fromFile(file), true);
    }

    /** The file path of a picked image: a file Uri's path, else the media store's DATA column. */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}

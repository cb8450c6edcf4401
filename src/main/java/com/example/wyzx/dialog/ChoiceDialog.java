/*
 * Shows a bottom action sheet with camera, album and cancel buttons, and starts the matching
 * activity for a result on the given Activity. The picture then comes back through that Activity's
 * onActivityResult under ImgConfig.REQUEST_IMAGE_GET or REQUEST_TAKE_PHOTO. For the camera path it
 * first creates the target file and its Uri and stores both in ImgConfig's static fields, where
 * the result handler can read them, since the camera writes to that Uri and returns no image data.
 * Both actions only close the sheet unless ImgConfig.hasPermission is already true.
 */
package com.example.wyzx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.example.wyzx.R;
import com.example.wyzx.config.ImgConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChoiceDialog {

    private Activity activity;
    private String type;


    public ChoiceDialog(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }


    public void choiceImage() {

        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_choice_image, null);
        //初始化控件
        Button takePhoto = view.findViewById(R.id.bt_take_photo);
        Button pickPhoto = view.findViewById(R.id.bt_choice_photo_album);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        //将布局设置给dialog
        dialog.setContentView(view);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();    //控制对话框的宽高
        // Full width and content height, together with BOTTOM gravity, make the window sit as a
        // strip along the screen's bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();

        //从相册中选择
        pickPhoto.setOnClickListener(v -> {
            if (ImgConfig.hasPermission) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, ImgConfig.REQUEST_IMAGE_GET);
            }
            // Dismissal is unconditional, so a tap without permission just closes the sheet.
            dialog.dismiss();
        });
        //拍照
        takePhoto.setOnClickListener(v -> {
            if (ImgConfig.hasPermission) {
                takePhoto();
            }
            dialog.dismiss();
        });
        //取消
        btnCancel.setOnClickListener(v -> dialog.dismiss());
    }


    private void takePhoto() {
        // Fourteen digits from year down to second, so two captures within one second produce the
        // same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        // The folder sits at the root of shared external storage and is created with any missing
        // parents on first use.
        String imgSaveFolderUrl = Environment.getExternalStorageDirectory() + "/take_photo";
        File imgSaveFolder = new File(imgSaveFolderUrl);
        if (!imgSaveFolder.exists()) {
            imgSaveFolder.mkdirs();
        }
        ImgConfig.imgFile = new File(imgSaveFolder, "photo_" + timeStamp + ".jpeg");
        ImgConfig.imgUri = getUriForFile(activity, ImgConfig.imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //设置Intent的FLAG
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        //将Uri传递给Intent
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImgConfig.imgUri);
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, ImgConfig.REQUEST_TAKE_PHOTO);
    }


    private static Uri getUriForFile(Context context, File file) {

        // A null context or file fails fast with NullPointerException before any Uri is built.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri imgUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.wyzx.FileProvider", file);
        } else {
            imgUri = Uri.fromFile(file);
        }
        return imgUri;
    }
}

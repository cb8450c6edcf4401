/*
 * Drives a two-row share dialog: row 0 sends a link to a WeChat friend, and row 1 posts it to
 * Moments. Each tap checks that the WeChat package is installed and that the share helper reports
 * support, then shares a URL built from tid and ParamsConfig.userId, passing scene 0 or 1. The
 * dialog is cancelled after every tap, whether or not sharing happened. Two helpers can also
 * render a View into a Bitmap and save that bitmap as a JPEG under DCIM, registering it with the
 * media store and the media scanner.
 */
package com.example.wyzx.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wyzx.R;
import com.example.wyzx.WeChatShareUtil;
import com.example.wyzx.config.ParamsConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ItemShareAdapter extends RecyclerView.Adapter<ItemShareAdapter.ViewHolder> {

    /**
     * share_text and share_icon are parallel arrays; index 0 is friend and 1 is Moments, and
     * getItemCount uses their length.
     */
    private String[] share_text = {"微信好友","朋友圈"};
    private int[] share_icon = {R.mipmap.share_friends,R.mipmap.share_moments};
    private Context context;
    private View vi;
    private Dialog dialog;
    private IWXAPI api;
    /**
     * Holds the return value of the most recent shareText call.
     */
    boolean result = true ;
    private WeChatShareUtil weChatShareUtil;
    private String tid;
    public  ItemShareAdapter(Context context, View view, Dialog dialog,String tid) {
        this.context =context;
        this.tid=tid;
        vi = view;
        this.dialog = dialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The share helper is fetched when holders are created, so it exists before any row is
        // bound and clicked.
        weChatShareUtil = WeChatShareUtil.getInstance(context);
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_share,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemImg.setImageResource(share_icon[position]);
        holder.itemTxt.setText(share_text[position]);

        holder.item.setOnClickListener(v -> {
                // The scene argument matches the row: 0 for a friend chat and 1 for Moments.
                if (position == 0){ //微信好友
                    if (isWeixinAvilible(context)){
                        if (weChatShareUtil.isSupportWX()) {
                            result = weChatShareUtil.shareText("http://share.example/h5/#/pages/housekeeper/sharesuccess?caseId="+tid+"&userId="+ ParamsConfig.userId,0);
                            Log.e("msg",result+"");
                        } else {
                            Toast.makeText(context, "手机上微信版本不支持分享给朋友", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(context, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
                    }
                    dialog.cancel();
                }else if (position == 1) { //朋友圈
                    if (isWeixinAvilible(context)){
                        if (weChatShareUtil.isSupportWX()) {
                            result = weChatShareUtil.shareText("http://share.example/h5/#/pages/housekeeper/sharesuccess?caseId="+tid+"&userId="+ ParamsConfig.userId,1);
                        } else {
                            Toast.makeText(context, "手机上微信版本不支持分享给朋友圈", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(context, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
                    }
                    dialog.cancel();
                }
            });
    }
    //判断是否安装微信
    public static boolean isWeixinAvilible(Context context) { // 判断微信是否安装
        // Checks for WeChat by scanning every installed package name for "com.tencent.mm", logging
        // each name along the way; it returns false if the list is null or has no match.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                Log.e("package", pn);
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
//    生成图片
    public Bitmap SaveBitmapFromView(View v) {
        // Uses the view's current laid-out size; Bitmap.createBitmap throws
        // IllegalArgumentException if either size is 0, as it is before layout.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.draw(c);
        Matrix matrix = new Matrix();
        // A 1:1 scale leaves the size unchanged, so the result is a same-size copy of the drawn
        // bitmap.
        matrix.postScale(1f, 1f);

        // 得到新的图片
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                bmp.getHeight(), matrix, true);
    }
//保存图片
    public void saveBitmap(Bitmap bm) {
        // The name has seconds precision, so two saves within the same second land on the same
        // file, and the earlier one is deleted first.
        SimpleDateFormat sDateFormat    =   new    SimpleDateFormat("yyyyMMddHHmmss");
        String   date    =    sDateFormat.format(new    Date());
        String    picName = date + ".JPEG";
        String path ;
        //获取手机品牌
        String brand =Build.BRAND;

        //如果为小米手机
        if (brand.equals("Xiaomi")) {
            // Xiaomi devices save into DCIM/Camera; all other brands save into DCIM itself.
            path = Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/"+picName;
        }else {
            path = Environment.getExternalStorageDirectory().getPath()+"/DCIM/"+picName;
        }
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // Quality 100 is the highest JPEG setting. Only on success is the stream closed, the
            // file added to the media store, and a success toast shown.
            if (bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        f.getAbsolutePath(), picName, null);
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }else {
                Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs whether the save succeeded or failed, so the dialog closes in both cases.
        dialog.cancel();

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

    }
    @Override
    public int getItemCount() {
        return share_text.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout item;
        public ImageView itemImg;
        public TextView itemTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item_dialog_share);
            itemImg = itemView.findViewById(R.id.iv_share_img);
            itemTxt = itemView.findViewById(R.id.tv_dialog_share);
        }
    }
}

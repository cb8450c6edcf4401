/*
 * Lists chosen image paths in a RecyclerView, with an add tile always placed after them. Each
 * image row is loaded through Glide and has a delete button. The add tile disappears once the list
 * holds count entries; below that limit, a tap stores the upload kind in ParamsConfig.uplod and
 * opens the image-choice dialog. The list is used in place, not copied, so adding and removing
 * edit the caller's list. Binding the add tile stores its layout in imgCamera, which removeData
 * later makes visible again.
 */
package com.example.wyzx.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.wyzx.R;
import com.example.wyzx.config.ImgConfig;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.dialog.ChoiceDialog;
import com.example.wyzx.utils.ToastHintUtils;

import java.util.ArrayList;

public class ImageUpLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Largest number of images allowed before the add tile is hidden.
     */
    private int count =0;
    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 2;

    private LayoutInflater inflater;
    private Activity context;
    public ArrayList<String> mList;
    private Class<?> activity;
    private LinearLayout imgCamera;
    public ImageUpLoadAdapter(Activity context, ArrayList<String> mList, int count) {
        this.context=context;
        this.mList=mList;
        this.count=count;
    }

    //为RecyclerView加载Item样式
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The padding goes on the parent RecyclerView and is applied again for each new holder.
        parent.setPadding(20,0,20,0);
        inflater=LayoutInflater.from(context);
        switch (viewType){
            case ITEM_TYPE_ONE:
                holder = new MyHolder(inflater.inflate(R.layout.item_upload_img_not_null, parent, false));
                break;
            case ITEM_TYPE_TWO:
                holder = new MyTWOHolder(inflater.inflate(R.layout.item_upload_img, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            bindItemMyHolder((MyHolder) holder, position);
        }else if (holder instanceof MyTWOHolder){
            bindItemTWOMyHolder((MyTWOHolder) holder, position);
        }
    }
    //适配TWOitem数据
    private void bindItemTWOMyHolder(MyTWOHolder twoHolder, int position) {
        imgCamera = twoHolder.llUpload;
        if (listSize() >= count) {
            imgCamera.setVisibility(View.GONE);
            ToastHintUtils.showLongToast(context, "最多能上传" + count + "张图片");
        }
        imgCamera.setOnClickListener(view -> {
            // The upload kind depends only on the limit: 25 gives design drawings, and every other
            // value gives effect pictures.
            if (count== 25){
                ParamsConfig.uplod ="design_drawing";
            }else {
                ParamsConfig.uplod ="effect_picture";
            }
            ChoiceDialog choiceDialog= new ChoiceDialog(context, "1") ;
            choiceDialog.choiceImage(); //打开选择图片对话框

        });
    }

    //适配ITEMdata
    private void bindItemMyHolder(MyHolder holder, final int position) {
        String path = mList.get(position);
        Glide.with(context)
                .asBitmap()
                .load(path)
                .centerCrop()
                .dontAnimate()
                .into(holder.imageview);

        /**
         * 设置删除按钮的点击事件
         */
        holder.btnDelete.setOnClickListener(v ->  removeData(position));
    }


    @Override
    public int getItemViewType(int position) {
        // The final index is reserved for the add tile, so with 2 paths, positions 0 and 1 are
        // images and 2 is the tile.
        if ((position+1) == getItemCount()){
            return ITEM_TYPE_TWO;
        }
        return ITEM_TYPE_ONE;
    }

    @Override
    public int getItemCount() {
        // The add tile adds one to the count, so an empty list still shows the tile.
        return mList.size() + 1;
    }


    //自定义RecyclerView布局加载
    static class MyHolder extends RecyclerView.ViewHolder {
        private final ImageView imageview;
        private final ImageView btnDelete;
        public MyHolder(View view) {
            super(view);
            imageview= (ImageView) view.findViewById(R.id.iv_img);
            btnDelete= (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

    static class MyTWOHolder extends RecyclerView.ViewHolder{
        private final LinearLayout llUpload;

        public MyTWOHolder(View view) {
            super(view);
            llUpload= (LinearLayout) view.findViewById(R.id.ll_upload_pc);
        }
    }



    public void addMoreItem(ArrayList<String> mList) {
        // Adds to the held list itself, then triggers a full redraw.
        this.mList.addAll(mList);

        notifyDataSetChanged();
    }

    //获取Size
    public int listSize(){
        return mList.size();
    }
    //删除数据
    public int removeData(int position){
        // imgCamera must already be set by a bound add tile. The return value is the new last
        // image index: 4 paths minus one leaves 3, giving 2, and an emptied list gives -1.
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        imgCamera.setVisibility(View.VISIBLE);
        return this.listSize()-1;
    }

    private void checkPermissions() {
        // On Android 6.0 and later, the flag is set only if storage and camera are both granted;
        // otherwise both are requested with ImgConfig.REQUEST_PERMISSION. Earlier versions set the
        // flag without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                ImgConfig.hasPermission = true;
            } else {
                context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, ImgConfig.REQUEST_PERMISSION);
            }
        } else {
            ImgConfig.hasPermission = true;
        }
    }
}

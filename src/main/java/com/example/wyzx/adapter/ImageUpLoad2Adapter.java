/*
 * Shows picked image paths in a RecyclerView, followed by one trailing add tile. Image rows load
 * their path with Glide and carry a delete button. The add tile hides itself once the list reaches
 * count; otherwise a tap records the upload kind in ParamsConfig.uplod and opens the image-choice
 * dialog. The adapter edits the list it was given, so addMoreItem and removeData also change the
 * caller's list. The add tile's layout is kept in imgCamera when it is bound, and removeData uses
 * it to show the tile again.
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

public class ImageUpLoad2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Upper limit on images; the add tile hides once mList.size() reaches it.
     */
    private int count =0;
    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 2;

    private LayoutInflater inflater;
    private Activity context;
    public ArrayList<String> mList;
    private Class<?> activity;
    private LinearLayout imgCamera;
    public  ImageUpLoad2Adapter(Activity context) {
        this.context = context;
    }

    public ImageUpLoad2Adapter(Activity context, ArrayList<String> mList, int count) {
        this.context=context;
        this.mList=mList;
        this.count=count;
    }
    public  ImageUpLoad2Adapter(Class<?> activity, Activity context, ArrayList<String> mList, int count) {
        this.context=context;
        this.activity = activity;
        this.mList=mList;
        this.count=count;
    }

    //为RecyclerView加载Item样式
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Puts 20-pixel left and right padding on the RecyclerView itself, every time a holder is
        // created.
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
            // A limit of 25 marks the upload as design drawings, and any other limit as effect
            // pictures; the global value is set before the dialog opens.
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
        // The last position is always the add tile: 3 paths give 4 items, with positions 0 to 2 as
        // images and 3 as the tile.
        if ((position+1) == getItemCount()){
            return ITEM_TYPE_TWO;
        }
        return ITEM_TYPE_ONE;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile, so an empty list still shows one item.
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
        // Appends into the list object the adapter already holds, then redraws every row.
        this.mList.addAll(mList);

        notifyDataSetChanged();
    }

    //获取Size
    public int listSize(){
        return mList.size();
    }
    //删除数据
    public int removeData(int position){
        // Needs the add tile to have been bound, because imgCamera is used after the removal.
        // Returns the index of the last remaining image: with 3 paths, removing one leaves 2 and
        // returns 1, and removing the only image returns -1.
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        imgCamera.setVisibility(View.VISIBLE);
        return this.listSize()-1;
    }

    private void checkPermissions() {
        // From Android 6.0 on, storage and camera are runtime permissions. If either one is
        // missing, both are requested under ImgConfig.REQUEST_PERMISSION and hasPermission is left
        // as it is. Older versions grant them at install, so the flag is set directly.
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

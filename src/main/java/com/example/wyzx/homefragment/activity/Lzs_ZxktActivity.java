/*
 * Shows a searchable list of items fetched with a JSON POST to Api.sClassroomDecoration and laid
 * out in a two-column staggered grid, where tapping an item opens ZhiboActivity with that item's
 * id. onCreate binds the views, hooks up the refresh layout and starts the first load. Typing in
 * the search box only stores the text in sTitle. The query button, pull-to-refresh and load-more
 * all rerun sClassroomDecoration, which reads sTitle and rebuilds the adapter from each successful
 * answer. All loads share one Volley queue, which onDestroy cancels and stops.
 */
package com.example.wyzx.homefragment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.wyzx.R;
import com.example.wyzx.config.Api;
import com.example.wyzx.dialog.HintDialog;
import com.example.wyzx.dialog.LoadingDialog;
import com.example.wyzx.homefragment.model.Lzs_ZxktBean;
import com.example.wyzx.shoppingmallfragment.activity.ZhiboActivity;
import com.example.wyzx.utils.JjccUtils;
import com.example.wyzx.utils.NullTranslator;
import com.example.wyzx.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fields below are filled in by ButterKnife.bind in onCreate, so none of them may be used
 * before that call.
 */
public class Lzs_ZxktActivity extends AppCompatActivity {

    private static final String TAG = Lzs_ZxktActivity.class.getSimpleName();
    @BindView(R.id.iv_lzs_zxkt_back)
    ImageView ivLzsZxktBack;
    @BindView(R.id.ll_lzs_zxkt_query)
    LinearLayout llLzsZxktQuery;
    @BindView(R.id.rv_lzs_zxkt)
    RecyclerView rvLzsZxkt;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    @BindView(R.id.tv_lzs_zxkt_tj)
    TextView tvLzsZxktTj;
    @BindView(R.id.tv_lzs_zxkt_zx)
    TextView tvLzsZxktZx;
    @BindView(R.id.et_lzs_zxkt_query)
    EditText etLzsZxktQuery;
    @BindView(R.id.tv_lzs_zxkt_query)
    TextView tvLzsZxktQuery;

    /**
     * Replaced by a new instance on every successful response, never updated in place.
     */
    private RecycleAdapterDome recycleAdapterDome;
    private RequestQueue requestQueue;
    /**
     * Holds the current search box text, and an empty value means the request is sent with no
     * "title" key at all.
     */
    private String sTitle = "";
    /**
     * Stays null until dialogin runs, and hideDialogin checks it before dismissing.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists only from API 23, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this);
        }
        setContentView(R.layout.activity_lzs__zxkt);
        ButterKnife.bind(this);
        // This runs after ButterKnife.bind because it uses srlControl, and the following call
        // starts the first load at once.
        smartRefresh();
        sClassroomDecoration();
        etLzsZxktQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only records the text and toggles the query button, which shows for a
                // non-empty box and is removed from layout when the box is empty, and no request
                // is sent until that button is tapped.
                sTitle = s.toString();
                if (s.length() > 0) {
                    tvLzsZxktQuery.setVisibility(View.VISIBLE);
                } else {
                    tvLzsZxktQuery.setVisibility(View.GONE);
                }

            }
        });
    }

    @OnClick({R.id.iv_lzs_zxkt_back, R.id.tv_lzs_zxkt_query, R.id.ll_lzs_zxkt_query, R.id.tv_lzs_zxkt_tj, R.id.tv_lzs_zxkt_zx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lzs_zxkt_back:
                finish();
                break;
            case R.id.tv_lzs_zxkt_tj:
                // Only swaps the two label colours, so the list is not reloaded and the request
                // does not change.
                tvLzsZxktTj.setTextColor(tvLzsZxktTj.getResources().getColor(R.color.green_047575));
                tvLzsZxktZx.setTextColor(tvLzsZxktTj.getResources().getColor(R.color.black));
                break;
            case R.id.tv_lzs_zxkt_zx:
                tvLzsZxktTj.setTextColor(tvLzsZxktTj.getResources().getColor(R.color.black));
                tvLzsZxktZx.setTextColor(tvLzsZxktTj.getResources().getColor(R.color.green_047575));
                break;
            case R.id.tv_lzs_zxkt_query:
                sClassroomDecoration();
                break;
        }
    }

    //加载
    public void smartRefresh() {
        //下拉刷新
        srlControl.setOnRefreshListener(refreshLayout -> {
            // The refresh spinner is stopped in onResponse, once the reload answers.
            srlControl.setEnableRefresh(true);
            sClassroomDecoration();
        });
        //上拉加载
        srlControl.setOnLoadmoreListener(refreshLayout -> {
            // Sends the same request as a refresh, with the same title and no paging value, so the
            // list is replaced rather than extended, and finishLoadmore runs right away without
            // waiting for the answer.
            srlControl.setEnableLoadmore(true);
            sClassroomDecoration();
            srlControl.finishLoadmore();
        });
    }


    private void sClassroomDecoration() {
        String url = Api.sClassroomDecoration;
        // One queue serves every load of this screen; onDestroy cancels its requests and stops it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        Map<String, String> map = new HashMap<String, String>();
        // For example, sTitle "math" gives the body {"title":"math"}, and an empty sTitle gives
        // {}.
        if (!sTitle.equals("")) {
            map.put("title", sTitle);
        }
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Stops the spinner and closes any loading dialog before the body is parsed, so
                // both close whichever way the code check goes.
                srlControl.finishRefresh();
                hideDialogin();
                Lzs_ZxktBean bean = new Gson().fromJson(response.toString(), Lzs_ZxktBean.class);
                // A code above zero is treated as success, and any other code shows the server's
                // msg in a type-2 hint and leaves the old list on screen.
                if (bean.getCode() > 0) {
                    List<Lzs_ZxktBean.DataBean> data = bean.getData();
                    // A fresh adapter and layout manager are set on each success, so the grid
                    // starts again from the top.
                    recycleAdapterDome = new RecycleAdapterDome(Lzs_ZxktActivity.this, data);
                    recycleAdapterDome.setHasStableIds(true);
                    // Two columns stacked vertically, with each item's height set separately in
                    // onBindViewHolder.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    rvLzsZxkt.setLayoutManager(staggeredGridLayoutManager);
                    rvLzsZxkt.setAdapter(recycleAdapterDome);
                } else {
                    Hint(bean.getMsg(), 2);
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path closes the loading dialog and turns the Volley error into a hint.
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(request);
    }

    /**
     * Binds the list of beans to grid cells, sizes each cover image to its bitmap's proportions,
     * and opens the player screen on tap.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private Context context;
        private List<Lzs_ZxktBean.DataBean> dataBeans;
        /**
         * Keeps only the view inflated most recently, and each holder keeps its own views.
         */
        private View itemView;

        public RecycleAdapterDome(Context context, List<Lzs_ZxktBean.DataBean> data) {
            this.context = context;
            this.dataBeans = data;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            itemView = LayoutInflater.from(context).inflate(R.layout.lzs_zxtk_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The screen width is read on every bind to work out the column width used for sizing
            // the image.
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            int screenwidth = wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = holder.iv_lzs_zxtk_item_video_img.getLayoutParams();
            // The memory cache is skipped, so every bind decodes the bitmap again, and the grey
            // image shows while loading and on failure.
            Glide.with(Lzs_ZxktActivity.this).asBitmap().load(dataBeans.get(position).getVideo_img())
                    .placeholder(R.mipmap.png_gray_solid).error(R.mipmap.png_gray_solid).skipMemoryCache(true)
                    .into(new BitmapImageViewTarget(holder.iv_lzs_zxtk_item_video_img) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            holder.iv_lzs_zxtk_item_video_img.setImageBitmap(bitmap);
                            //比例转换
                            double height = bitmap.getHeight();
                            double width = bitmap.getWidth();
                            double p = JjccUtils.div(height, width);
                            // screenwidth / 2 runs in int arithmetic before the subtraction, so a
                            // 1080 px screen gives 540 - 19 = 521.
                            double ImgWidth = screenwidth / 2 - 19;
                            // JjccUtils.div and mul combine the bitmap's height and width with
                            // ImgWidth, and intValue below truncates the result to whole pixels,
                            // so for example 390.75 becomes 390.
                            double h = JjccUtils.mul(ImgWidth, p);
                            layoutParams.height = new Double(h).intValue();
                            holder.iv_lzs_zxtk_item_video_img.setLayoutParams(layoutParams);
                        }
                    });
            holder.tv_lzs_zxtk_item_play_cont.setText(dataBeans.get(position).getPlay_cont());
            holder.tv_lzs_zxtk_item_comment_num.setText(dataBeans.get(position).getComment_num());
            holder.tv_lzs_zxtk_item_video_time.setText(dataBeans.get(position).getVideo_time());
            holder.tv_lzs_zxtk_item_title.setText(dataBeans.get(position).getTitle());
            // The listener captures the position at bind time and passes that item's id to
            // ZhiboActivity as the "id" extra.
            holder.ll_lzs_zxtk_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Lzs_ZxktActivity.this, ZhiboActivity.class);
                    intent.putExtra("id", dataBeans.get(position).getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Giving every position its own view type stops RecyclerView from reusing a holder for
            // a different position, so each row is inflated on its own.
            return position;
        }

        /**
         * Looks up the row's child views once, when the row is inflated, so binding does not
         * search for them again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private ImageView iv_lzs_zxtk_item_video_img;
            private TextView tv_lzs_zxtk_item_play_cont;
            private TextView tv_lzs_zxtk_item_comment_num;
            private TextView tv_lzs_zxtk_item_video_time;
            private TextView tv_lzs_zxtk_item_title;
            private LinearLayout ll_lzs_zxtk_item;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ll_lzs_zxtk_item = itemView.findViewById(R.id.ll_lzs_zxtk_item);
                iv_lzs_zxtk_item_video_img = itemView.findViewById(R.id.iv_lzs_zxtk_item_video_img);
                tv_lzs_zxtk_item_play_cont = itemView.findViewById(R.id.tv_lzs_zxtk_item_play_cont);
                tv_lzs_zxtk_item_comment_num = itemView.findViewById(R.id.tv_lzs_zxtk_item_comment_num);
                tv_lzs_zxtk_item_video_time = itemView.findViewById(R.id.tv_lzs_zxtk_item_video_time);
                tv_lzs_zxtk_item_title = itemView.findViewById(R.id.tv_lzs_zxtk_item_title);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A cancelled request delivers neither its answer nor its error to the closed screen.
        requestQueue.cancelAll(request -> true);
        // Stopping the queue also ends its worker threads, so later calls to sClassroomDecoration
        // would have no running queue.
        requestQueue.stop();
        super.onDestroy();
    }

    private void dialogin(String msg) {
        // Builds a new dialog on each call and overwrites the reference, so hideDialogin can only
        // dismiss the latest one.
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg,3);// 创建自定义样式dialog
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Dismisses only when NullTranslator.isNullEmpty reports the dialog as present, which
        // covers the case where no dialog was ever shown.
        if(!NullTranslator.isNullEmpty(loadingDialog)){
            loadingDialog.dismiss();
        }
    }

    /**
     * 弹窗提示
     */
    protected void Hint(String string, int type) {
        // The type is passed to HintDialog unchanged, and every caller here passes 2.
        new HintDialog(this, R.style.dialog, string, type, true).show();
    }

    /**
     * Maps the Volley error class to a fixed message and shows it as a type-2 hint. Volley's
     * NoConnectionError is a subclass of NetworkError, so it gets the network message, and any
     * unmatched type shows its toString.
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        String message = null;

        if (error != null) {
            if (error instanceof TimeoutError) {
                message = "网络请求超时，请重试！";
                Hint(message, 2);
            } else if (error instanceof ServerError) {
                message = "服务器异常";
                Hint(message, 2);
            } else if (error instanceof NetworkError) {
                message = "请检查网络";
                Hint(message, 2);
            } else if (error instanceof ParseError) {
                message = "数据格式错误";
                Hint(message, 2);
            } else {
                Hint(error.toString(), 2);
            }
        }
    }
}

/*
 * Shows a form that is filled in from the server for the user id passed in the intent. When the
 * submit text is tapped with the agreement box checked, every field is posted back. A region
 * picker draws on three index-aligned lists parsed from a bundled JSON asset, and the chosen names
 * are joined with dashes into tvArea. Types and brands are picked in one shared bottom dialog
 * whose grid switches between two adapters; confirming the types records their ids and fetches the
 * brand list again, and that fetch must finish before the brand dialog can open. A picked gallery
 * image is previewed at once and uploaded to Qiniu with a token from the server, and the resulting
 * URL replaces urlBp, which setData sends.
 */
package com.example.wyzx.myfragment.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.wyzx.R;
import com.example.wyzx.base.SearchBaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.dialog.CustomDialog;
import com.example.wyzx.dialog.HttpDialog;
import com.example.wyzx.shoppingmallfragment.adapter.ShopBrandAdapter;
import com.example.wyzx.shoppingmallfragment.adapter.ShopTypeAdapter;
import com.example.wyzx.shoppingmallfragment.model.FastTypeList;
import com.example.wyzx.shoppingmallfragment.model.JsonBean;
import com.example.wyzx.shoppingmallfragment.model.LastBrandTypeList;
import com.example.wyzx.shoppingmallfragment.model.RecruitmentPerfect;
import com.example.wyzx.shoppingmallfragment.model.RecruitmentPerfectList;
import com.example.wyzx.shoppingmallfragment.utils.GetJsonDataUtil;
import com.example.wyzx.utils.HttpsUtil;
import com.example.wyzx.utils.ToastHintUtils;
import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommitAttestationTwoActivity extends SearchBaseActivity {
    /**
     * Holds this activity so that lambdas and anonymous observers can reach it for toasts, Glide,
     * dialogs and HttpsUtil.
     */
    private Context context=this;
    /**
     * Kept in step with ibCheck's selected state by the click handler; submitIfComplete reads
     * ibCheck.isSelected() rather than this flag.
     */
    private boolean isAccept=false;

    @BindView(R.id.iv_store_logo_arrow)
    ImageView ivLogoArrow;

    @BindView(R.id.iv_store_logo)
    ImageView ivStore_Logo;

    /**
     * Acts as the submit control: a tap runs submitIfComplete.
     */
    @BindView(R.id.tv_common_num)
    TextView tvNum;

    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.edit_notice)
    EditText editNotice;

    /**
     * Shows the current character count of editNotice, written by mTextWatcher.
     */
    @BindView(R.id.text_size)
    TextView textSize;

    /**
     * Opens the brand dialog and then shows the names of the chosen brands.
     */
    @BindView(R.id.tv_select_validity_period)
    TextView tvPeriod;

    /**
     * Returns to CommitAttestationOneActivity; submitIfComplete also rewrites its label when a
     * check fails.
     */
    @BindView(R.id.tv_up)
    TextView tvUp;

    /**
     * Opens the type dialog and then shows the names of the chosen types.
     */
    @BindView(R.id.tv_fixed_term_validity)
    TextView tvValidity;

    @BindView(R.id.edit_registered_address)
    EditText editAddress;

    @BindView(R.id.edit_credit_name)
    EditText editName;

    @BindView(R.id.edit_username)
    EditText editUserName;

    @BindView(R.id.edit_usernum)
    EditText editUserNum;

    @BindView(R.id.edit_input_service_hone)
    EditText editServicePhone;

    @BindView(R.id.edit_input_other_phone)
    EditText editOtherPhone;

    @BindView(R.id.ib_check)
    ImageButton ibCheck;

    /**
     * One dialog and one inflated view serve both the type and the brand picker; each show puts
     * its own adapter and button listeners onto the same RecyclerView and buttons, replacing the
     * other picker's.
     */
    private CustomDialog jobDialog;
    private View jobView;

    /**
     * Null until the type dialog is confirmed, then the comma-joined ids of the checked types,
     * which is empty if none were checked; setData sends it as type_id.
     */
    private String typeIdStr;//分类id

    private ShopTypeAdapter typeAdapter;
    private ShopBrandAdapter brandAdapter;
    /**
     * The saved record from getData; it stays null if the request fails or returns no data, and
     * then the form is left unfilled.
     */
    private RecruitmentPerfectList.Data list;
    /**
     * Set by setData's onNext; onComplete shows its message.
     */
    private RecruitmentPerfect recruitments;
    /**
     * Static, so one value is shared by every instance for the life of the process; the region
     * picker overwrites it on each selection.
     */
    public static String address="上海市";
    private int addressType=1;
    private String TAG="CommitAttestationTwoActivity";
    /**
     * Logo URL sent by setData: first the server's saved logo from getData, then replaced by the
     * URL returned after each successful upload.
     */
    private String urlBp;
    /**
     * Starts empty, so setData sends "" for brand_id until the brand dialog is confirmed.
     */
    private  String brandIdStr="";
    /**
     * These are the same list objects given to the adapters; the finish handlers read each item's
     * isSelect() from them to build names and ids.
     */
    private List<FastTypeList.Data> typeList;
    private List<LastBrandTypeList.Data> brandList;
    private String resultUrl="";
    /**
     * Taken from the "userId" intent extra and null if that extra is absent; getData sends it as
     * user_Id and setData as user_id.
     */
    private String userId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which attaches listeners to the bound views.
        ButterKnife.bind(this);
        userId=getIntent().getStringExtra("userId");
        // Replaces this thread's StrictMode policy with one that permits everything, so no
        // thread-policy violation is reported from here on.
        StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // initView must run before shopTypeMsg and shopBrandMsg complete, because their onComplete
        // handlers look up the grid inside jobView.
        initView();
        getData();
        // Fills the picker lists synchronously, so they are ready before tvArea can be tapped.
        initJsonData();
        shopTypeMsg();
    }

    private void initView() {
        jobDialog = new CustomDialog(this, R.style.BottomDialog, false);
        jobView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_shopchoose, null);

        ivStore_Logo.setOnClickListener(view -> {
            // The result comes back to onActivityResult with request code 0, the only code it
            // handles.
            Intent intent=new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 0);
        });

        tvNum.setOnClickListener(view -> submitIfComplete());
        tvUp.setOnClickListener(view -> {
            // Finishing here keeps this step from staying on the back stack under step one.
            startActivity(new Intent(context, CommitAttestationOneActivity.class));
            finish();
        });
        ibCheck.setOnClickListener(view -> {
            if(isAccept){
                ibCheck.setSelected(false);
                isAccept=false;
            }else{
                ibCheck.setSelected(true);
                isAccept=true;
            }
        });
        tvArea.setOnClickListener(view -> showPickerView());
        tvValidity.setOnClickListener(view -> showTypeDialog());
        editNotice.addTextChangedListener(mTextWatcher);
        tvPeriod.setOnClickListener(view -> showBrandDialog());
    }
    /**
     * Caps editNotice at 20 characters. onTextChanged keeps the latest text in temp so that
     * afterTextChanged can read its length, and the counter is updated before the limit is
     * checked.
     */
    TextWatcher mTextWatcher=new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp=s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart=editNotice.getSelectionStart();
            editEnd=editNotice.getSelectionEnd();
            textSize.setText(temp.length()+"");

            // Past 20 characters a toast shows and the range from one before the selection start
            // to the selection end is removed from s. setText then runs this watcher again, which
            // refreshes the counter from the shortened text.
            if(temp.length()>20){
                Toast.makeText(context,"你输入的字数已经超过了限制！",Toast.LENGTH_SHORT).show();
                s.delete(editStart-1,editEnd);
                int tempSelection=editStart;
                editNotice.setText(s);
                editNotice.setSelection(tempSelection);
            }
        }
    };
    /**
     * Checks only that the views and their texts are not null. Submission is refused while ibCheck
     * is not selected (agreement not accepted). Otherwise it calls setData and returns true.
     */
    private boolean submitIfComplete(){
        if(ivStore_Logo!=null&&tvValidity.getText()!=null&&tvNum.getText()!=null&&
                tvArea.getText()!=null&&tvPeriod.getText()!=null&&editAddress.getText()!=null
                &&editName.getText()!=null&&editOtherPhone.getText()!=null&&
                editServicePhone.getText()!=null&&editNotice.getText()!=null
                &&editUserName.getText()!=null&&editUserNum.getText()!=null){
              // The click handler keeps ibCheck's selected state equal to isAccept, so this test
              // refuses submission until the box has been checked.
              if(!ibCheck.isSelected()){
                  Toast.makeText(context,"您未同意软件协议",Toast.LENGTH_SHORT).show();
                  return false;
              }
              setData();
              return true;
        }else{
            Toast.makeText(context,"信息未填写完全！",Toast.LENGTH_SHORT).show();
            tvUp.setText("上一步");
            return false;
        }
    }



    /**
     * Fetches the saved record for userId. onNext only stores it; the views are filled in
     * onComplete on the main thread.
     */
    private void getData(){
        HttpsUtil.getInstance(context)
                .addJson("appId", Api.sApp_Id)
                .addJson("user_Id",userId)
                .getUrlServiceInterface()
                .getRecruitmentPerfectList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecruitmentPerfectList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecruitmentPerfectList recruitmentPerfectList) {
                        list=recruitmentPerfectList.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onComplete after onError, so on failure the form
                        // keeps its current contents and only a log line is written.
                        Log.e(TAG, "报错了，" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                      // Each setText overwrites what the user may already have typed;
                      // editNotice.setText also runs mTextWatcher, so the counter shows the loaded
                      // notice's length.
                      if(list!=null){
                          editName.setText(list.getShangjianame());

                          urlBp=list.getLogo();
                          // Glide is started only when the record has a logo; while loading, or if
                          // loading fails, the view shows the gray color resource.
                          if(urlBp!=null){
                              Glide.with(context)
                                      .asBitmap()
                                      .load(list.getLogo())
                                      .dontAnimate()
                                      .placeholder(R.color.hui999999)
                                      .error(R.color.hui999999)
                                      .into(ivStore_Logo);
                          }
                          editNotice.setText(list.getNotice());
                          tvArea.setText(list.getAddress());
                          editAddress.setText(list.getDetail());
                          editUserName.setText(list.getLianxiname());
                          editUserNum.setText(list.getLianxiphone());
                          editServicePhone.setText(list.getKefuphone());
                          editOtherPhone.setText(list.getService_phone());

                      }
                    }
                });


    }
    /**
     * type_id and brand_id are the comma strings built by the type and brand dialogs. logo is
     * urlBp as set by getData or by the logo pick's upload.
     */
    private void setData(){
        // Every text is read at the moment of submission, so values come from the views as they
        // stand, not from the loaded record.
        HttpsUtil.getInstance(context)
                .addJson("appId",Api.sApp_Id)
                .addJson("user_id",userId)
                .addJson("shangjianame",editName.getText().toString())
                .addJson("type_id", typeIdStr)
                .addJson("brand_id",brandIdStr)
                .addJson("logo", urlBp)
                .addJson("notice",editNotice.getText().toString())
                .addJson("address",tvArea.getText().toString())
                .addJson("detail",editAddress.getText().toString())
                .addJson("lianxiname",editUserName.getText().toString())
                .addJson("lianxiphone",editUserNum.getText().toString())
                .addJson("kefuphone",editServicePhone.getText().toString())
                .addJson("service_phone",editOtherPhone.getText().toString())
                .getUrlServiceInterface()
                .getRecruitmentPerfect()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecruitmentPerfect>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecruitmentPerfect recruitmentPerfect) {
                        recruitments=recruitmentPerfect;

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not follow an error, so on failure only this toast
                        // shows.
                        ToastHintUtils.showShortToast(context,e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Toast.makeText(context,recruitments.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Builds a new picker on each tap. The three selected positions index options1Items, then
     * options2Items by province, then options3Items by province and city.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String area1 = "";
                String area2 = "";
                String area3 = "";
                // Each level is read only when its list is non-empty; otherwise that part stays
                // "", which keeps a missing level out of the lookup.
                if (CommitAttestationTwoActivity.this.options1Items.size() > 0) {
                    area1 = CommitAttestationTwoActivity.this.options1Items.get(options1).getPickerViewText();
                }
                if (CommitAttestationTwoActivity.this.options2Items.size() > 0
                        && CommitAttestationTwoActivity.this.options2Items.get(options1).size() > 0) {
                    area2 = CommitAttestationTwoActivity.this.options2Items.get(options1).get(options2);

                }
                // options2Items and options3Items are filled together in initJsonData, so their
                // sizes match and this size check also covers options3Items.
                if (CommitAttestationTwoActivity.this.options2Items.size() > 0
                        && CommitAttestationTwoActivity.this.options3Items.get(options1).size() > 0
                        && CommitAttestationTwoActivity.this.options3Items.get(options1).get(options2).size() > 0) {
                    area3 = CommitAttestationTwoActivity.this.options3Items.get(options1).get(options2).get(options3);

                }
                // The province name always starts the address. The city is added only if neither
                // province nor city is 不限, and the area only after that and if it is not 不限
                // itself. For example, province P, city C and area 不限 give "P-C", and province P
                // with city 不限 gives "P".
                address = area1;
                if (!area1.equals("不限") && !area2.equals("不限")) {
                    address += "-" + area2;
                    if (!area3.equals("不限")) {
                        address += "-" + area3;
                    }
                }
                tvArea.setText(address);
                tvArea.setTextColor(Color.BLACK);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.setPicker(options1Items, options2Items);
        // The last call passes all three linked levels.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void showBrandDialog() {
        // The listeners are installed before the adapter check, so they replace the type dialog's
        // listeners even when this method returns early.
        jobView.findViewById(R.id.tv_choose_cancel).setOnClickListener(v -> jobDialog.dismiss());
        jobView.findViewById(R.id.tv_choose_finish).setOnClickListener(v -> {
            jobDialog.dismiss();
            // Names are joined with no separator, so brands "X" and "Y" show as "XY", while their
            // ids are comma-separated.
            String result = "";
            brandIdStr="";
            // The selected ids are joined with a comma between each pair, e.g. "5,7".
            for (int i = 0; i < brandList.size(); i++) {
                if (brandList.get(i).isSelect()) {
                    result += brandList.get(i).getName();
                    brandIdStr += (brandIdStr.isEmpty() ? "" : ",") + brandList.get(i).getId();
                }
            }
            tvPeriod.setText(result);
            tvPeriod.setTextColor(Color.BLACK);

        });
        // brandAdapter exists only after a type was confirmed and shopBrandMsg completed with
        // data. Without it only the toast shows; with it the shared grid shows the brands again.
        if(brandAdapter!=null){
            ((RecyclerView) jobView.findViewById(R.id.rlv_job_choose)).setAdapter(brandAdapter);
            // Only counts below 4 are written to tv_dialog_Num; a count of 4 or more leaves the
            // label showing the previous number.
            brandAdapter.setOnItemNumListener((num, view) -> {
                if (num < 4) {
                    TextView tvDialogNum = jobView.findViewById(R.id.tv_dialog_Num);
                    tvDialogNum.setText("" + num);
                }
            });
        }else {
            Toast.makeText(context,"您还没有选择所售分类哦！",Toast.LENGTH_SHORT).show();
            return;
        }

        // initMsg receives the shared view before show, on each opening.
        jobDialog.initMsg(jobView);
        jobDialog.show();
    }

    /**
     * typeAdapter is set only once shopTypeMsg has completed with data; until then a tap does
     * nothing. The shared grid shows the types again, as it may show the brands.
     */
    private void showTypeDialog() {
        if(typeAdapter==null){
            return;
        }
        ((RecyclerView) jobView.findViewById(R.id.rlv_job_choose)).setAdapter(typeAdapter);
        jobView.findViewById(R.id.tv_choose_cancel).setOnClickListener(v -> jobDialog.dismiss());
        // Each confirm rebuilds typeIdStr from scratch and starts a brand fetch for it, even when
        // no type is checked and typeIdStr is "". brandIdStr and tvPeriod are left as they are
        // until the brand dialog is confirmed again.
        jobView.findViewById(R.id.tv_choose_finish).setOnClickListener(v -> {
            jobDialog.dismiss();
            String result = "";
            typeIdStr="";
            // typeList is non-null here, because typeAdapter is created only when typeList is
            // non-null.
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).isSelect()) {
                    result += typeList.get(i).getName();
                    typeIdStr += (typeIdStr.isEmpty() ? "" : ",") + typeList.get(i).getId();
                }
            }
            shopBrandMsg(typeIdStr);
            tvValidity.setText(result);
            tvValidity.setTextColor(Color.BLACK);

        });
        // Same count rule as the brand grid: values of 4 or more are not shown.
        typeAdapter.setOnItemNumListener((num, view) -> {
            if (num < 4) {
                TextView tvDialogNum = jobView.findViewById(R.id.tv_dialog_Num);
                tvDialogNum.setText("" + num);
            }
        });
        jobDialog.initMsg(jobView);
        jobDialog.show();
    }

    /**
     * Loads the brands for the given comma-joined type ids. Its completion creates brandAdapter,
     * which is what lets showBrandDialog open.
     */
    private void shopBrandMsg(String typeId) {
        HttpsUtil.getInstance(context)
                .addJson("appId","74")
                .addJson("type_id",typeId)
                .getUrlServiceInterface()
                .getLastBrandTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LastBrandTypeList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LastBrandTypeList lastBrandTypeList) {
                        // A response without data keeps the previous brandList, so the adapter
                        // built in onComplete may show the brands of the earlier type choice.
                        if(lastBrandTypeList.getData()!=null){
                            brandList= lastBrandTypeList.getData();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHintUtils.showShortToast(context,e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // A new five-column adapter replaces the old one on each success and is
                        // placed straight into the shared grid; showBrandDialog sets its count
                        // listener again on each opening.
                        if (brandList != null) {
                            RecyclerView mRcvJobType = jobView.findViewById(R.id.rlv_job_choose);
                            GridLayoutManager grid5LayoutManager = new GridLayoutManager(context, 5);
                            mRcvJobType.setLayoutManager(grid5LayoutManager);
                            brandAdapter = new ShopBrandAdapter(context, brandList);
                            mRcvJobType.setAdapter(brandAdapter);
                        }
                    }
                });
    }
    /**
     * Fetches the type list once, from onCreate. Until it completes with data, typeAdapter stays
     * null and tvValidity taps do nothing.
     */
    private void shopTypeMsg() {
        HttpsUtil.getInstance(context)
                .addJson("appId","74")
                .addJson("type_id","")
                .getUrlServiceInterface()
                .getFastTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FastTypeList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FastTypeList fastTypeList) {
                        // A response without data shows its message and leaves typeList null, so
                        // no type adapter is ever built.
                        if(fastTypeList.getData()!=null){
                            typeList= fastTypeList.getData();
                        }else {
                            ToastHintUtils.showShortToast(context, fastTypeList.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHintUtils.showShortToast(context,e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (typeList != null) {
                            RecyclerView mRcvJobType = jobView.findViewById(R.id.rlv_job_choose);
                            GridLayoutManager grid5LayoutManager = new GridLayoutManager(context, 5);
                            mRcvJobType.setLayoutManager(grid5LayoutManager);
                            typeAdapter = new ShopTypeAdapter(context, typeList);
                            mRcvJobType.setAdapter(typeAdapter);
                        }
                    }
                });
    }

    /**
     * These overrides give SearchBaseActivity the title, title and search visibility, layout and
     * search hint for this screen.
     */
    @Override
    protected String setTitle() {
        return "提交认证材料";
    }

    @Override
    public int setTitleVisible() {
        return View.VISIBLE;
    }

    @Override
    public int setSearchVisible() {
        return View.GONE;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_commit_attestation_2;
    }

    @Override
    public String getSearchHint() {
        return null;
    }

    /**
     * Three index-aligned levels: options2Items.get(p) lists the city names of province p, and
     * options3Items.get(p).get(c) lists the areas of city c in that province. initJsonData
     * replaces the first list and appends to the other two.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no RESULT_OK, so the current logo and urlBp stay unchanged.
        if(resultCode==RESULT_OK&&data!=null){
            if(requestCode==0){
                String path = getImagePath(data);
                // The local preview appears at once, but urlBp changes only when the upload
                // callback runs. A submit made before then sends the earlier URL, or null.
                ivStore_Logo.setImageBitmap(showImage(path));
                sGetToken(context,path,url -> urlBp=url);
            }
        }
    }

    /**
     * Returns the file-system path stored in the MediaStore DATA column of the first row for the
     * picked URI.
     */
    private String getImagePath(Intent data) {
        Uri uri=data.getData();
        String[] filePathColumn={MediaStore.Images.Media.DATA};
        Cursor cursor=getContentResolver().query(uri,filePathColumn,null,null,null);
        cursor.moveToFirst();
        int columnIndex=cursor.getColumnIndex(filePathColumn[0]);
        String picturePath=cursor.getString(columnIndex);
        cursor.close();
        return picturePath;
    }
    private Bitmap showImage(String imgPath){
        // Decodes at full size with no sampling, and returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(imgPath);
    }

    // One Qiniu client for every upload of both steps, made at the first.
    private static UploadManager uploadManager;

    /**
     * Posts an empty JSON object to Api.sGetToken. A positive "code" counts as success, and token
     * and url are then read from "data": the file img is uploaded to Qiniu with that token, and done
     * gets the url, a slash and the returned key. Any other code shows 请求失败. A missing key throws
     * JSONException, which is only printed. Step one uploads its photos through this too.
     */
    static void sGetToken(Context context,String img,Response.Listener<String> done) {
        String url = Api.sGetToken;
        // A new Volley queue is created on every call; with the empty map the POST body is {}.
        RequestQueue queue = Volley.newRequestQueue(context);
        HashMap<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                response -> {
                    //处理返回的数据
                    HttpDialog.hideDialogin();
                    String resultStr = response.toString();
                    System.out.println(resultStr);
                    try {
                        JSONObject resultJson = new JSONObject(resultStr);
                        if (resultJson.getInt("code") > 0) {
                            JSONObject dataJson = resultJson.getJSONObject("data");
                            String token = dataJson.getString("token");
                            String domain = dataJson.getString("url");
                            if (uploadManager == null) {
                                uploadManager = new UploadManager();
                            }
                            // The upload passes null as its key, so the stored name is read back
                            // from res. With domain "d" and key "k", done receives "d/k".
                            uploadManager.put(img, null, token, (name, info, res) -> {
                                if (info.isOK()) {
                                    done.onResponse(domain + "/" + res.optString("key"));
                                } else {
                                    ToastHintUtils.showShortToast(context,context.getString(R.string.qiniu_upload_file_failed));
                                }
                            }, null);
                        }else {
                            ToastHintUtils.showShortToast(context,"请求失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("TAG", "response -> " + response.toString());
                }, error -> {
            HttpDialog.hideDialogin();
            //请求错误的信息在此打印
            String localizedMessage = error.getMessage();
            Log.e("TAG", localizedMessage, error);
            ToastHintUtils.showShortToast(context,localizedMessage);
        });
        //发送请求
        queue.add(request);
    }


    /**
     * Fills the picker lists from the province2.json asset. If province 0 has cities X and Y, with
     * areas a and b in X and c in Y, then options2Items gets [X, Y] and options3Items gets [[a,
     * b], [c]] at index 0.
     */
    private void initJsonData() {//解析数据
        GetJsonDataUtil getJsonDataUtil=new GetJsonDataUtil();
        /**
         * 关键逻辑在于循环体，循环解析出的数据，添加到对应的三个集合当中
         */
        String JsonData = getJsonDataUtil.getJson(this,"province2.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // The city loop goes in the same order as getCityList(), so city and area indices stay
            // aligned for the picker.
            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

               city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                provinceAreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(provinceAreaList);
        }
    }
    /**
     * Parses each array element separately with Gson. Any exception stops the loop but keeps the
     * entities already parsed, and input that is not a JSON array yields an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }
}

/*
 * Runs a two-step merchant sign-up screen. The first step collects identity data for either a
 * personal applicant (type 1) or a company (any other type), and the second step collects shop
 * details. onCreate fills the form for the starting type from the server, loads shop categories
 * and a province, city and district list from a bundled JSON asset, and builds two date pickers.
 * Image slots go through a fixed chain: picker result, then sGetToken, then upload, whose callback
 * stores the returned URL in the photo field chosen by photoType. The next and save buttons check
 * shared state (text fields, photo URLs, isShowTime and the agreement flags) and POST it as JSON
 * with Volley; success either moves from conFirst to conSecond or finishes the activity.
 */
package com.example.wyzx.myfragment.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.wyzx.R;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.dialog.CustomDialog;
import com.example.wyzx.dialog.LoadingDialog;
import com.example.wyzx.myfragment.adapter.ShopTypeAdapter;
import com.example.wyzx.myfragment.model.MarketPersonBean;
import com.example.wyzx.myfragment.model.MarketShopBean;
import com.example.wyzx.myfragment.model.MarketShopTypeBean;
import com.example.wyzx.shoppingmallfragment.model.JsonBean;
import com.example.wyzx.shoppingmallfragment.utils.GetJsonDataUtil;
import com.example.wyzx.utils.NullTranslator;
import com.example.wyzx.utils.StatusBarUtil;
import com.example.wyzx.utils.ToastHintUtils;
import com.example.wyzx.view.CircleImageView;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the views registered in initListener, so onClick dispatches on
 * the view id. Dialog buttons and date-picker buttons use their own anonymous listeners instead.
 */
public class EnterMarketActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = EnterMarketActivity.class.getSimpleName();

    //顶部
    ImageView titleBar_iv_leftBack;
    TextView tvCenterTitle;

    TextView tv_shopType;//店铺类型

    TextView tv_roleValue;//身份类型

    /**
     * 1 selects the personal form and endpoints, and any other value selects the company form.
     * Each of the three submits also sends it as the type field. onCreate may replace it from the
     * intent, and showSFType switches it between 1 and 2.
     */
    private int type = 1;//默认个体

    //相册上传
    private static final int REQUEST_TAKE_PHOTO = 0; // 拍照
    private static final int REQUEST_PERMISSION = 100;// 请求码
    private static final int REQUEST_CROP = 1;//裁剪
    private static final int SCAN_OPEN_PHONE = 2;//相册

    private Uri imgUri;//原图Uri
    private Uri mCutUri;//裁剪后的Uri
    private File imgFile;//创建用来保存照片的文件

    /**
     * The three province lists stay index-aligned. options2Items.get(i) holds the city names of
     * province i, and options3Items.get(i).get(c) holds the areas of city c in that province, as
     * built by initJsonData.
     */
    private List<JsonBean> options1Items = new ArrayList<>();//一级城市数据集合
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//二级城市数据集合
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//三级城市数据集合

    /**
     * singleRole and shopRole are the personal and company identity forms. changePersonRole keeps
     * exactly one of them visible once it has run.
     */
    ConstraintLayout singleRole, shopRole;//身份显示
    /**
     * Visibility of this row is read by changePersonRole to derive isShowTime for the personal
     * form. showIdTime and getPersonMsg show or hide it.
     */
    ConstraintLayout con_timeRange;//时间类型
    ConstraintLayout con_IDtype;//长期类型

    /**
     * Static, so the last picked address is held by the class rather than by one screen instance.
     * The picker callback overwrites it on each confirmation before copying it into the target
     * field.
     */
    public static String address = "上海市";//选择的地址
    ConstraintLayout con_IDUseTime;//选择日期

    //个人身份模块
    EditText user_et_realName;//真实姓名
    EditText user_et_realID;//身份证号码
    CircleImageView circleIv_shopLogo;//店铺LOGO
    ImageView iv_ID_Front;//身份证正面
    ImageView iv_ID_home;//身份证反
    ImageView iv_ID_handFront;//手持身份证
    EditText user_et_company;//有效期限
    TextView tv_market_timeType;//是否长期有效
    ScrollView scrollViewCompany;

    ImageView iv_ID_CompanyPhoto;//营业执照
    ImageView iv_ID_Allow;//经营许可证

    ImageView iv_chooseAccept;//勾选同意协议
    ImageView iv_ID_legalPerson_Front;//店铺身份证正面
    ImageView iv_ID_legalPerson_home;//店铺身份证反
    ImageView iv_ID_legalPerson_handFront;//店铺手持身份证

    /**
     * conFirst holds the identity step and conSecond the shop step. In the shown code conSecond is
     * made visible only in the success branches of the two identity submits.
     */
    ConstraintLayout conFirst;//第一步填写个店信息
    TextView tv_next_msg;//下一步填写店铺信息的按钮

    //企业店铺身份信息
    EditText user_et_company_realName;//企业名称
    EditText user_et_companyCode;//社会信用代码
    EditText et_company_doingAddress;//经营地址
    EditText user_et_companyTime;//执照有效期
    ConstraintLayout con_company_timeRange;//执照时间
    EditText et_legalPerson_realName;//法人名字
    EditText et_legalPerson_realID;//法人身份证

    /**
     * The shop-details step. Its save button sends only shop data through submitMarketMsg, so it
     * relies on the identity step having been accepted before.
     */
    ConstraintLayout conSecond;//第二个详细信息界面

    TextView tv_save_msg;//保存个人店铺信息
    TextView tv_save_shopmsg;//保存企业店铺信息
    TextView tv_rangeTimeValue;

    ImageView iv_shop_chooseAccept;//第三个界面勾选的协议

    //店铺选择模块
    EditText shop_et_name;//店铺名称
    EditText shop_et_chooseRange;//店铺经营范围
    EditText et_input_Des;//店铺介绍
    EditText shop_tv_chooseShopAddress;//店铺地址
    EditText et_shop_addressDes2;//详细地址

    EditText shopChat_et_name;//客服名字
    EditText shopChat_et_phone;//客服手机
    EditText shopChat_et_servicePhone;//客服电话
    EditText shopChat_et_otherPhone;//其他联系电话

    EditText shopReturn_et_name;//退货收货人
    EditText shopReturn_et_phone;//收货人电话
    EditText et_shopReturn_area;//退回地区
    EditText et_shopReturn_addressDes2;//详细地址

    /**
     * Guards the identity step for both applicant types, while the shop step checks isShopAccept.
     * Each flag changes only through its own checkbox click.
     */
    private boolean isAccept = false;//否同意
    private boolean isShopAccept = false;
    LoadingDialog loadingDialog;
    Gson gson;
    private SharedPreferences pref;
    ShopTypeAdapter adapter;
    //店铺类型弹框
    CustomDialog jobDialog;
    View jobView;
    List<MarketShopTypeBean.DataBean> typeList;

    /**
     * Created on the first upload and kept for later uploads. The three upload fields below are
     * set at the start of each upload and are not read elsewhere in this class.
     */
    private UploadManager uploadManager;
    private long uploadFileLength;
    private long uploadLastTimePoint;
    private long uploadLastOffset;

    /**
     * Set by an image click just before the picker opens and read only when an upload completes,
     * so it names the slot the next finished upload fills. Codes 1 to 3 serve both the personal
     * and the legal-person ID images.
     */
    private int photoType = -1;//上传类型：1身份证正面；2身份证反面；3手持身份证；5营业执照；6经营许可证；9店铺头像
    private boolean hasPermission = false;
    /**
     * Comma-separated ids of the chosen shop categories. The category dialog's finish button
     * rebuilds it in full, and submitMarketMsg sends it as type_id.
     */
    private String typeIdStr = "";
    /**
     * Filled from ParamsConfig.userId in onCreate and sent with every request except the token
     * request.
     */
    private String user_id = "";
    private String sType = "";

    /**
     * Set by the click that opens the address picker and read in its confirm callback. Any value
     * other than 1 or 2 routes the address to the return-area field.
     */
    private int addressType = 1;//1店铺地址，2公司地址，3退货地址
    private int iType_img = 1;
    private static final int COMPLETED = 0;
    private String resultUrl = "";
    /**
     * Local path of the last cropped image. onActivityResult sets it, and upload reads it only
     * after the token response arrives.
     */
    private String uploadFilePath = "";

    /**
     * Remote URLs of the three ID images. The personal and company forms read and write these same
     * three fields, so images set under one applicant type still count as present after switching
     * to the other.
     */
    private String frontPhoto = "";
    private String backPhoto = "";
    private String handFrontPhoto = "";

    /**
     * Licence image URLs used only by the company checks and submit. An empty string means nothing
     * has been uploaded or loaded yet.
     */
    private String businessPhoto = "";
    private String managePhoto = "";

    /**
     * Required by the shop-step save check. It is filled by upload when photoType is 9 and sent as
     * logo.
     */
    private String shopHandPhoto = "";//店铺头像

    /**
     * Both pickers are built once in onCreate and reused by each later show call from the two date
     * fields' clicks.
     */
    private TimePickerView pvCustomLunar;//证件有效期日期
    private TimePickerView pvCompanyCustomLunar;//执照有效期日期


    /**
     * True when a document date is required, meaning the date row is shown. The next-step checks
     * demand a date only while it is true, and the identity submits send business_term 1 for true
     * and 2 for false. changePersonRole, showIdTime and the two load responses update it.
     */
    private boolean isShowTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and up the content is laid out under the status bar and the light-status-bar
        // flag is set, so its icons are drawn dark. StatusBarUtil then applies the bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this);
        }
        setContentView(R.layout.activity_market_enter);
        // An absent or empty type extra keeps the default 1. Otherwise the extra must be a decimal
        // integer string, because Integer.valueOf throws on anything else; for example "2" opens
        // the company form.
        sType = getIntent().getStringExtra("type");
        if (sType != null && !sType.equals("")) {
            type = Integer.valueOf(getIntent().getStringExtra("type"));

        }
        gson = new Gson();
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        user_id = ParamsConfig.userId;
        // initListener must run first, because changePersonRole and every response handler use the
        // view fields it binds.
        initListener();
        initJsonData();

        // changePersonRole runs before the load request, so isShowTime first follows the layout's
        // own date-row visibility and the response may change it later. Only the form for the
        // starting type is filled from the server.
        changePersonRole(type);//设置身份
        if (type == 1) {
            getPersonMsg();
        } else {
            getShopMsg();
        }
        // Categories, the address data and both date pickers are prepared here once, so the clicks
        // that open them later do not build anything themselves.
        shopTypeMsg();
        initLunarPicker();
        initCompanyLunarPicker();
    }

    /**
     * Binds every view field and registers this activity as their click listener. The views listed
     * here must exist in activity_market_enter, or the setOnClickListener calls fail on null.
     */
    private void initListener() {
        titleBar_iv_leftBack = findViewById(R.id.titleBar_iv_leftBack);
        tvCenterTitle = findViewById(R.id.titleBar_tv_centerTitle);
        tv_roleValue = findViewById(R.id.tv_roleValue);
        tv_shopType = findViewById(R.id.tv_shopType);
        user_et_company = findViewById(R.id.user_et_company);
        tv_rangeTimeValue = findViewById(R.id.tv_rangeTimeValue);
        tv_market_timeType = findViewById(R.id.tv_market_timeType);
        scrollViewCompany = findViewById(R.id.scrollViewCompany);
        user_et_realID = findViewById(R.id.user_et_realID);
        tv_save_msg = findViewById(R.id.tv_save_msg);
        tv_save_shopmsg = findViewById(R.id.tv_save_shopmsg);
        iv_chooseAccept = findViewById(R.id.iv_chooseAccept);
        iv_shop_chooseAccept = findViewById(R.id.iv_shop_chooseAccept);

        singleRole = findViewById(R.id.con_market_person);
        shopRole = findViewById(R.id.con_market_company);
        con_IDtype = findViewById(R.id.con_IDtype);
        con_IDUseTime = findViewById(R.id.con_IDUseTime);
        con_timeRange = findViewById(R.id.con_timeRange);
        conFirst = findViewById(R.id.conFirst);
        conSecond = findViewById(R.id.conSecond);
        tv_next_msg = findViewById(R.id.tv_next_msg);
        user_et_realName = findViewById(R.id.user_et_realName);
        circleIv_shopLogo = findViewById(R.id.circleIv_shopLogo);
        iv_ID_Front = findViewById(R.id.iv_ID_Front);
        iv_ID_home = findViewById(R.id.iv_ID_home);
        iv_ID_handFront = findViewById(R.id.iv_ID_handFront);
        iv_ID_CompanyPhoto = findViewById(R.id.iv_ID_CompanyPhoto);
        iv_ID_Allow = findViewById(R.id.iv_ID_Allow);
        iv_ID_legalPerson_Front = findViewById(R.id.iv_ID_legalPerson_Front);
        iv_ID_legalPerson_home = findViewById(R.id.iv_ID_legalPerson_home);
        iv_ID_legalPerson_handFront = findViewById(R.id.iv_ID_legalPerson_handFront);
        shop_et_name = findViewById(R.id.shop_et_name);
        shop_et_chooseRange = findViewById(R.id.shop_et_chooseRange);
        et_input_Des = findViewById(R.id.et_input_Des);
        shop_tv_chooseShopAddress = findViewById(R.id.shop_tv_chooseShopAddress);
        et_shop_addressDes2 = findViewById(R.id.et_shop_addressDes2);
        shopChat_et_name = findViewById(R.id.shopChat_et_name);
        shopChat_et_phone = findViewById(R.id.shopChat_et_phone);
        shopChat_et_servicePhone = findViewById(R.id.shopChat_et_servicePhone);
        shopChat_et_otherPhone = findViewById(R.id.shopChat_et_otherPhone);
        shopReturn_et_name = findViewById(R.id.shopReturn_et_name);
        shopReturn_et_phone = findViewById(R.id.shopReturn_et_phone);
        et_shopReturn_area = findViewById(R.id.et_shopReturn_area);
        et_shopReturn_addressDes2 = findViewById(R.id.et_shopReturn_addressDes2);
        user_et_company_realName = findViewById(R.id.user_et_company_realName);
        user_et_companyCode = findViewById(R.id.user_et_companyCode);
        et_company_doingAddress = findViewById(R.id.et_company_doingAddress);
        user_et_companyTime = findViewById(R.id.user_et_companyTime);
        et_legalPerson_realName = findViewById(R.id.et_legalPerson_realName);
        et_legalPerson_realID = findViewById(R.id.et_legalPerson_realID);
        con_company_timeRange = findViewById(R.id.con_company_timeRange);

        // The category dialog and its content view are created once and reused by showJobDialog,
        // so the adapter, and with it the ticked categories, persists between openings.
        jobDialog = new CustomDialog(this, R.style.BottomDialog, false);
        jobView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_shopchoose, null);

        // The title comes from a string resource, so the same screen title is shown for both
        // applicant types.
        tvCenterTitle.setText(getText(R.string.mine_attestation_commitMsg));
        titleBar_iv_leftBack.setOnClickListener(this);
        tv_next_msg.setOnClickListener(this);
        con_IDtype.setOnClickListener(this);
        con_IDUseTime.setOnClickListener(this);
        circleIv_shopLogo.setOnClickListener(this);
        shop_tv_chooseShopAddress.setOnClickListener(this);
        user_et_company.setOnClickListener(this);
        user_et_companyTime.setOnClickListener(this);
        et_company_doingAddress.setOnClickListener(this);
        tv_market_timeType.setOnClickListener(this);
        shop_et_chooseRange.setOnClickListener(this);
        tv_save_msg.setOnClickListener(this);
        et_shopReturn_area.setOnClickListener(this);

        iv_ID_home.setOnClickListener(this);
        iv_ID_Front.setOnClickListener(this);
        iv_ID_handFront.setOnClickListener(this);
        iv_chooseAccept.setOnClickListener(this);
        iv_shop_chooseAccept.setOnClickListener(this);
        tv_save_shopmsg.setOnClickListener(this);
        findViewById(R.id.tv_next_shopmsg).setOnClickListener(this);
        iv_ID_CompanyPhoto.setOnClickListener(this);
        iv_ID_Allow.setOnClickListener(this);
        iv_ID_legalPerson_Front.setOnClickListener(this);
        iv_ID_legalPerson_home.setOnClickListener(this);
        iv_ID_legalPerson_handFront.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Cases that start the address picker or image picker first store addressType or
        // photoType, because the asynchronous callbacks read those fields later rather than
        // receiving them as arguments.
        switch (v.getId()) {
            case R.id.titleBar_iv_leftBack:
                finish();
                break;
            case R.id.con_IDtype:
                showSFType();
                break;
            case R.id.con_IDUseTime:
                showIdTime();
                break;
            case R.id.tv_market_timeType:
                showIdTime();
                break;
            // addressType 2 sends the picked address to the company address field, 3 sends it to
            // the return area, and 1 sends it to the shop address.
            case R.id.et_company_doingAddress:
                addressType = 2;
                showPickerView();
                break;
            case R.id.et_shopReturn_area:
                addressType = 3;
                showPickerView();
                break;
            case R.id.shop_tv_chooseShopAddress:
                addressType = 1;
                showPickerView();
                break;
            // Request code 21 is the one onActivityResult matches, and selectPicture(true) asks
            // for a cropped result; only cropped results are uploaded. The personal and
            // legal-person buttons share codes 1 to 3, and the form type picks the image view when
            // the upload ends.
            case R.id.iv_ID_home:
            case R.id.iv_ID_legalPerson_home:
                photoType = 2;
                PictureSelector.create(EnterMarketActivity.this, 21).selectPicture(true);//点击拍照按钮的回调，会弹出拍照对话框的Widget
                break;
            case R.id.iv_ID_Front:
            case R.id.iv_ID_legalPerson_Front:
                photoType = 1;
                PictureSelector.create(EnterMarketActivity.this, 21).selectPicture(true);//点击拍照按钮的回调，会弹出拍照对话框的Widget
                break;
            case R.id.iv_ID_handFront:
            case R.id.iv_ID_legalPerson_handFront:
                photoType = 3;
                PictureSelector.create(EnterMarketActivity.this, 21).selectPicture(true);//点击拍照按钮的回调，会弹出拍照对话框的Widget
                break;
            case R.id.iv_ID_CompanyPhoto:
                photoType = 5;
                PictureSelector.create(EnterMarketActivity.this, 21).selectPicture(true);//点击拍照按钮的回调，会弹出拍照对话框的Widget
                break;
            case R.id.iv_ID_Allow:
                photoType = 6;
                PictureSelector.create(EnterMarketActivity.this, 21).selectPicture(true);//点击拍照按钮的回调，会弹出拍照对话框的Widget
                break;
            // The flag and the view's selected state are flipped together, so they always agree.
            case R.id.iv_chooseAccept:
                if (isAccept) {
                    isAccept = false;
                    iv_chooseAccept.setSelected(false);
                } else {
                    isAccept = true;
                    iv_chooseAccept.setSelected(true);
                }
                break;
            case R.id.iv_shop_chooseAccept:
                if (isShopAccept) {
                    isShopAccept = false;
                    iv_shop_chooseAccept.setSelected(false);
                } else {
                    isShopAccept = true;
                    iv_shop_chooseAccept.setSelected(true);
                }
                break;
            case R.id.circleIv_shopLogo:
                photoType = 9;
                PictureSelector.create(EnterMarketActivity.this, 21).selectPicture(true);//点击拍照按钮的回调，会弹出拍照对话框的Widget
                break;
            case R.id.shop_et_chooseRange:
                showJobDialog();
                break;
            // Saves the identity step without any field or agreement check. For type 1 it calls
            // submitPersonMsg(true), which finishes the activity on success. For a company it
            // makes the same call as the next button, which moves on to the shop step.
            case R.id.tv_save_msg:
                if (type == 1) {
                    submitPersonMsg(true);

                } else {
                    submitShopPersonMsg();
                }
                break;
            // Checks run in this order: required fields, then the agreement, then the submit. The
            // personal form needs a name, an ID number and the three ID images, and a date only
            // while isShowTime is true; with the long-term option chosen, an empty date field
            // passes.
            case R.id.tv_next_msg:
                if (type == 1) {
                    if (user_et_realName.getText().toString().equals("") || user_et_realID.getText().toString().equals("") || (isShowTime && user_et_company.getText().toString().equals(""))
                            || frontPhoto.equals("") || backPhoto.equals("") || handFrontPhoto.equals("")) {
                        ToastHintUtils.showShortToast(this, getString(R.string.mine_attestation_enter));
                        return;
                    }
                    if (!isAccept) {//如果没选同意协议
                        ToastHintUtils.showShortToast(this, getString(R.string.mine_attestation_aggrement));
                        return;
                    }
                    submitPersonMsg(false);
                } else {
                    // The company form requires its own text fields and the two licence images on
                    // top of the three shared ID images. The first-step agreement flag isAccept is
                    // used for both applicant types.
                    if (user_et_company_realName.getText().toString().equals("") || user_et_companyCode.getText().toString().equals("")
                            || (isShowTime && user_et_companyTime.getText().toString().equals("")) || et_company_doingAddress.getText().toString().equals("") ||
                            et_legalPerson_realName.getText().toString().equals("") || et_legalPerson_realID.getText().toString().equals("")
                            || frontPhoto.equals("") || backPhoto.equals("") || handFrontPhoto.equals("") || businessPhoto.equals("") || managePhoto.equals("")) {
                        ToastHintUtils.showShortToast(this, getString(R.string.mine_attestation_enter));
                        return;
                    }
                    if (!isAccept) {//如果没选同意协议
                        ToastHintUtils.showShortToast(this, getString(R.string.mine_attestation_aggrement));
                        return;
                    }
                    submitShopPersonMsg();
                }
                break;//下一步个人店铺提交信息
            // Opens the document date picker. The picked date is written back into this field
            // through the picker's select callback.
            case R.id.user_et_company://间隔时间
                pvCustomLunar.show();//有效截止时间
                break;
            case R.id.user_et_companyTime://执照时间
                pvCompanyCustomLunar.show();
                break;
            // Returns to the identity step without clearing the shop step's input, and scrolls the
            // shared scroll view to the top.
            case R.id.tv_next_shopmsg://返回上一个界面
                conSecond.setVisibility(View.GONE);
                conFirst.setVisibility(View.VISIBLE);
                scrollViewCompany.fullScroll(ScrollView.FOCUS_UP);
                break;
            case R.id.tv_save_shopmsg:
                // Every shop text field and the logo are required. The category field is checked
                // by its displayed text, while the ids actually sent are typeIdStr from the
                // category dialog.
                if (shop_et_name.getText().toString().equals("") || shop_et_chooseRange.getText().toString().equals("") || et_input_Des.getText().toString().equals("")
                        || shop_tv_chooseShopAddress.getText().toString().equals("") || et_shop_addressDes2.getText().toString().equals("") || shopChat_et_name.getText().toString().equals("")
                        || shopChat_et_phone.getText().toString().equals("") || shopChat_et_servicePhone.getText().toString().equals("") || shopChat_et_otherPhone.getText().toString().equals("")
                        || shopReturn_et_name.getText().toString().equals("") || shopReturn_et_phone.getText().toString().equals("") || et_shopReturn_area.getText().toString().equals("")
                        || et_shopReturn_addressDes2.getText().toString().equals("") || shopHandPhoto.equals("")) {
                    ToastHintUtils.showShortToast(this, getString(R.string.mine_attestation_enter));
                    return;
                }
                if (!isShopAccept) {//如果没选同意协议
                    ToastHintUtils.showShortToast(this, getString(R.string.mine_attestation_aggrement));
                    return;
                }
                submitMarketMsg();
                break;
        }
    }

    /**
     * Posts the personal identity step. With isSave true, success finishes the activity; otherwise
     * it swaps conFirst for conSecond and scrolls to the top. A code of zero or below leaves the
     * screen unchanged and shows nothing.
     */
    private void submitPersonMsg(boolean isSave) {
        // business_term encodes isShowTime: 1 for a dated document and 2 for long-term. The date
        // field is sent either way, so with 2 it carries whatever text the field still holds.
        int isLongTime;
        if (isShowTime) {
            isLongTime = 1;
        } else {
            isLongTime = 2;
        }
        String Url = Api.sUrl + Api.MARKET_SUBMIT_PERSON;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", user_id);
        map.put("name", user_et_realName.getText().toString().trim());
        map.put("shenfenzheng", user_et_realID.getText().toString().trim());
        map.put("business_term", isLongTime + "");
        map.put("deadline_time", user_et_company.getText().toString().trim());
        map.put("zhengjian_zheng", frontPhoto);
        map.put("zhengjian_fan", backPhoto);
        map.put("zhengjian_ren", handFrontPhoto);
        map.put("type", type + "");
        // The map becomes a flat JSON object of string values, which Volley sends as the POST
        // body.
        JSONObject jsonObject = new JSONObject(map);
        // A new Volley request queue is created for this request, as in each of the other request
        // methods.
        RequestQueue mQueue = Volley.newRequestQueue(EnterMarketActivity.this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String mResponse = response.toString();
                Log.d(TAG, "response -> " + mResponse);
                try {
                    // The response must contain both code and msg. getString throws when msg is
                    // missing, and the catch then skips the step change even for a positive code.
                    JSONObject jsonObject = new JSONObject(mResponse);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    if (code > 0) {
                        if (isSave) {//保存店铺信息返回
                            finish();
                        } else {
                            conFirst.setVisibility(View.GONE);
                            conSecond.setVisibility(View.VISIBLE);
                            scrollViewCompany.fullScroll(ScrollView.FOCUS_UP);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastHintUtils.errorToast(EnterMarketActivity.this, error);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * Posts the company identity step, using the legal-person fields and the shared ID photos.
     * Success always moves to the shop step, even when reached from the save button, while a
     * non-positive code shows msg as a hint.
     */
    private void submitShopPersonMsg() {
        int isLongTime;
        if (isShowTime) {
            isLongTime = 1;
        } else {
            isLongTime = 2;
        }
        String Url = Api.sUrl + Api.MARKET_SUBMIT_SHOP;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", user_id);
        map.put("mingcheng", user_et_company_realName.getText().toString().trim());
        map.put("shxydm", user_et_companyCode.getText().toString().trim());
        map.put("address", et_company_doingAddress.getText().toString().trim());
        map.put("business_term", isLongTime + "");
        map.put("deadline_time", user_et_companyTime.getText().toString().trim());
        // license carries businessPhoto (photoType 5, iv_ID_CompanyPhoto) and business_license
        // carries managePhoto (photoType 6, iv_ID_Allow). getShopMsg reads them back into the same
        // fields.
        map.put("license", businessPhoto);
        map.put("business_license", managePhoto);
        map.put("name", et_legalPerson_realName.getText().toString().trim());
        map.put("shenfenzheng", et_legalPerson_realID.getText().toString().trim());
        map.put("zhengjian_zheng", frontPhoto);
        map.put("zhengjian_fan", backPhoto);
        map.put("zhengjian_ren", handFrontPhoto);
        map.put("type", type + "");
        JSONObject jsonObject = new JSONObject(map);
        RequestQueue mQueue = Volley.newRequestQueue(EnterMarketActivity.this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String mResponse = response.toString();
                Log.d(TAG, "response -> " + mResponse);
                try {
                    JSONObject jsonObject = new JSONObject(mResponse);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code > 0) {
                        conFirst.setVisibility(View.GONE);
                        conSecond.setVisibility(View.VISIBLE);
                        scrollViewCompany.fullScroll(ScrollView.FOCUS_UP);
                    } else {
                        ToastHintUtils.Hint(EnterMarketActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastHintUtils.errorToast(EnterMarketActivity.this, error);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * Posts the shop step. It sends no identity fields, only user_id and type with the shop data.
     * Success finishes the activity, and a non-positive code shows msg.
     */
    private void submitMarketMsg() {
        String Url = Api.sUrl + Api.MARKET_GET_MARKET;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", user_id);
        map.put("shangjianame", shop_et_name.getText().toString().trim());
        // Stays empty until the category dialog's finish button is pressed, even if the category
        // text field is filled.
        map.put("type_id", typeIdStr);
        map.put("shangjia_intro", et_input_Des.getText().toString().trim());
        map.put("address", shop_tv_chooseShopAddress.getText().toString().trim());
        map.put("detail", et_shop_addressDes2.getText().toString().trim());
        map.put("logo", shopHandPhoto);
        map.put("lianxiname", shopChat_et_name.getText().toString().trim());
        map.put("lianxiphone", shopChat_et_phone.getText().toString().trim());
        map.put("kefuphone", shopChat_et_servicePhone.getText().toString().trim());
        map.put("service_phone", shopChat_et_otherPhone.getText().toString().trim());
        map.put("tuihuo_name", shopReturn_et_name.getText().toString().trim());
        map.put("tuihuo_phone", shopReturn_et_phone.getText().toString().trim());
        map.put("tuihuo_address", et_shopReturn_area.getText().toString().trim());
        map.put("tuihuo_detail", et_shopReturn_addressDes2.getText().toString().trim());
        map.put("type", type + "");
        JSONObject jsonObject = new JSONObject(map);
        RequestQueue mQueue = Volley.newRequestQueue(EnterMarketActivity.this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String mResponse = response.toString();
                Log.d(TAG, "response -> " + mResponse);
                try {
                    JSONObject jsonObject = new JSONObject(mResponse);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code > 0) {
                        finish();
                    } else {
                        ToastHintUtils.Hint(EnterMarketActivity.this, msg, 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastHintUtils.errorToast(EnterMarketActivity.this, error);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * Loads saved personal identity data into the first step. Data is applied only when code is
     * positive and data has a non-null id; otherwise the form keeps its defaults, and a
     * non-positive code shows msg.
     */
    private void getPersonMsg() {
        String Url = Api.sUrl + Api.MARKET_GET_PERSON;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", user_id);
        map.put("type", "1");
        JSONObject jsonObject = new JSONObject(map);
        RequestQueue mQueue = Volley.newRequestQueue(EnterMarketActivity.this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Url, jsonObject, response -> {
            String mResponse = response.toString();
            Log.d(TAG, "response -> " + mResponse);
            // This parse only tests the text. Its result is dropped, and a failure is just logged
            // before Gson parses the same text.
            try {
                new JSONObject(mResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MarketPersonBean marketPersonBean = gson.fromJson(mResponse, MarketPersonBean.class);
            if (marketPersonBean.getCode() > 0) {
                if (marketPersonBean.getData() != null && marketPersonBean.getData().getId() != null) {
                    MarketPersonBean.DataBean dataBean = marketPersonBean.getData();
                    user_et_realName.setText(dataBean.getName());
                    user_et_realID.setText(dataBean.getShenfenzheng());
                    // business_term "1" means a dated document, so the date row is shown with its
                    // saved date and a date becomes required. Any other value switches to
                    // long-term and hides the row. business_term must not be null here, since
                    // equals is called on it.
                    if (dataBean.getBusiness_term().equals("1")) {
                        isShowTime = true;
                        con_timeRange.setVisibility(View.VISIBLE);
                        tv_rangeTimeValue.setText(getString(R.string.mine_attestation_fixedTime));
                        user_et_company.setText(dataBean.getDeadline_time());
                    } else {
                        isShowTime = false;
                        tv_rangeTimeValue.setText(getString(R.string.mine_attestation_allTime));
                        con_timeRange.setVisibility(View.GONE);
                    }
                    // An empty stored URL leaves the current field value and image untouched. A
                    // non-empty one becomes the field value and is loaded with a grey placeholder
                    // and error colour. The three getters must return non-null strings.
                    if (!dataBean.getZhengjian_zheng().equals("")) {
                        frontPhoto = dataBean.getZhengjian_zheng();
                        Glide.with(EnterMarketActivity.this).asBitmap().load(frontPhoto).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_Front);
                    }
                    if (!dataBean.getZhengjian_fan().equals("")) {
                        backPhoto = dataBean.getZhengjian_fan();
                        Glide.with(EnterMarketActivity.this).asBitmap().load(backPhoto).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_home);
                    }
                    if (!dataBean.getZhengjian_ren().equals("")) {
                        handFrontPhoto = dataBean.getZhengjian_ren();
                        Glide.with(EnterMarketActivity.this).asBitmap().load(handFrontPhoto).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_handFront);
                    }
                }
            } else {
                ToastHintUtils.Hint(EnterMarketActivity.this, marketPersonBean.getMsg(), 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastHintUtils.errorToast(EnterMarketActivity.this, error);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * Company counterpart of getPersonMsg, with the same success rule. It fills the company fields
     * and licence images, and loads the shared ID photo fields into the legal-person image views.
     */
    private void getShopMsg() {
        String Url = Api.sUrl + Api.MARKET_GET_SHOP;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", user_id);
        map.put("type", "2");
        JSONObject jsonObject = new JSONObject(map);
        RequestQueue mQueue = Volley.newRequestQueue(EnterMarketActivity.this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String mResponse = response.toString();
                Log.d(TAG, "response -> " + mResponse);
                MarketShopBean marketShopBean = gson.fromJson(mResponse, MarketShopBean.class);
                if (marketShopBean.getCode() > 0) {
                    if (marketShopBean.getData() != null && marketShopBean.getData().getId() != null) {
                        MarketShopBean.DataBean dataBean = marketShopBean.getData();
                        user_et_company_realName.setText(dataBean.getMingcheng());
                        user_et_companyCode.setText(dataBean.getShxydm());
                        et_company_doingAddress.setText(dataBean.getAddress());

                        // business_term "1" shows the licence date row with its saved date;
                        // anything else hides that row and no date is required.
                        if (dataBean.getBusiness_term().equals("1")) {
                            con_company_timeRange.setVisibility(View.VISIBLE);
                            user_et_companyTime.setText(dataBean.getDeadline_time());

                        } else {
                            isShowTime = false;
                            con_company_timeRange.setVisibility(View.GONE);
                        }
                        // As in getPersonMsg, an empty URL keeps the current field, so a photo
                        // uploaded before this response arrives is not cleared by an empty stored
                        // value.
                        if (!dataBean.getLicense().equals("")) {
                            businessPhoto = dataBean.getLicense();
                            Glide.with(EnterMarketActivity.this).asBitmap().load(businessPhoto).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_CompanyPhoto);
                        }
                        if (!dataBean.getBusiness_license().equals("")) {
                            managePhoto = dataBean.getBusiness_license();
                            Glide.with(EnterMarketActivity.this).asBitmap().load(managePhoto).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_Allow);
                        }
                        if (!dataBean.getZhengjian_zheng().equals("")) {
                            frontPhoto = dataBean.getZhengjian_zheng();
                            Glide.with(EnterMarketActivity.this).asBitmap().load(frontPhoto).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_legalPerson_Front);//法人身份证正面
                        }
                        if (!dataBean.getZhengjian_fan().equals("")) {
                            backPhoto = dataBean.getZhengjian_fan();
                            Glide.with(EnterMarketActivity.this).asBitmap().load(backPhoto).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_legalPerson_home);//法人背面
                        }
                        if (!dataBean.getZhengjian_ren().equals("")) {
                            handFrontPhoto = dataBean.getZhengjian_ren();
                            Glide.with(EnterMarketActivity.this).asBitmap().load(handFrontPhoto).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_legalPerson_handFront);//法人手持证
                        }

                        et_legalPerson_realName.setText(dataBean.getName());
                        et_legalPerson_realID.setText(dataBean.getShenfenzheng());

                    }
                } else {
                    ToastHintUtils.Hint(EnterMarketActivity.this, marketShopBean.getMsg(), 2);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastHintUtils.errorToast(EnterMarketActivity.this, error);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * Loads the shop categories and creates adapter, shown in a five-column grid. showJobDialog
     * does nothing until this response has succeeded.
     */
    private void shopTypeMsg() {
        String Url = Api.sUrl + Api.MARKET_TYPE;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        JSONObject jsonObject = new JSONObject(map);
        RequestQueue mQueue = Volley.newRequestQueue(EnterMarketActivity.this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String mResponse = response.toString();
                Log.d(TAG, "response -> " + mResponse);
                MarketShopTypeBean marketShopTypeBean = gson.fromJson(mResponse, MarketShopTypeBean.class);
                if (marketShopTypeBean.getCode() > 0) {
                    // The RecyclerView is looked up in jobView rather than in the activity layout,
                    // because it belongs to the category dialog's content.
                    RecyclerView rlv_jobChoose = jobView.findViewById(R.id.rlv_job_choose);
                    rlv_jobChoose.setLayoutManager(new GridLayoutManager(EnterMarketActivity.this, 5));//创建布局管理
                    adapter = new ShopTypeAdapter(EnterMarketActivity.this, marketShopTypeBean.getData());
                    rlv_jobChoose.setAdapter(adapter);
                } else {
                    ToastHintUtils.Hint(EnterMarketActivity.this, marketShopTypeBean.getMsg(), 2);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastHintUtils.errorToast(EnterMarketActivity.this, error);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * First step of each image upload. It posts an empty JSON body, then passes data.token and
     * data.url to upload. hideDialogin runs on both success and error, and a non-positive code
     * shows the token-failure hint and uploads nothing.
     */
    private void sGetToken() {
        String Url = Api.sGetToken;
        RequestQueue mQueue = Volley.newRequestQueue(this);
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String s = response.toString();
                System.out.println(s);
                try {
                    // The token response must hold code, msg and a data object with token and url.
                    // If any is missing, the JSONException is only logged and no upload starts.
                    JSONObject jsonObject = new JSONObject(s);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    if (code > 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String uploadToken = data.getString("token");
                        String url = data.getString("url");
                        upload(uploadToken, url);
                    } else {
                        ToastHintUtils.Hint(EnterMarketActivity.this, getString(R.string.qiniu_get_upload_token_failed), 2);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                Log.e(TAG, error.getMessage(), error);
                ToastHintUtils.errorToast(EnterMarketActivity.this, error);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * Sends the file at uploadFilePath through the Qiniu UploadManager. On success the final URL
     * is the domain, a slash and the returned key, so domain d with key k gives d/k, and photoType
     * then decides which field and image view take it.
     */
    private void upload(String uploadToken, final String domain) {

        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        File uploadFile = new File(uploadFilePath);

        UploadOptions opts = new UploadOptions(null, null, false, new UpProgressHandler() {
            public void progress(String key, double percent) {
            }
        }, null);

        long currentTimeMillis = System.currentTimeMillis();
        uploadFileLength = uploadFile.length();
        uploadLastTimePoint = currentTimeMillis;
        uploadLastOffset = 0;

        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
            }
        });

        // A null key is passed, so the stored name is left to the upload service and read back
        // from the key field of the response.
        uploadManager.put(uploadFile, null, uploadToken, new UpCompletionHandler() {
            public void complete(String key, ResponseInfo info, JSONObject response) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

                System.currentTimeMillis();

                // A failed upload only shows a toast and logs. The photo field keeps its earlier
                // value, so a previously uploaded or loaded image still counts for the checks.
                if (info.isOK()) {
                    try {
                        String filename = response.getString("key");
                        resultUrl = domain + "/" + filename;

                        // iType_img is never reassigned in this class, so this branch runs for
                        // each successful upload.
                        if (iType_img == 1) {
                            // For codes 1 to 3 the field is shared, and type only picks whether
                            // the personal or the legal-person view shows it. A photoType outside
                            // 1, 2, 3, 5, 6 and 9, such as the initial -1, changes nothing.
                            if (photoType == 1) {
                                frontPhoto = resultUrl;
                                if (type == 1) {
                                    Glide.with(EnterMarketActivity.this).asBitmap().load(resultUrl).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_Front);
                                } else {
                                    Glide.with(EnterMarketActivity.this).asBitmap().load(resultUrl).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_legalPerson_Front);

                                }
                            } else if (photoType == 2) {
                                backPhoto = resultUrl;
                                if (type == 1) {
                                    Glide.with(EnterMarketActivity.this).asBitmap().load(resultUrl).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_home);
                                } else {
                                    Glide.with(EnterMarketActivity.this).asBitmap().load(resultUrl).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_legalPerson_home);
                                }
                            } else if (photoType == 3) {
                                handFrontPhoto = resultUrl;
                                if (type == 1) {
                                    Glide.with(EnterMarketActivity.this).asBitmap().load(resultUrl).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_handFront);
                                } else {
                                    Glide.with(EnterMarketActivity.this).asBitmap().load(resultUrl).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_legalPerson_handFront);
                                }
                            } else if (photoType == 5) {
                                businessPhoto = resultUrl;
                                Glide.with(EnterMarketActivity.this).asBitmap().load(resultUrl).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_CompanyPhoto);
                            } else if (photoType == 6) {
                                managePhoto = resultUrl;
                                Glide.with(EnterMarketActivity.this).asBitmap().load(resultUrl).dontAnimate().placeholder(R.color.hui999999).error(R.color.hui999999).into(iv_ID_Allow);
                            } else if (photoType == 9) {
                                shopHandPhoto = resultUrl;
                                Glide.with(EnterMarketActivity.this).asBitmap().load(resultUrl).placeholder(R.mipmap.png_gray_solid).error(R.mipmap.png_gray_solid).dontAnimate().into(circleIv_shopLogo);
                            }
                        }
                    } catch (JSONException ex) {
                        // Reached when the upload response has no key. The file may be stored, but
                        // no field is updated.
                        Toast.makeText(EnterMarketActivity.this, getString(R.string.qiniu_upload_file_response_parse_error), Toast.LENGTH_SHORT).show();
                        Log.e(getString(R.string.app_name), ex.getMessage());
                    }
                } else {
                    Toast.makeText(EnterMarketActivity.this, getString(R.string.qiniu_upload_file_failed), Toast.LENGTH_SHORT).show();
                    Log.e(getString(R.string.app_name), info.toString());
                }
            }
        }, opts);
    }


    /**
     * Rewires the dialog's two buttons and the adapter's count listener on each opening, replacing
     * those set before, then shows jobView in jobDialog.
     */
    private void showJobDialog() {
        // No categories yet (request pending or failed): nothing to choose from.
        if (adapter == null) {
            return;
        }
        jobView.findViewById(R.id.tv_choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jobDialog.dismiss();
            }
        });
        jobView.findViewById(R.id.tv_choose_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jobDialog.dismiss();
                // Rebuilds both outputs from the adapter's current ticks: names are joined with no
                // separator and ids with commas. For example, ticked items with ids 3 and 7 and
                // names A and B give the text AB and typeIdStr "3,7"; with nothing ticked, both
                // become empty.
                typeList = adapter.getListData();
                String typeName = "";
                typeIdStr = "";
                for (int i = 0; i < typeList.size(); i++) {
                    if (typeList.get(i).isSelect()) {
                        typeName += typeList.get(i).getName();
                        typeIdStr += (typeIdStr.isEmpty() ? "" : ",") + typeList.get(i).getId();

                    }
                }
                shop_et_chooseRange.setText(typeName);
            }
        });
        adapter.setOnItemNumListener(new ShopTypeAdapter.OnItemNumListener() {
            @Override
            public void numChange(int num, List<MarketShopTypeBean.DataBean> list) {
                // The counter text changes only for counts below 4, so a count of 4 or more leaves
                // the last shown number in place.
                if (num < 4) {
                    TextView tv_dialogNum = jobView.findViewById(R.id.tv_dialog_Num);
                    tv_dialogNum.setText(num + "");
                }
            }
        });
        jobDialog.initMsg(jobView);
        jobDialog.show();
    }

    /**
     * 显示弹框选择身份
     */
    private void showSFType() {
        CustomDialog shopTypeDialog = new CustomDialog(this, R.style.BottomDialog, false);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_market_type, null);
        view.findViewById(R.id.tv_layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopTypeDialog.dismiss();
            }
        });
        // The company button sets type 2 and the person button sets type 1. changePersonRole then
        // swaps the visible form and recomputes isShowTime, but no saved data is loaded for the
        // newly chosen type.
        view.findViewById(R.id.tv_layout_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopTypeDialog.dismiss();
                type = 2;
                changePersonRole(type);//设置身份
            }
        });
        view.findViewById(R.id.tv_layout_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopTypeDialog.dismiss();
                type = 1;
                changePersonRole(type);//设置身份
            }
        });
        shopTypeDialog.initMsg(view);
        shopTypeDialog.show();
    }

    /**
     * 切换身份. isShowTime then follows the date row of the form shown.
     */
    private void changePersonRole(int pType) {
        // The visibility swap happens only while the wanted form is hidden, so repeat calls for
        // the same type just refresh the labels and isShowTime.
        if (pType == 1) {//如果是个人身份
            if (singleRole.getVisibility() == View.GONE) {
                singleRole.setVisibility(View.VISIBLE);
                shopRole.setVisibility(View.GONE);
            }
            isShowTime = con_timeRange.getVisibility() == View.VISIBLE;
            tv_roleValue.setText(getString(R.string.mine_attestation_personal));
            tv_shopType.setText(getString(R.string.mine_enterShop_personalshop));

        } else {
            if (shopRole.getVisibility() == View.GONE) {
                singleRole.setVisibility(View.GONE);
                shopRole.setVisibility(View.VISIBLE);
            }
            isShowTime = con_company_timeRange.getVisibility() == View.VISIBLE;
            tv_roleValue.setText(getString(R.string.mine_attestation_company));
            tv_shopType.setText(getString(R.string.mine_attestation_companyShop));

        }
    }

    /**
     * Reuses the applicant-type dialog layout, relabelling its company button as the long-term
     * choice and its person button as the fixed-date choice. Both choices act only on the personal
     * date row and on isShowTime; the company date row is changed only by getShopMsg.
     */
    private void showIdTime() {
        CustomDialog idTimeDialog = new CustomDialog(this, R.style.BottomDialog, false);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_market_type, null);
        TextView tvCompany = view.findViewById(R.id.tv_layout_company);
        tvCompany.setText(getString(R.string.mine_attestation_allTime));
        TextView tv_person = view.findViewById(R.id.tv_layout_person);
        tv_person.setText(getString(R.string.mine_attestation_fixedTime));

        view.findViewById(R.id.tv_layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idTimeDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_layout_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idTimeDialog.dismiss();
                isShowTime = false;
                con_timeRange.setVisibility(View.GONE);
                tv_rangeTimeValue.setText(getString(R.string.mine_attestation_allTime));
            }
        });
        view.findViewById(R.id.tv_layout_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idTimeDialog.dismiss();
                isShowTime = true;
                con_timeRange.setVisibility(View.VISIBLE);
                tv_rangeTimeValue.setText(getString(R.string.mine_attestation_fixedTime));
            }
        });
        idTimeDialog.initMsg(view);
        idTimeDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 21 that carry data are handled. An uncropped result is
        // logged and dropped, so nothing is uploaded. The picture_result extra must be present,
        // since pictureBean is used without a null check.
        if (requestCode == 21 && data != null) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            Log.i(TAG, "是否裁剪: " + pictureBean.isCut());
            Log.i(TAG, "原图地址: " + pictureBean.getPath());
            Log.i(TAG, "图片 Uri: " + pictureBean.getUri());
            if (pictureBean.isCut()) {
                // The path is stored before sGetToken because upload reads uploadFilePath only
                // after the token response returns.
                uploadFilePath = pictureBean.getPath();
                sGetToken();
            }
        }
    }

    /**
     * 从选地址
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String province = "";
                String city = "";
                String dis = "";
                // Each level is read only when data exists, so an empty list leaves that part as
                // an empty string. options3Items is guarded by options2Items.size(), which works
                // because initJsonData adds to both lists together, so their sizes match.
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getPickerViewText();
                }
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(options2);
                }
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) {
                    dis = options3Items.get(options1).get(options2).get(options3);
                }
                // Province P, city C and district D give P-C-D. A district of 不限 gives P-C, and a
                // province or city of 不限 leaves just the province text.
                address = province;
                if (!province.equals("不限") && !city.equals("不限")) {
                    address += ("-" + city);
                    if (!dis.equals("不限")) {
                        address += "-" + dis;
                    }
                }//省份不限制则不显示
                if (addressType == 1) {//店铺地址
                    shop_tv_chooseShopAddress.setText(address);
                } else if (addressType == 2) {//公司地址
                    et_company_doingAddress.setText(address);
                } else {
                    et_shopReturn_area.setText(address);
                    //退货地址
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Each setPicker call replaces the data of the one before, so the last, three-level call
        // is what the wheels show.
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs once in onCreate. options1Items is replaced, but options2Items and options3Items are
     * appended to, so a second call would push them out of step with it.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province2.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

    /**
     * 添加省份数据
     *
     * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
     * PickerView会通过getPickerViewText方法获取字符串显示出来。
     */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // For city c, its name goes into the province's city list and a new copy of its area
            // list goes into the province's area list at the same index c, which keeps the two
            // levels aligned.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Parses a JSON array of province objects one by one with Gson. Any exception ends parsing and
     * is only logged, so the result holds the provinces read before the failure, or is empty if
     * the text is not an array. A non-object element makes optJSONObject return null, and the
     * toString call then throws into that catch.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    /**
     * 时间选择
     */
    private void initLunarPicker() {

        // startDate is today moved one month ahead, because MONTH is zero-based and 1 is added
        // before set. For example, month index 2 day 15 becomes month index 3 day 15, and month
        // index 11 rolls into the next year's first month through Calendar's lenient handling.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();

        // Sets the last selectable date. set takes a zero-based month, so the 2 here is the third
        // month.
        endDate.set(2069, 2, 28);

        //时间选择器 ，自定义布局
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is written as yyyy-MM-dd text and the field colour is darkened.
                // This text is what submitPersonMsg sends as deadline_time.
                user_et_company.setText(getTime(date));
                user_et_company.setTextColor(ContextCompat.getColor(EnterMarketActivity.this, R.color.hei333333));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        // returnData passes the wheels' current date to onTimeSelect before the
                        // picker closes. Cancel closes it without writing anything.
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                    }

                    // Sets the layout weight of the year wheel and gives every later child of the
                    // timepicker group the month weight. No call to it appears in this class.
                    private void setTimePickerChildWeight(View v, float yearWeight, float monthWeight) {
                        ViewGroup timePickerViewGroup = v.findViewById(R.id.timepicker);
                        View yearView = timePickerViewGroup.getChildAt(0);
                        LinearLayout.LayoutParams yearParams = (LinearLayout.LayoutParams) yearView.getLayoutParams();
                        yearParams.weight = yearWeight;
                        yearView.setLayoutParams(yearParams);

                        for (int i = 1; i < timePickerViewGroup.getChildCount(); i++) {
                            View timePickerChildAt = timePickerViewGroup.getChildAt(i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) timePickerChildAt.getLayoutParams();
                            params.weight = monthWeight;
                            timePickerChildAt.setLayoutParams(params);
                        }
                    }
                })

                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    /**
     * Uses the device's default locale and time zone and zero-pads month and day, so the fifth day
     * of the third month prints as -03-05 after the year.
     */
    private String getTime(Date date) {//选中时间
        Log.d("getTime()", "choice date millis: " + date.getTime());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * Uses the same date range and layout as initLunarPicker, but writes the chosen date into the
     * company licence date field, which submitShopPersonMsg sends as deadline_time.
     */
    private void initCompanyLunarPicker() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();

        endDate.set(2069, 2, 28);

        //时间选择器 ，自定义布局
        pvCompanyCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the displayed text changes here. The licence date requirement still follows
                // isShowTime, not whether a date was picked.
                user_et_companyTime.setText(getTime(date));
                user_et_companyTime.setTextColor(ContextCompat.getColor(EnterMarketActivity.this, R.color.hei333333));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCompanyCustomLunar.returnData();
                                pvCompanyCustomLunar.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCompanyCustomLunar.dismiss();
                            }
                        });
                    }

                    private void setTimePickerChildWeight(View v, float yearWeight, float monthWeight) {
                        ViewGroup timePickerViewGroup = v.findViewById(R.id.timepicker);
                        View yearView = timePickerViewGroup.getChildAt(0);
                        LinearLayout.LayoutParams yearParams = (LinearLayout.LayoutParams) yearView.getLayoutParams();
                        yearParams.weight = yearWeight;
                        yearView.setLayoutParams(yearParams);

                        for (int i = 1; i < timePickerViewGroup.getChildCount(); i++) {
                            View timePickerChildAt = timePickerViewGroup.getChildAt(i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) timePickerChildAt.getLayoutParams();
                            params.weight = monthWeight;
                            timePickerChildAt.setLayoutParams(params);
                        }
                    }

                })

                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }


    /**
     * Creates a new LoadingDialog on each call and keeps it in loadingDialog, which hideDialogin
     * dismisses later.
     */
    private void dialogin(String sDialogMessage) {

        loadingDialog = new LoadingDialog(this, R.style.dialog, sDialogMessage, 3);

        loadingDialog.show();
    }

    /**
     * Called from both outcomes of sGetToken. The dialog is dismissed only when
     * NullTranslator.isNullEmpty does not report loadingDialog as null or empty.
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }
}

/*
 * Collects a merchant's attestation details and six photos, and posts them to the server. The
 * details are shop name, credit code, operator name and ID number, registered address, and licence
 * validity term and date. onCreate binds the views, builds the date picker, wires the click
 * listeners and calls getData, whose answer prefills the fields and, through the handler, loads
 * stored photos with Glide. Picking a gallery image shows it decoded locally and uploads it via
 * CommitAttestationTwoActivity.sGetToken, whose callback stores the returned URL in one of the url
 * fields. setData reads the views and those fields at call time and sends them; with next set and
 * a success message it opens CommitAttestationTwoActivity and finishes.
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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.wyzx.R;
import com.example.wyzx.base.SearchBaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.dialog.CustomDialog;
import com.example.wyzx.shoppingmallfragment.model.RecruitmentEnterprise;
import com.example.wyzx.shoppingmallfragment.model.RecruitmentEnterpriseList;
import com.example.wyzx.utils.HttpsUtil;
import com.example.wyzx.utils.ToastHintUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen whose successful continue leads to CommitAttestationTwoActivity; the SearchBaseActivity
 * hooks below hide the search bar and show the title.
 */
public class CommitAttestationOneActivity extends SearchBaseActivity {


    @BindView(R.id.edit_shop_name)
    EditText editShopName;
    @BindView(R.id.edit_credit_code)
    EditText editCreditCode;
    @BindView(R.id.edit_operator_name)
    EditText editOn;
    @BindView(R.id.edit_operator_num)
    EditText editOnum;
    @BindView(R.id.tv_select_validity_period)
    TextView tvSelectValidityPeriod;
    @BindView(R.id.edit_registered_address)
    EditText editRa;
    @BindView(R.id.ib_check)
    ImageButton ibCheck;
    @BindView(R.id.tr_validity)
    TableRow trValidity;
    @BindView(R.id.tv_fixed_term_validity)
    TextView tvFixedTermValidity;
    @BindView(R.id.tv_common_num)
    TextView tvCommonNum;
    @BindView(R.id.iv_business_photo)
    ImageView ivBp;
    @BindView(R.id.iv_hand_behind)
    ImageView ivHb;
    @BindView(R.id.iv_manage_photo)
    ImageView ivMp;
    @BindView(R.id.iv_hand_front)
    ImageView ivHf;
    @BindView(R.id.iv_mine_back)
    ImageView ivMb;
    @BindView(R.id.iv_mine_face)
    ImageView ivMf;
    @BindView(R.id.tv_contact_seller)
    TextView tvContactSeller;

    /**
     * Log tag, taken from the runtime class's simple name.
     */
    private String TAG = CommitAttestationOneActivity.this.getClass().getSimpleName();
    /**
     * The activity itself, used as the Context for requests, toasts, Glide loads and dialogs.
     */
    private Context context = CommitAttestationOneActivity.this;
    //是否接受协议
    private boolean isAccept = false;

    /**
     * Returns null, as setSearchVisible hides the search bar anyway.
     */
    @Override
    public String getSearchHint() {
        return null;
    }

    @Override
    public int setSearchVisible() {
        return View.GONE;
    }

    @Override
    protected String setTitle() {
        return "提交认证材料";
    }

    @Override
    public int setTitleVisible() {
        return View.VISIBLE;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_commit_attestation_1;
    }

    /**
     * Last response of the submit request, set in onNext and read in onComplete of setData.
     */
    private RecruitmentEnterprise recruitments;
    /**
     * Last response of the record lookup, set in onNext and read in onComplete of getData.
     */
    private RecruitmentEnterpriseList rList;
    private RequestQueue requestQueue = null;
    /**
     * Snapshot strings: getData fills them from the stored record and setData overwrites them from
     * the views just before sending, so between those calls they can differ from what the views
     * show.
     */
    private String businessTerm = "";
    private String shopName = "";
    private String operatorName = "";
    private String creditCode = "";
    private String validityPeriod = "";
    private String registeredAddress = "";
    private String validityTerm = "";
    private String operatorIdNumber = "";

    /**
     * Order matters: views must be bound before initLunarPicker and initView touch them, and
     * pvCustomLunar must exist before its row can be clicked; getData runs last so its answer
     * lands on ready views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initLunarPicker();
        initView();
        getData();
    }

    /**
     * Gate for the continue button: all six url fields must be non-null (set by getData or by a
     * finished upload) and the listed views' text non-null; only then is the agreement flag
     * checked before setData(true).
     */
    private void submitIfComplete() {
        if (urlBp != null && urlHb != null && urlMp != null &&
                urlHf != null && urlMb != null && urlMf != null && editShopName.getText() != null &&
                editCreditCode.getText() != null && editOn.getText() != null && editOnum.getText() != null
                && editRa != null && tvFixedTermValidity.getText() != null && tvFixedTermValidity.getText() != null) {

            // The agreement check runs only after the completeness check has passed, so an
            // incomplete form reports missing data first.
            if (!isAccept) {
                ToastHintUtils.showShortToast(CommitAttestationOneActivity.this, getString(R.string.mine_attestation_aggrement));
            } else {
                // next=true: a successful save leads on to step two.
                setData(true);
            }
        } else {
            Toast.makeText(context, "信息未填写完全！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires every click handler; called once from onCreate after binding.
     */
    public void initView() {
        //是否接受协议
        ibCheck.setOnClickListener((view) -> {
            // Flips isAccept and mirrors it in the button's selected state, so the drawn checkbox
            // and the flag stay in step.
            if (isAccept) {
                isAccept = false;
                ibCheck.setSelected(false);
            } else {
                isAccept = true;
                ibCheck.setSelected(true);
            }
        });

        //固定有效期
        tvSelectValidityPeriod.setOnClickListener((view) -> {
            //营业执照有效期
            pvCustomLunar.show();

        });

        //联系卖家
        tvContactSeller.setOnClickListener((view) -> {
            // submitIfComplete may start a submission; step two opens when its answer arrives
            // (setData).
            submitIfComplete();
        });

        //普通商户
        tvCommonNum.setOnClickListener((view) -> {

            // Saves with next=false: no completeness or agreement check runs, and the screen stays
            // open after success.
            setData(false);
        });

        //营业执照
        ivBp.setOnClickListener((view) -> {
            // Each photo slot opens the gallery with its own request code from 0 to 5;
            // onActivityResult uses that code to choose the ImageView and url field. Example: this
            // slot uses 0, so the picked image decodes into ivBp and the upload's URL goes to
            // urlBp.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // typeId mirrors the request code, but onActivityResult routes by requestCode.
            typeId = 0;
            startActivityForResult(intent, 0);
        });

        // Code 1: the picked image goes to ivHb and its upload URL to urlHb, which setData does
        // not send.
        ivHb.setOnClickListener((view) -> {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            typeId = 1;
            startActivityForResult(intent, 1);
        });

        //管理商户许可证
        ivMp.setOnClickListener((view) -> {
            // Code 2 routes to ivMp and urlMp.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            typeId = 2;
            startActivityForResult(intent, 2);
        });

        //手持身份证照
        ivHf.setOnClickListener((view) -> {
            // Code 3 routes to ivHf and urlHf; the handler's slot numbers are separate from
            // request codes, and there this view is slot 4.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            typeId = 3;
            startActivityForResult(intent, 3);
        });

        //身份证反面
        ivMb.setOnClickListener((view) -> {
            // Code 4 routes to ivMb and urlMb.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            typeId = 4;
            startActivityForResult(intent, 4);
        });

        //身份证正面
        ivMf.setOnClickListener((view) -> {
            // Code 5 routes to ivMf and urlMf.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            typeId = 5;
            startActivityForResult(intent, 5);
        });

        //固定有效期
        tvFixedTermValidity.setOnClickListener((view) -> {
            // Opens the term dialog; its choice sets this label, which setData later reads to
            // compute business_term.
            this.showIdTime();
        });
    }


    /**
     * Bottom dialog with two term options; either choice dismisses it, records isShowTime, shows
     * or hides the validity-date row trValidity and writes the chosen label into
     * tvFixedTermValidity.
     */
    private void showIdTime() {
        CustomDialog idTimeDialog = new CustomDialog(CommitAttestationOneActivity.this, R.style.BottomDialog, false);
        // Inflated without a parent; its two option TextViews are relabelled with the long-term
        // and fixed-term strings.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_market_type, null);
        ((TextView) view.findViewById(R.id.tv_layout_company)).setText(getString(R.string.mine_attestation_allTime));
        ((TextView) view.findViewById(R.id.tv_layout_person)).setText(getString(R.string.mine_attestation_fixedTime));
        view.findViewById(R.id.tv_layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idTimeDialog.dismiss();
            }
        });
        // Long-term choice: the date row is hidden.
        view.findViewById(R.id.tv_layout_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idTimeDialog.dismiss();
                isShowTime = false;
                trValidity.setVisibility(View.GONE);
                tvFixedTermValidity.setText(getString(R.string.mine_attestation_allTime));
            }
        });
        // Fixed-term choice: the date row is shown so a date can be picked with pvCustomLunar.
        view.findViewById(R.id.tv_layout_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idTimeDialog.dismiss();
                isShowTime = true;
                trValidity.setVisibility(View.VISIBLE);
                tvFixedTermValidity.setText(getString(R.string.mine_attestation_fixedTime));
            }
        });
        // The content view must be handed to the dialog before show().
        idTimeDialog.initMsg(view);
        idTimeDialog.show();
    }

    /**
     * Sends the fields' current text and the uploaded photo URLs; with next, a successful answer
     * opens step two.
     */
    private void setData(boolean next) {
        // Reads every view at call time, so edits made after getData are what gets sent.
        shopName = editShopName.getText().toString();
        creditCode = editCreditCode.getText().toString();
        validityPeriod = tvSelectValidityPeriod.getText().toString();
        registeredAddress = editRa.getText().toString();
        validityTerm = tvFixedTermValidity.getText().toString();
        operatorIdNumber = editOnum.getText().toString();
        operatorName = editOn.getText().toString();

        // The label is matched against this literal, which getData also writes for a stored term
        // "1", so a prefilled fixed term goes back as "1". Any other label text, such as "长期有效",
        // yields "2".
        if (validityTerm.equals("固定有效期")) {
            businessTerm = "1";
        } else {
            businessTerm = "2";
        }
        // The request runs on the IO scheduler and delivers on the main thread, so the observer
        // may touch views and start activities. Photo keys take the url fields as they are now; an
        // upload whose callback has not fired leaves its field unchanged. urlHb is not among the
        // keys.
        HttpsUtil.getInstance(context)
                .addJson("appId", Api.sApp_Id)
                .addJson("user_id", ParamsConfig.userId)
                .addJson("mingcheng", shopName)
                .addJson("shxydm", creditCode)
                .addJson("address", registeredAddress)
                .addJson("business_term", businessTerm)
                .addJson("deadline_time", validityPeriod)
                .addJson("license", urlBp)
                .addJson("business_license", urlMp)
                .addJson("name", operatorName)
                .addJson("shenfenzheng", operatorIdNumber)
                .addJson("zhengjian_zheng", urlMf)
                .addJson("zhengjian_fan", urlMb)
                .addJson("zhengjian_ren", urlHf)
                .getUrlServiceInterface()
                .getRecruitmentEnterprise()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecruitmentEnterprise>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecruitmentEnterprise recruitmentEnterprises) {
                        // Keeps the parsed response for onComplete; only the last emission
                        // survives.
                        recruitments = recruitmentEnterprises;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError RxJava does not call onComplete, so nothing navigates;
                        // only the error text is toasted.
                        ToastHintUtils.showShortToast(context, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Only a response whose message is exactly "操作成功" is toasted (and, with
                        // next, opens step two); other messages are dropped silently.
                        if (recruitments.getMsg().equals("操作成功")) {
                            Toast.makeText(context, recruitments.getMsg(), Toast.LENGTH_SHORT).show();
                            // Only the continue path through submitIfComplete passes next=true;
                            // the common-merchant button just saves.
                            if (next) {
                                // Step two receives the same userId from ParamsConfig.
                                Intent intent = new Intent(context, CommitAttestationTwoActivity.class);
                                intent.putExtra("userId", ParamsConfig.userId);
                                startActivity(intent);
                                // Finishing removes this screen from the back stack, so going back
                                // from step two does not return here.
                                finish();
                            }
                        }
                    }
                });
    }

    //时段选择器
    private TimePickerView pvCustomLunar;
    /**
     * Server-side image URLs, assigned from the stored record in getData or by each picker's
     * upload, and sent by setData (except urlHb).
     */
    private String urlBp;
    /**
     * urlHb is filled only by a pick in its slot or, in getData, copied from urlHf.
     */
    private String urlHb;
    private String urlHf;
    private String urlMb;
    private String urlMf;
    private String urlMp;
    /**
     * Set to the request code of the last gallery pick; onActivityResult reads requestCode
     * instead.
     */
    private int typeId;
    /**
     * true when the fixed-term option was last chosen in showIdTime, false for long-term; starts
     * true.
     */
    private boolean isShowTime = true;

    /**
     * Loads the user's stored attestation record and prefills the form. Called once from onCreate;
     * a failure is only logged and leaves the form at its defaults.
     */
    private void getData() {
        HttpsUtil.getInstance(context)
                .addJson("appId", Api.sApp_Id)
                .addJson("user_Id", ParamsConfig.userId)
                .getUrlServiceInterface()
                .getRecruitmentEnterpriseList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecruitmentEnterpriseList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RecruitmentEnterpriseList recruitmentEnterpriseList) {
                        // Stored for onComplete, which does the prefill.
                        rList = recruitmentEnterpriseList;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Concatenating "" turns a null message into the text "null".
                        Log.e(TAG, e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {
                        // Prefill happens only when the response code is positive and data is
                        // present; each text value is written as-is, with null mapped to empty
                        // text.
                        if (rList.getCode() > 0) {
                            RecruitmentEnterpriseList.Data data = rList.getData();
                            if (data != null) {
                                operatorName = data.getName();
                                if (operatorName == null) {
                                    editOn.setText("");
                                } else {
                                    editOn.setText(operatorName);
                                }

                                operatorIdNumber = data.getShenfenzheng();
                                if (operatorIdNumber == null) {
                                    editOnum.setText("");
                                } else {
                                    editOnum.setText(operatorIdNumber);
                                }
                                // Term "1" shows the fixed-term label; null or any other value
                                // shows the long-term label. Only the text changes; trValidity and
                                // isShowTime are left as they were.
                                businessTerm = data.getBusiness_term();
                                if (businessTerm != null && businessTerm.equals("1")) {
                                    tvFixedTermValidity.setText("固定有效期");
                                } else {
                                    tvFixedTermValidity.setText("长期有效");
                                }
                                validityPeriod = data.getDeadline_time();
                                if (validityPeriod == null) {
                                    tvSelectValidityPeriod.setText("");
                                } else {
                                    tvSelectValidityPeriod.setText(validityPeriod);
                                }


                                shopName = data.getMingcheng();
                                if (shopName == null) {
                                    editShopName.setText("");
                                } else {
                                    editShopName.setText(shopName);
                                }

                                creditCode = data.getShxydm();
                                if (creditCode == null) {
                                    editCreditCode.setText("");
                                } else {
                                    editCreditCode.setText(creditCode);
                                }

                                // Each stored photo URL is kept in its url field, so a user who
                                // picks nothing still submits it, and is posted to the handler
                                // with a slot number: 0 ivBp, 1 ivMp, 2 ivMf, 3 ivMb, 4 ivHf.
                                urlBp = data.getLicense();
                                if (urlBp != null) {
                                    // Message.obtain takes a pooled Message; obj carries the URL,
                                    // though the handler loads from the field rather than from
                                    // obj.
                                    Message msg = Message.obtain();
                                    msg.obj = urlBp;
                                    msg.what = 0;
                                    handler.sendMessage(msg);
                                }

                                urlMp = data.getBusiness_license();
                                if (urlMp != null) {
                                    Message msg = Message.obtain();
                                    msg.obj = urlMp;
                                    msg.what = 1;
                                    handler.sendMessage(msg);
                                }

                                urlMf = data.getZhengjian_zheng();
                                if (urlMf != null) {
                                    Message msg = Message.obtain();
                                    msg.obj = urlMf;
                                    msg.what = 2;
                                    handler.sendMessage(msg);
                                }

                                urlMb = data.getZhengjian_fan();
                                if (urlMb != null) {
                                    Message msg = Message.obtain();
                                    msg.obj = urlMb;
                                    msg.what = 3;
                                    handler.sendMessage(msg);
                                }

                                // Copying into urlHb lets submitIfComplete's check on that field
                                // pass without a new pick, while ivHb itself gets no handler slot.
                                urlHf = data.getZhengjian_ren();
                                // The record holds one hand-held ID photo, which also stands for
                                // the second hand-held slot.
                                urlHb = urlHf;
                                if (urlHf != null) {
                                    Message msg = Message.obtain();
                                    msg.obj = urlHf;
                                    msg.what = 4;
                                    handler.sendMessage(msg);
                                }

                                // The queued photo loads run only after this callback returns,
                                // because both this callback and the handler run on the main
                                // thread.
                                registeredAddress = data.getAddress();
                                if (registeredAddress == null) {
                                    editRa.setText("");
                                } else {
                                    editRa.setText(registeredAddress);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * No-arg Handler bound to the Looper of the thread constructing the activity, the main thread;
     * it turns slot numbers from getData into Glide loads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Loads from the url field as it is when the message is handled; one grey colour
            // resource serves as both placeholder and error image, and unknown slots are ignored.
            switch (msg.what) {

                // Slot 0: urlBp into ivBp.
                case 0:
                    Glide.with(context)
                            .asBitmap()
                            .load(urlBp)
                            .dontAnimate()
                            .placeholder(R.color.hui999999)
                            .error(R.color.hui999999)
                            .into(ivBp);

                    break;
                // Slot 1: urlMp into ivMp.
                case 1:
                    Glide.with(context)
                            .asBitmap()
                            .load(urlMp)
                            .dontAnimate()
                            .placeholder(R.color.hui999999)
                            .error(R.color.hui999999)
                            .into(ivMp);
                    break;
                // Slot 2: urlMf into ivMf.
                case 2:
                    Glide.with(context)
                            .asBitmap()
                            .load(urlMf)
                            .dontAnimate()
                            .placeholder(R.color.hui999999)
                            .error(R.color.hui999999)
                            .into(ivMf);
                    break;
                // Slot 3: urlMb into ivMb.
                case 3:
                    Glide.with(context)
                            .asBitmap()
                            .load(urlMb)
                            .dontAnimate()
                            .placeholder(R.color.hui999999)
                            .error(R.color.hui999999)
                            .into(ivMb);
                    break;
                // Slot 4: urlHf into ivHf.
                case 4:
                    Glide.with(context)
                            .asBitmap()
                            .load(urlHf)
                            .dontAnimate()
                            .placeholder(R.color.hui999999)
                            .error(R.color.hui999999)
                            .into(ivHf);
                    break;

            }
        }
    };

    //有效期滑动选择时间
    private void initLunarPicker() {
        // The picker opens on today, while its range starts later, per the next line.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so adding one moves the lower bound a month ahead: with
        // MONTH 0 the start becomes MONTH 1 on the same day of month. If that day does not exist
        // in the later month, the lenient Calendar rolls into the month after.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        // Fixed upper bound of the range; its month argument is zero-based, like the one above.
        endDate.set(2069, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomLunar = new TimePickerBuilder(this, (date, v) -> {//选中事件回调

            // Selection callback, fired by returnData from the finish button; writes the date as
            // yyyy-MM-dd and switches the label to the dark text colour.
            tvSelectValidityPeriod.setText(getTime(date));
            tvSelectValidityPeriod.setTextColor(ContextCompat.getColor(context, R.color.hei333333));

        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, v -> {
                    // The custom layout brings its own finish and cancel buttons, so both are
                    // wired here; without returnData the selection callback would never fire.
                    final TextView tv_finish = v.findViewById(R.id.tv_finish);
                    TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(view -> {
                        pvCustomLunar.returnData();
                        pvCustomLunar.dismiss();
                    });
                    // Cancel dismisses without returnData, so the label keeps its previous text.
                    tv_cancel.setOnClickListener(view -> pvCustomLunar.dismiss());
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    /**
     * Logs the picked millis and formats the date in the default time zone as four-digit year,
     * two-digit month and two-digit day joined by hyphens.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 将选择的图片显示并上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only successful picks that carry data; a cancelled picker leaves the slot and
        // its url field unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Resolves the content URI to a file path first, since showImage decodes from a path.
            String path = getImagePath(data);
            switch (requestCode) {
                case 0:
                    // The local bitmap shows at once; the url field changes only when sGetToken's
                    // callback delivers the uploaded URL, so submitting before then sends the
                    // field's previous value.
                    ivBp.setImageBitmap(showImage(path));
                    CommitAttestationTwoActivity.sGetToken(context, path, url -> urlBp = url);
                    break;
                case 1:
                    ivHb.setImageBitmap(showImage(path));
                    CommitAttestationTwoActivity.sGetToken(context, path, url -> urlHb = url);
                    break;
                case 2:
                    ivMp.setImageBitmap(showImage(path));
                    CommitAttestationTwoActivity.sGetToken(context, path, url -> urlMp = url);
                    break;
                case 3:
                    ivHf.setImageBitmap(showImage(path));
                    CommitAttestationTwoActivity.sGetToken(context, path, url -> urlHf = url);
                    break;
                case 4:
                    ivMb.setImageBitmap(showImage(path));
                    CommitAttestationTwoActivity.sGetToken(context, path, url -> urlMb = url);
                    break;
                case 5:
                    ivMf.setImageBitmap(showImage(path));
                    CommitAttestationTwoActivity.sGetToken(context, path, url -> urlMf = url);
                    break;

            }

        }
    }

    /**
     * Looks up the picked item's file path through the MediaStore DATA column of the returned URI.
     */
    private String getImagePath(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        String[] column = {MediaStore.Images.Media.DATA};
        Cursor cs = getContentResolver().query(uri, column, null, null, null);
        // Moves to the first row, the picked item, before reading the column.
        cs.moveToFirst();
        int index = cs.getColumnIndex(column[0]);
        imagePath = cs.getString(index);
        cs.close();
        return imagePath;
    }
    /**
     * Decodes the whole file at full size, with no sampling options.
     */
    private Bitmap showImage(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }
}

/*
 * Shows the merchant settlement screen. onCreate binds the views, reads the user id from the
 * default preferences and the "type" extra, hides unused parts of a shared layout and relabels the
 * two identity options. It then asks the server for the shop and o2o review statuses and writes
 * each one as a text label on the main thread. The response also stores the numeric statuses and
 * the o2o type in fields. Tapping the ll_lzs_sfrz_sjdr row opens CommitAttestationOneActivity with
 * the same "type" extra.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wyzx.R;
import com.example.wyzx.base.SearchBaseActivity;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.dialog.HintDialog;
import com.example.wyzx.myfragment.activity.CommitAttestationOneActivity;
import com.example.wyzx.shoppingmallfragment.model.ShopSettlement;
import com.example.wyzx.utils.HttpsUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MerchantsSettledActivity extends SearchBaseActivity {

    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tv_lzs_sfrz_zxgs_state)
    TextView tvLzsSfrzZxgsState;
    @BindView(R.id.ll_lzs_sfrz_zxgs)
    LinearLayout llLzsSfrzZxgs;
    @BindView(R.id.tv_lzs_sfrz_sjdr_state)
    TextView tvLzsSfrzSjdrState;
    @BindView(R.id.ll_lzs_sfrz_sjdr)
    LinearLayout llLzsSfrzSjdr;


    private SharedPreferences pref;
    private int is_shop = 0;//商店审核状态(0未申请，1审核中，2通过，3未通过)
    /**
     * Uses the same 0–3 codes as is_shop and is read from getIs_o2o; it stays 0 until a successful
     * reply arrives.
     */
    private int iIs_o2o = 0;//o2o审核状态
    /**
     * Copied from the response; it stays 0 until a reply with a positive code arrives.
     */
    private int iO2o_type = 0;//o2o类型
    /**
     * Value of the "type" extra, or null when the launching Intent carries none; it is passed on
     * unchanged as "type" to CommitAttestationOneActivity.
     */
    private String sShangjia_type = "";//商家类型
    /**
     * Read from the default SharedPreferences in onCreate; it is "" when nothing has been stored.
     */
    private String sUser_id;//用户id
    private static final String TAG = MerchantsSettledActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding runs after super.onCreate, and every @BindView view must already be in the
        // window at this point or the binding throws.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);//取出存入存储的数据
        sUser_id = pref.getString("user_id", "");//取出用户id
        sShangjia_type = getIntent().getStringExtra("type");
        initView();
        sAuthentication();
    }


    /**
     * Reuses a generic layout: it hides fl1, ll2 and the view1/view2 separators, then sets the
     * header text and the two option captions in code.
     */
    private void initView() {
        findViewById(R.id.fl1).setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        findViewById(R.id.view1).setVisibility(View.GONE);
        findViewById(R.id.view2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv1)).setText("选择身份");
        TextView name1 = findViewById(R.id.name1);
        TextView name2 = findViewById(R.id.name2);
        name1.setText("家居商城");
        name2.setText("附近商城");
    }


    /**
     * Sends ParamsConfig.userId as user_id. The request runs on an io thread and the result is
     * observed on the main thread because onNext writes to TextViews. onSubscribe, onError and
     * onComplete do nothing, so a failed request leaves both labels as the layout set them and the
     * status fields at 0.
     */
    private void sAuthentication() {
        HttpsUtil instance = HttpsUtil.getInstance(this);
        instance.addJson("user_id", ParamsConfig.userId);
        instance.getUrlServiceInterface()
                .getShopSettlement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopSettlement>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShopSettlement settlement) {
                        // Only a positive code updates anything. For example, code 1 with
                        // shop_examine 2 stores 2 and sets the sjdr label to review_the_success,
                        // while code 0 changes nothing. A status outside 0–3 is stored but leaves
                        // the label unchanged.
                        if (settlement.getCode() > 0) {
                            is_shop = settlement.getData().getShop_examine();
                            if (is_shop == 0) {
                                tvLzsSfrzSjdrState.setText(getText(R.string.unauthorized));
                            } else if (is_shop == 1) {
                                tvLzsSfrzSjdrState.setText(getText(R.string.status_ing));
                            } else if (is_shop == 2) {
                                tvLzsSfrzSjdrState.setText(getText(R.string.review_the_success));
                            } else if (is_shop == 3) {
                                tvLzsSfrzSjdrState.setText(getText(R.string.status_faile));
                            }

                            // The o2o status fills the zxgs label with the same 0–3 mapping,
                            // except that 3 uses the audit_failure string.
                            iIs_o2o = settlement.getData().getIs_o2o();
                            if (iIs_o2o == 0) {
                                tvLzsSfrzZxgsState.setText(getText(R.string.unauthorized));
                            } else if (iIs_o2o == 1) {
                                tvLzsSfrzZxgsState.setText(getText(R.string.status_ing));
                            } else if (iIs_o2o == 2) {
                                tvLzsSfrzZxgsState.setText(getText(R.string.review_the_success));
                            } else if (iIs_o2o == 3) {
                                tvLzsSfrzZxgsState.setText(getText(R.string.audit_failure));
                            }

                            iO2o_type = settlement.getData().getO2o_type();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Shows a HintDialog in R.style.dialog with the given message and drawable id.
     */
    protected void Hint(String msg, int drawable) {
        new HintDialog(this, R.style.dialog, msg, drawable, true).show();
    }


    @Override
    protected int getContentView() {
        // This layout must contain every view that ButterKnife binds in onCreate.
        return R.layout.activity_lzs__sfrz;
    }

    @Override
    protected String setTitle() {
        return "欢迎入驻";
    }

    @Override
    public int setTitleVisible() {
        return View.VISIBLE;
    }

    @Override
    public String getSearchHint() {
        // The search box is hidden because setSearchVisible returns GONE, so no hint is supplied.
        return null;
    }

    @Override
    public int setSearchVisible() {
        return View.GONE;
    }

    @OnClick({R.id.ll_lzs_sfrz_zxgs, R.id.ll_lzs_sfrz_sjdr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the sjdr row starts the attestation flow and forwards sShangjia_type, which
            // may be null, under the "type" key.
            case R.id.ll_lzs_sfrz_sjdr:
                Intent intent = new Intent(this, CommitAttestationOneActivity.class);
                intent.putExtra("type",sShangjia_type);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows a shop's details: its address, a small list holding the category and brand names, two
 * contact rows, and a map link. getData fetches the details on an RxJava IO thread. onNext stores
 * the address, coordinates, phones and list adapter in fields, then posts message 0 to the handler
 * so the address text and list are set on the handler's thread. The contact rows open a bottom
 * dialog whose number starts the dialer. The map link tries one navigation app, then a second,
 * then shows a toast.
 */
package com.example.wyzx.shoppingmallfragment.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.wyzx.R;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.dialog.CustomDialog;
import com.example.wyzx.shoppingmallfragment.adapter.ShopInfoAdapter;
import com.example.wyzx.shoppingmallfragment.model.ShangJiaDetail;
import com.example.wyzx.utils.HttpsUtil;
import com.example.wyzx.utils.ToastHintUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ShopInfoFragment extends Fragment {

    private TextView tvBrowseMap;
    private TextView tvShopAddress;
    private LinearLayout kefuLayout, servicePhoneLayout;

    private ListView listView;
    private ShopInfoAdapter sIAdapter;
    private String shopId;
    /**
     * Filled in by getData's onNext and null until the response arrives. The click handlers read
     * them at tap time.
     */
    private String kefuphone, servicePhone, address;
    /**
     * The shop's location from the same response, 0 until it arrives.
     */
    private double latitude, longitude;

    /**
     * Rebuilt on each response with two entries: the type name, then the brand name.
     */
    private ArrayList<String> arrayList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_information, container, false);
        tvBrowseMap = view.findViewById(R.id.tv_browse_map);
        tvShopAddress = view.findViewById(R.id.tv_shop_adress);
        listView = view.findViewById(R.id.lv_shop_info);
        // Views "b" and "c" are the two contact rows. They open the customer-service number and
        // the service number respectively.
        kefuLayout = view.findViewById(R.id.b);
        servicePhoneLayout = view.findViewById(R.id.c);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        shopId = getActivity().getIntent().getStringExtra("shop_id");

        //商家位置信息点击监听
        tvBrowseMap.setOnClickListener(v -> {
            //调用高德地图
            checkGaodeMap(latitude, longitude, address);
        });

        // The request starts only after the map listener is set. The contact listeners set next
        // also read fields this request fills.
        getData(shopId);

        kefuLayout.setOnClickListener(v -> {
            showPhone(kefuphone);
        });
        servicePhoneLayout.setOnClickListener(v -> {
            showPhone(servicePhone);
        });
    }

    /**
     * 调用高德地图
     */
    private void checkGaodeMap(double slat, double slon, String sname) {

        // Checks for the first map app by its package name. If it is not installed, control falls
        // through to the second map app.
        if (isInstallApk(getActivity(), "com.autonavi.minimap")) {
            /**
             *  poiname - 地址或关键字
             *  lat - 纬度
             *  lon - 经度
             *  dev - 是否偏移:dev=1 代表输入的是 GPS 坐标，dev=0 代表输入的是国测局坐标（默认 dev=0）
             */
            try {
                // Builds a navigation URI by joining strings, with an empty sourceApplication.
                // Example: name "X", lat 31.2, lon 121.5 gives
                // "...&poiname=X&lat=31.2&lon=121.5&dev=0". A malformed URI is only logged.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + "&poiname=" + sname + "&lat=" + slat + "&lon=" + slon + "&dev=0");
                getActivity().startActivity(intent);
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        } else {
            // Reached only when the first map package is not found among installed packages.
            checkBaiduMap(slat, slon, sname);
        }
    }

    /**
     * 调用百度地图
     */
    private void checkBaiduMap(double slat, double slon, String sname) {
        if (isInstallApk(getActivity(), "com.baidu.BaiduMap")) {
            try {
                // The "#Intent;scheme=...;package=...;end" form is parsed into an intent aimed at
                // that package. The destination is given as "latlng:lat,lon|name:..." with driving
                // mode.
                Intent intent = Intent.getIntent(
                        "intent://map/direction?destination=latlng:" + slat + ","
                                + slon + "|name:"
                                + sname
                                + "&mode=driving&region="
                                + "&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"
                );
                getActivity().startActivity(intent);
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        } else {
            // Neither map app is installed, so the user gets a long toast and no navigation
            // starts.
            Toast.makeText(getActivity(), "您尚未安装地图相关的地图软件哦！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 根据包名判断是否应用已安装
     */
    public static boolean isInstallApk(Context context, String packageName) {
        // Scans every installed package (flags 0) and returns true on the first exact name match,
        // or false after the whole list.
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * 显示电话弹窗，点击号码跳转到拨号界面
     */
    private void showPhone(final String str) {
        // Builds a bottom dialog from dialog_tel. The number label and the cancel button both
        // close it.
        final CustomDialog idTimeDialog = new CustomDialog(getActivity(), R.style.BottomDialog, false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tel, null);
        TextView tel = view.findViewById(R.id.tel);
        tel.setText(str);
        //cancel
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idTimeDialog.dismiss();
            }
        });

        tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idTimeDialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in, for example
                // "tel:12345". The user must still press call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + str));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The inflated view is passed in before show so the dialog displays it.
        idTimeDialog.initMsg(view);
        idTimeDialog.show();
    }

    //////////////////////////////////////////////////////////////Rx
    public void getData(String shopId) {
        // Posts appId, shangjia_id and user_id. subscribeOn moves the call to an IO thread, and
        // with no observeOn the callbacks below run there too. That is why onNext only sets fields
        // and leaves the view updates to the handler.
        HttpsUtil.getInstance(getActivity()).addJson("appId", Api.sApp_Id)
                .addJson("shangjia_id", shopId)
                .addJson("user_id", ParamsConfig.userId)
                .getUrlServiceInterface()
                .getShangJiaDetail()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ShangJiaDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShangJiaDetail m) {
                        // If data is null, the list is replaced but no fields change and no
                        // message is sent, so the screen stays as it was.
                        arrayList = new ArrayList<>();
                        if (m.getData() != null) {
                            //address
                            address = m.getData().getAddress() + m.getData().getDetail();
                            latitude = m.getData().getLatitude();
                            longitude = m.getData().getLongitude();
                            //arrayList
                            arrayList.add(m.getData().getType_name());
                            arrayList.add(m.getData().getBrand_name());
                            sIAdapter = new ShopInfoAdapter(getActivity(), arrayList);
                            //kefuphone
                            kefuphone = m.getData().getKefuphone();
                            //servicePhone
                            servicePhone = m.getData().getService_phone();
                            // Message 0 tells the handler that the fields are ready to show. It is
                            // the only code the handler acts on.
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHintUtils.errorToast(getActivity(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Created along with the fragment, so it uses that thread's looper. Views are only updated
     * from messages handled here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Shows the stored address and sets the adapter built in onNext. Any other message
            // code is ignored.
            if (msg.what == 0) {
                tvShopAddress.setText(address);
                listView.setAdapter(sIAdapter);
            }
        }
    };
}

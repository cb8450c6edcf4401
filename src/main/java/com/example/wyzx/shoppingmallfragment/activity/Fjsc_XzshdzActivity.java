/*
 * Fetches the user's shipping addresses and joins each address's four parts into one line. The
 * lines are shown in a plain text list. The addresses list is both the adapter's data and the
 * lookup for taps, so a tapped position maps straight to its text. A tap writes that text to
 * ParamsConfig.sHint and closes the screen.
 */
package com.example.wyzx.shoppingmallfragment.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.example.wyzx.R;
import com.example.wyzx.base.BaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;
import com.example.wyzx.myfragment.model.AddressList;
import com.example.wyzx.network.ApiRetrofit;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择收货地址: lists the user's shipping addresses. The tapped one becomes ParamsConfig.sHint,
 * which the mall shows as its location when it resumes, and the screen closes.
 */
public class Fjsc_XzshdzActivity extends BaseActivity {
    private ListView lvAddress;
    /**
     * Final and shared with the adapter, so list positions and indexes here always match.
     */
    private final List<String> addresses = new ArrayList<>();

    @Override
    public String setOneTitle() {
        return "选择收货地址";
    }

    @Override
    public String setSecondTitle() {
        return null;
    }

    @Override
    public void setFunction() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fjsc_xzshdz;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lvAddress = findViewById(R.id.lv_address);
        // A tap is possible only once the adapter is set, which happens after addresses is filled,
        // so the index is in range.
        lvAddress.setOnItemClickListener((parent, view, position, id) -> {
            ParamsConfig.sHint = addresses.get(position);
            finish();
        });
        ApiRetrofit.initRetrofit(Api.sUrl, this)
                .getAddressList(Api.sApp_Id, ParamsConfig.userId)
                .enqueue(new Callback<AddressList>() {
                    @Override
                    public void onResponse(Call<AddressList> call, Response<AddressList> response) {
                        AddressList addressList = response.body();
                        // A null body, a code of 0 or below, or missing data leaves the list empty
                        // with no message; only onFailure shows a toast.
                        if (addressList != null && addressList.getCode() > 0 && addressList.getData() != null) {
                            // Cleared first so a repeated response replaces the rows instead of
                            // appending to them.
                            addresses.clear();
                            for (AddressList.Data data : addressList.getData()) {
                                // The parts join with no separators, so parts A, B, C and D become
                                // the single line ABCD.
                                addresses.add(data.getSheng() + data.getShi() + data.getQu() + data.getDetail());
                            }
                            lvAddress.setAdapter(new ArrayAdapter<>(Fjsc_XzshdzActivity.this,
                                    android.R.layout.simple_list_item_1, addresses));
                        }
                    }

                    @Override
                    public void onFailure(Call<AddressList> call, Throwable t) {
                        Toast.makeText(Fjsc_XzshdzActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

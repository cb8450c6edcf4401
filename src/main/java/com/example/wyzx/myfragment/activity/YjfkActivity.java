/*
 * Has only one network step: setFunction reads the text box at call time, posts it with appId and
 * user_id, and then acts on the msg and code of the JSON reply.
 */
package com.example.wyzx.myfragment.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.wyzx.R;
import com.example.wyzx.base.BaseActivity;
import com.example.wyzx.config.Api;
import com.example.wyzx.config.ParamsConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助反馈, opened from the my-services grid. "提交" sends the text; the server's msg is shown and
 * the screen closes once it is taken.
 */
public class YjfkActivity extends BaseActivity {

    @Override
    public String setOneTitle() {
        return "帮助反馈";
    }

    @Override
    public String setSecondTitle() {
        return "提交";
    }

    @Override
    public void setFunction() {
        // The box is looked up and its text read on each call, so every submit sends what the box
        // holds at that moment, empty text included.
        EditText etFeedback = findViewById(R.id.et_feedback);
        JSONObject params = new JSONObject();
        try {
            params.put("appId", Api.sApp_Id);
            params.put("user_id", ParamsConfig.userId);
            params.put("content", etFeedback.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sFeedback, params,
                response -> {
                    // optString gives "" when msg is absent, so the toast may be blank.
                    Toast.makeText(YjfkActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    // optInt gives 0 for a missing or non-numeric code, so only a positive code
                    // closes the screen; otherwise the text stays for another try.
                    if (response.optInt("code") > 0) {
                        finish();
                    }
                },
                error -> Toast.makeText(YjfkActivity.this, "提交失败", Toast.LENGTH_SHORT).show());
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_yjfk;
    }
}

/*
 * Validates the typed feedback on the main thread, sends it on the network executor and shows the
 * outcome back on the main thread.
 */
package com.hc.friendtrack.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.R;
import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.ApiResponse;
import com.hc.friendtrack.utils.ToastUtils;

/** Sends the typed text to the server; an empty text is not sent. */
public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            // Trimming first means input of only spaces counts as empty and is refused without a
            // request.
            String content = etContent.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtils.showToast("请输入反馈内容");
                return;
            }
            AppExecutors.runNetworkIO(() -> {
                // Blocking call; the adapter turns network failures into a failed reply instead of
                // throwing.
                ApiResponse apiResponse = HttpUtils.getService(HttpApiService.class).addFeedback(content);
                // Toasts and finish() must run on the main thread, hence the hop back.
                runOnUiThread(() -> {
                    ToastUtils.showToast(apiResponse.isSuccess() ? "反馈已提交" : apiResponse.getMessage());
                    // On failure the screen stays open with the text kept, so the user can retry.
                    if (apiResponse.isSuccess()) {
                        finish();
                    }
                });
            });
        });
    }
}

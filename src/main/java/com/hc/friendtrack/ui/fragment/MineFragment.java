/*
 * Shows the signed-in user's profile screen: user name, greeting, app version and a
 * location-sharing checkbox, plus entries for customer service, the two web pages, feedback,
 * sign-out and account deletion. initView fills the labels and asks MineViewModel for the current
 * sharing flag. initViewModel observes the view model's three LiveData streams, which set the
 * checkbox, toast an error, or leave for the login screen. Every dialog goes through CustomDialog
 * and is stored in the one customDialog field. Sign-out and a successful account deletion both
 * clear APPConfig, delete the JPush alias and start LoginActivity in a fresh task.
 */
package com.hc.friendtrack.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseFragment;
import com.hc.friendtrack.ui.activity.login.LoginActivity;
import com.hc.friendtrack.ui.viewmodel.MineViewModel;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

public class MineFragment extends BaseFragment<MineViewModel> {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.card_mine_kefu)
    CardView cardMineKefu;
    @BindView(R.id.card_share)
    CardView cardShare;
    @BindView(R.id.xieyi)
    CardView xieyi;
    @BindView(R.id.yinsi)
    CardView yinsi;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    /**
     * Holds the dialog shown most recently. Button handlers read this field when they are clicked,
     * so they dismiss whichever dialog was assigned last.
     */
    private CustomDialog customDialog;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MineFragment() {
    }

    /**
     * Arguments go into a Bundle rather than constructor parameters, so Android can restore them
     * when it recreates the fragment. onCreate reads them back.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View root, @Nullable Bundle savedInstanceState) {
        tvPhone.setText(APPConfig.getUserName());
        tvPrompt.setText("Hi，欢迎您使用" + AppInfoUtils.getAppName());
        tvAppVersion.setText("V." + AppInfoUtils.getAppVersionName());
        // Every state change is sent to the server through updataUserIsShare. A CheckBox fires
        // this listener only when its state actually changes, and that includes a change made by
        // setChecked in the findUserLiveData observer.
        cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.updataUserIsShare(isChecked);
        });

        // The answer arrives on findUserLiveData and sets the box. The listener is attached just
        // above, so it is already in place at that point.
        viewModel.findUserIsShare(APPConfig.getUserName());
    }

    /**
     * The logout and feedback ids have no field on this class. ButterKnife only attaches the click
     * handler to them.
     */
    @OnClick({R.id.card_mine_kefu, R.id.logout, R.id.feedback, R.id.tv_logout, R.id.xieyi, R.id.yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_mine_kefu:
                // When APPConfig has no number stored, a fixed fallback is used, so the dialog
                // always shows a value.
                String customService = APPConfig.getQQ();
                if (TextUtils.isEmpty(customService)) {
                    customService = "100000000";
                }
                showKefuQQ(customService);
                break;
            case R.id.xieyi:
                //用户协议
                JumpUtils.goWeb(0, false);
                break;
            case R.id.yinsi:
                //隐私政策
                JumpUtils.goWeb(1, false);
                break;
            case R.id.feedback:
                //反馈
                JumpUtils.goFeedback();
                break;
            case R.id.logout:
                //注销用户
                showLogoutUserDialog();
                break;
            case R.id.tv_logout:
                //退出登录
                showLogoutDialog();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        viewModel.logoutUserLiveData.observe(this, apiResponse -> {
            // Account deletion succeeded. Local config is cleared and the push alias removed
            // before leaving, in the same order as the plain sign-out in showLogoutDialog.
            if (apiResponse.isSuccess()) {
                APPConfig.clear();
                //清除alias
                JPushInterface.deleteAlias(getActivity(), 2);

                //跳转到登录页面
                Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity of the old task, so
                // pressing Back on the login screen cannot return here.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
                ToastUtils.showToast("注销成功");
                getActivity().finish();
            } else {
                ToastUtils.showToast(apiResponse.getMessage());
            }
        });

        viewModel.findUserLiveData.observe(this, queryShareLocationResDataResponse -> {
            if (queryShareLocationResDataResponse.isSuccess()) {
                boolean isShare;
                // The server flag is the inverse of the box: 0 means sharing. For example,
                // getIsShare 0 gives a checked box, and 1 or any other value gives an unchecked
                // one. This matches the mapping in MineViewModel.updataUserIsShare.
                if (queryShareLocationResDataResponse.getData().getIsShare() == 0) {
                    isShare = true;
                } else {
                    isShare = false;
                }
                cbCheck.setChecked(isShare);
            } else {
                ToastUtils.showToast(queryShareLocationResDataResponse.getMessage());
            }
        });

        viewModel.updateUserLiveData.observe(this, setMyShareLocationResDataResponse -> {
            if (setMyShareLocationResDataResponse.isSuccess()) {
                setMyShareLocationResDataResponse.getData().getResult();
            } else {
                ToastUtils.showToast(setMyShareLocationResDataResponse.getMessage());
            }
        });
    }

    /**
     * First step of account deletion. Confirming here only opens a second dialog; the server
     * request is sent only from showConfirmLogoutDialog.
     */
    private void showLogoutUserDialog() {
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_destroy_user, (dialog, v) -> {
            v.findViewById(R.id.tv_cancel).setOnClickListener(view -> customDialog.doDismiss());
            v.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                // Dismiss first, because showConfirmLogoutDialog overwrites customDialog and this
                // dialog could no longer be reached through the field.
                customDialog.doDismiss();
                showConfirmLogoutDialog();
            });
        });
    }

    private void showConfirmLogoutDialog() {
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_confirm_destroy_user, (dialog, v) -> {
            v.findViewById(R.id.tv_cancel).setOnClickListener(view -> customDialog.doDismiss());
            v.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                customDialog.doDismiss();
                // The result comes back on logoutUserLiveData, which initViewModel handles.
                viewModel.logoutUser();
            });
        });
    }

    /**
     * Plain sign-out makes no server call. It clears local state and the alias, then restarts the
     * login screen with the same task flags as account deletion.
     */
    private void showLogoutDialog() {
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_logout, (dialog, v) -> {
            v.findViewById(R.id.tv_cancel).setOnClickListener(view -> customDialog.doDismiss());
            v.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                APPConfig.clear();
                //清除alias
                JPushInterface.deleteAlias(getActivity(), 2);

                customDialog.doDismiss();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //isToll 时不显示共享入口
        if (APPConfig.isToll()) {
            cardShare.setVisibility(View.GONE);
        } else {
            cardShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }


    public void showKefuQQ(String qqNumber) {
        // The number is shown in tv_kefu. Tapping tv_copy_qq puts it on the clipboard as plain
        // text with an empty label, then toasts and dismisses.
        customDialog = CustomDialog.show(getContext(), R.layout.dialog_show_kefu_qq, (dialog, v) -> {
            TextView tvKefu = v.findViewById(R.id.tv_kefu);
            tvKefu.setText(qqNumber);
            v.findViewById(R.id.tv_copy_qq).setOnClickListener(view -> {
                //把文字内容复制到剪切板中
                ClipboardManager cmb = (ClipboardManager) getActivity().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                //创建ClipData对象
                ClipData mClipData = ClipData.newPlainText("", qqNumber);
                //添加ClipData对象到剪切板中
                cmb.setPrimaryClip(mClipData);

                ToastUtils.showToast("客服QQ已复制");
                customDialog.doDismiss();
            });
        });
    }
}

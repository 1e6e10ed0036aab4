/*
 * Drives MainActivity's account screen through Robolectric against the local server: each test
 * opens the screen, clicks views or dialog buttons, drains network work and checks views, toasts,
 * clipboard, started activities and stored sign-in state. Clicks idle the main looper so work the
 * listeners post runs before the assertions.
 */
package com.hc.friendtrack.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.AppTest;
import com.hc.friendtrack.R;
import com.hc.friendtrack.ui.activity.FeedbackActivity;
import com.hc.friendtrack.ui.activity.MainActivity;
import com.hc.friendtrack.ui.activity.WebActivity;
import com.hc.friendtrack.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends AppTest {

    private ActivityController<MainActivity> controller;

    /**
     * setup() creates, starts and resumes the activity; drain() then completes any network calls
     * queued while the screen loaded.
     */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        drain();
    }

    private View view(int id) {
        return controller.get().findViewById(id);
    }

    /**
     * Reads from whichever dialog was shown last, the one the preceding click opened.
     */
    private static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * JumpUtils starts screens from the application context, so the intent is read from the
     * application's shadow, not the activity's, and then launched.
     */
    private static Activity startedScreen(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void startShowsAccountScreen() {
        open();
        // Expects the signed-in name, the greeting and the version with a V. prefix, joined by
        // newlines.
        String shown = text(view(R.id.tv_phone)) + "\n" + text(view(R.id.tv_prompt)) + "\n" + text(view(R.id.tv_app_version));
        System.out.println(shown + "\n共享位置: " + ((CheckBox) view(R.id.cb_check)).isChecked());
        assertEquals("13800000001\nHi，欢迎您使用好友定位\nV.1.0", shown);
        assertEquals(View.VISIBLE, view(R.id.card_share).getVisibility());
        // Setting the toll flag, then pausing and resuming, checks that the share card is hidden
        // after the screen resumes.
        prefs().putBoolean(APPConfig.IS_TOLL, true).commit();
        controller.pause().resume();
        assertEquals(View.GONE, view(R.id.card_share).getVisibility());
    }

    @Test
    public void sharingBoxShowsAndStoresTheServerFlag() {
        open();
        // The seeded user is sharing, so the box starts checked; clicking, draining and opening a
        // fresh screen checks that the new flag was stored on the server, not only in the box.
        assertTrue(((CheckBox) view(R.id.cb_check)).isChecked());
        click(view(R.id.cb_check));
        drain();
        open();
        assertFalse(((CheckBox) view(R.id.cb_check)).isChecked());
    }

    @Test
    public void contactDialogCopiesTheQQ() {
        open();
        click(view(R.id.card_mine_kefu));
        // Copying must put the shown number on the clipboard, toast a confirmation and close the
        // dialog.
        assertEquals("100000000", text(inDialog(R.id.tv_kefu)));
        click(inDialog(R.id.tv_copy_qq));
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("100000000", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("客服QQ已复制", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreementAndPrivacyOpenTheirPages() throws Exception {
        open();
        for (String page : new String[]{"xieyi", "yinsi"}) {
            click(view(page.equals("xieyi") ? R.id.xieyi : R.id.yinsi));
            Activity web = startedScreen(WebActivity.class);
            WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("file:///android_asset/" + page + ".html", shadowOf(webView).getLastLoadedUrl());
            // Opening the asset throws IOException if the page is not bundled, failing the test.
            web.getAssets().open(page + ".html").close();
        }
    }

    @Test
    public void feedbackIsSentToTheServer() {
        open();
        click(view(R.id.feedback));
        Activity feedback = startedScreen(FeedbackActivity.class);
        // An empty submit must only toast the prompt; nothing is sent.
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((TextView) feedback.findViewById(R.id.et_content)).setText("定位 不准 & 慢");
        // The text holds spaces and an ampersand, which must reach the server intact through query
        // encoding; the server's list prints it in brackets.
        click(feedback.findViewById(R.id.btn_submit));
        drain();
        assertEquals("[定位 不准 & 慢]", server.feedback.toString());
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void signOutClearsLocalDataAndOpensLogin() {
        open();
        click(view(R.id.tv_logout));
        // Cancelling must close the dialog and keep the user signed in.
        click(inDialog(R.id.tv_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("13800000001", APPConfig.getUserName());

        click(view(R.id.tv_logout));
        click(inDialog(R.id.tv_comfirm));
        assertLoggedOut();
    }

    /**
     * Sign-out clears the stored name, starts LoginActivity with exactly NEW_TASK and CLEAR_TASK
     * so the old stack is dropped, and finishes this screen.
     */
    private void assertLoggedOut() {
        assertEquals("", APPConfig.getUserName());
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(controller.get().isFinishing());
    }

    /**
     * Deletion takes two confirm clicks on the latest dialog before the request is sent and
     * drained.
     */
    private void deleteAccount() {
        click(view(R.id.logout));
        click(inDialog(R.id.tv_comfirm));
        click(inDialog(R.id.tv_comfirm));
        drain();
    }

    @Test
    public void accountDeletionDeletesOnTheServer() {
        open();
        deleteAccount();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertLoggedOut();
        // Signing in again with the deleted name must show, once the screen loads, that the user
        // no longer exists on the server.
        signIn("13800000001");
        open();
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountDeletionFailureKeepsTheUserSignedIn() {
        open();
        // With the server stopped the call fails inside the adapter, and the stored name must
        // survive.
        server.stop();
        deleteAccount();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
        assertEquals("13800000001", APPConfig.getUserName());
    }
}

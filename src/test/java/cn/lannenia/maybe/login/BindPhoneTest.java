/*
 * Tests the phone-binding screen against the test backend, reading the code the server issued
 * through SmsCodes.sentTo. The helpers drive the view binding: sendCode fills in the phone, taps
 * the code button and waits for the sent toast; bind fills in the code and taps bind. advance
 * moves the main looper's virtual clock to step the resend countdown. The cases cover a good bind,
 * a wrong code, local input checks, the countdown, and the skip link shown after a fresh login.
 */
package cn.lannenia.maybe.login;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.honey.chat.BackendRule;
import cn.lannenia.maybe.main.MainActivity;
import stubs.backend.SmsCodes;

/** Binding a phone: the server sends a code to the phone and binds it only with that code. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    @Rule
    public final BackendRule server = new BackendRule();
    private static final String PHONE = "13800138000";
    private BindPhoneActivity activity;

    /**
     * idleFor runs every main-looper task that falls due within ms of virtual time. The method is
     * package-private static, so other tests in this package can use it too.
     */
    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void start() {
        activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
    }

    /**
     * idle after the click runs anything the click handler posted to the main looper.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendCode() throws Exception {
        activity.binding.etPhone.setText(PHONE);
        click(activity.binding.tvCode);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void bind(String code) {
        activity.binding.etCode.setText(code);
        click(activity.binding.tvBind);
    }

    @Test
    public void sendsCodeAndBindsWithIt() throws Exception {
        start();
        assertTrue(activity.binding.tvTip.getText().toString().endsWith("10元的钻石"));
        sendCode();
        // One virtual second after the code is sent, the button is disabled and shows 59 seconds
        // left.
        advance(1000);
        assertFalse(activity.binding.tvCode.isEnabled());
        assertEquals("59秒后重新获取", activity.binding.tvCode.getText().toString());

        // sentTo gives the code the backend issued for PHONE; after a successful bind it gives
        // null.
        bind(SmsCodes.sentTo(server.backend, PHONE));
        await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals(PHONE, RuntimeEnvironment.getApplication().getSharedPreferences("user_session", 0)
                .getString("phone", null));
        // The code is used up.
        assertNull(SmsCodes.sentTo(server.backend, PHONE));
    }

    @Test
    public void wrongCodeIsRefusedAndTheButtonFreed() throws Exception {
        start();
        sendCode();
        String sent = SmsCodes.sentTo(server.backend, PHONE);
        // This picks a code that surely differs from the one sent: "000000", or "000001" if
        // "000000" was the code sent.
        bind(sent.equals("000000") ? "000001" : "000000");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", activity.binding.etCode.getText().toString());
        assertTrue(activity.binding.tvCode.isEnabled());
        assertEquals("获取验证码", activity.binding.tvCode.getText().toString());

        // The refusal keeps the code sent: it still binds.
        bind(sent);
        await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void badPhoneOrEmptyCodeSendsNothing() throws Exception {
        start();
        // Ten digits, one short of PHONE, so the screen refuses the number before any request is
        // made.
        activity.binding.etPhone.setText("1380013800");
        click(activity.binding.tvCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        activity.binding.etPhone.setText(PHONE);
        bind("");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any background request time to land, so the null check on the
        // issued code and the hidden loading view mean nothing was sent.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SmsCodes.sentTo(server.backend, PHONE));
        assertEquals(View.GONE, activity.binding.loadingView.getVisibility());
    }

    @Test
    public void countdownFreesTheButtonAfterSixtySeconds() throws Exception {
        start();
        sendCode();
        // At 59 s the button is still disabled; another 1.5 s passes the 60 s mark and frees it
        // with its original label.
        advance(59000);
        assertFalse(activity.binding.tvCode.isEnabled());
        advance(1500);
        assertTrue(activity.binding.tvCode.isEnabled());
        assertEquals("获取验证码", activity.binding.tvCode.getText().toString());
    }

    @Test
    public void freshLoginCanSkipToTheMainScreen() {
        // With fresh_login set, the skip title stays GONE until 3 s of virtual time have passed.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", 0).edit()
                .putBoolean("fresh_login", true).commit();
        start();
        assertEquals(View.GONE, activity.binding.titleBar.tvRightTitle.getVisibility());
        advance(3000);
        assertEquals(View.VISIBLE, activity.binding.titleBar.tvRightTitle.getVisibility());
        click(activity.binding.titleBar.tvRightTitle);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

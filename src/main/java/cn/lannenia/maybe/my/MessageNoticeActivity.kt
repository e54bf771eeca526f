/*
 * Shows two switches, one for message sound and one for in-app notices, each starting from the
 * state FeatureFlags reports. Toggling either switch sends 1 (on) or 0 (off) to that switch's
 * endpoint. On success the value is stored on the user info and a toast confirms it. A sound
 * change also rebuilds the NIM status-bar notification config. On failure the switch flips back to
 * its earlier state, with its listener detached so the flip-back sends no second request.
 */
package cn.lannenia.maybe.my

import android.os.Bundle
import android.widget.CompoundButton
import app.core.base.net.request.RequestHelper
import common.net.client.HttpClient
import common.net.client.JsonType
import common.net.callback.RequestCallback2
import common.net.error.ApiError
import app.core.im.NotifyConfigUtil
import core.module.app.account.FeatureFlags
import app.core.main.databinding.ActivityMessageNoticeBinding
import app.api.ApiUrls
import app.core.main.net.RequestParams
import core.module.common.DensityUtils
import core.module.common.toast.ToastUtils
import cn.honey.chat.R
import cn.lannenia.base.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMClient
import java.util.HashMap

@Route(path = "/setting/message_notice")
class MessageNoticeActivity : BaseActivity() {
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate; setupViews
     * relies on that having happened.
     */
    private val binding: ActivityMessageNoticeBinding by lazy {
        ActivityMessageNoticeBinding.inflate(layoutInflater)
    }

    override fun needStatusBarPadding() = false

    /**
     * Maps the checked state to switch_value for the sound switch (type 0); for example,
     * unchecking sends switch_value 0 to NOTICE_SOUND_SWITCH.
     */
    private val soundListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            setSwitch(0, 1, isChecked)
        } else {
            setSwitch(0, 0, isChecked)
        }
    }

    /**
     * Same mapping for the in-app notice switch (type 1), which targets INNER_PUSH_SWITCH.
     */
    private val noticeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            setSwitch(1, 1, isChecked)
        } else {
            setSwitch(1, 0, isChecked)
        }
    }


    private fun setupViews() {
        window.setBackgroundDrawableResource(R.color.color_f6f6f6)
        binding.root.setPadding(0, DensityUtils.getTopPadding(statusBarHeight), 0, 0)
        binding.titleBar.tvTitle.text = getString(R.string.message_notice)
        binding.titleBar.btnBack.setOnClickListener { finish() }

        // Each checked state is set before its listener is attached, so restoring the saved state
        // does not fire a request.
        binding.switcherMessageSound.isChecked = FeatureFlags.isNoticeSoundOpen()
        binding.switcherMessageSound.setOnCheckedChangeListener(soundListener)
        binding.switcherMessageNotice.isChecked = FeatureFlags.isInnerPushOpen()
        binding.switcherMessageNotice.setOnCheckedChangeListener(noticeListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    // type 1 is the in-app notice switch, any other value the notice sound switch
    private fun setSwitch(type: Int, switchValue: Int, originValue: Boolean) {
        val builder = RequestParams.Builder()
        builder.put("switch_value", switchValue)
        val requestMap = builder.build(this)
        val url = if (type == 1) ApiUrls.INNER_PUSH_SWITCH else ApiUrls.NOTICE_SOUND_SWITCH
        // Sends requestMap as the body with an empty extra map, and parses the response as a plain
        // String; only success or failure is used.
        RequestHelper.execute(this, HttpClient.getInstance().requestWithBody(url, requestMap, HashMap<String, Any>(), JsonType(String::class.java)), object : RequestCallback2<String>() {
            override fun onSuccess(response: String) {
                if (type == 1) {
                    // The server's acceptance is what makes the local status change; the toast
                    // then reads the stored value back, so it shows on for 1 and off for 0.
                    FeatureFlags.getUserInfo().inner_push_switch_status = switchValue
                    ToastUtils.show(if (FeatureFlags.getUserInfo().inner_push_switch_status == 1) "已开启" else "已关闭")
                } else {
                    FeatureFlags.getUserInfo().notice_sound_switch_status = switchValue
                    ToastUtils.show(if (FeatureFlags.getUserInfo().notice_sound_switch_status == 1) "已开启" else "已关闭")
                    // 更新配置
                    NIMClient.updateStatusBarNotificationConfig(NotifyConfigUtil.buildStatusBarConfig(FeatureFlags.isNoticeSoundOpen()))
                }
            }

            override fun onError(error: ApiError?) {
                super.onError(error)
                // Shows the server's message when present, otherwise the fixed failure text.
                ToastUtils.show(error?.message ?: "设置失败")
                if (type == 1) {
                    // Without detaching, setting isChecked would invoke noticeListener and call
                    // setSwitch again with the reverted value.
                    binding.switcherMessageNotice.setOnCheckedChangeListener(null)
                    // originValue is the state the user switched to, so its negation is the state
                    // before the tap; for example, a failed switch-on sets the switch back to off.
                    binding.switcherMessageNotice.isChecked = !originValue
                    binding.switcherMessageNotice.setOnCheckedChangeListener(noticeListener)
                } else {
                    binding.switcherMessageSound.setOnCheckedChangeListener(null)
                    binding.switcherMessageSound.isChecked = !originValue
                    binding.switcherMessageSound.setOnCheckedChangeListener(soundListener)
                }
            }
        })
    }
}

/*
 * Shows a blurred preview image chosen by gender, waits two seconds, then asks for camera and
 * microphone permissions. Whatever the user answers, it opens the main screen and closes itself.
 * Back presses are swallowed, so the permission result is the only way forward.
 */
package cn.lannenia.maybe.login

import android.Manifest
import android.content.Intent
import android.os.Bundle
import cn.honey.chat.R
import cn.lannenia.base.activity.BaseActivity
import cn.lannenia.maybe.main.MainActivity
import core.module.app.account.FeatureFlags
import core.module.common.PermissionUtils
import core.module.common.permission.PermissionCallback
import app.core.common.stat.StatisticsUtils
import org.json.JSONObject

/**
 * 申请权限的界面
 */
class ApplyPermissionActivity: BaseActivity() {
    private val iv_demo get() = findViewById<android.widget.ImageView>(R.id.iv_demo)!!

    fun requestPermissions() {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        PermissionUtils.request(this, object : PermissionCallback() {

            // The grant result is not checked, so a denial still leads to the main screen.
            override fun onResult(hasPermission: Boolean) {
                super.onResult(hasPermission)
                openMainActivity()
            }
        }, *permissions)
    }

    fun openMainActivity() {
        startActivity(Intent(mActivity, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_apply_permission)
        iv_demo.setImageResource(if (FeatureFlags.gender() == 0) R.drawable.bg_blur_girl else R.drawable.bg_blur_boy)
        // The request is posted on the image view, so it runs on the main thread 2000 ms after
        // creation rather than during onCreate.
        iv_demo.postDelayed({
            requestPermissions()
        }, 2000)
    }

    override fun onBackPressed() {
        // 禁止返回
    }

    override fun getStatisticsJson(): JSONObject {
        return StatisticsUtils.buildJSONObject(-31, 9, "")!!
    }


}

/*
 * Hosts a MyPackageFragment under the route /me/back_pack, titles the page "我的背包" and reports
 * fixed statistics codes; the fragment receives a bundle with no entries.
 */
package cn.lannenia.maybe.my

import android.os.Bundle
import app.core.base.ui.Trackable
import app.core.common.stat.StatisticsUtils
import cn.lannenia.maybe.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import org.json.JSONObject

@Route(path = "/me/back_pack")
class MyPackageActivity : BaseFragmentActivity() {

    override fun createFragment(): Trackable {
        val bundle = Bundle()
        intent.getLongExtra("uid", 0L)
        val fragment = MyPackageFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageTitle("我的背包")
    }

    override fun getStatisticsJson(): JSONObject {
        return StatisticsUtils.buildJSONObject(-20, 6)
    }

    override fun needStatusBarPadding() = true
}

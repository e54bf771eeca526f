/*
 * Shows the system notices as a paged list. Each loadMore hands the page number and the system
 * notice endpoint to NoticePages, and the adapter binds each SystemNotice to a row of title, text
 * and time.
 */
package app.core.main.message.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import app.api.ApiUrls;
import app.core.base.BaseEmptyView;
import app.core.base.fragment.FragmentDelegate;
import app.core.base.ui.BaseListFragment;
import app.core.main.message.bean.SystemNotice;
import app.core.main.widget.DefaultEmptyView;
import app.lib.common.util.TimeFormatUtil;
import cn.honey.chat.R;

/** The system notices page: the user's system notices from the server, newest first, page by page. */
public class SystemMessageDelegate extends BaseListFragment<SystemNotice, BaseViewHolder> implements FragmentDelegate {

    @Override
    public int getLayoutId() {
        return R.layout.layout_message_list;
    }

    @Override
    public BaseEmptyView createEmptyView() {
        return new DefaultEmptyView(mContext, getString(R.string.system_notice_empty),
                R.drawable.default_img_no_people);
    }

    @Override
    public BaseQuickAdapter<SystemNotice, BaseViewHolder> createAdapter() {
        // Rows start empty and, unlike interactive notices, carry no image.
        return new BaseQuickAdapter<SystemNotice, BaseViewHolder>(R.layout.item_system_notice, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, SystemNotice item) {
                // create_time, in milliseconds, goes through TimeFormatUtil.formatMessageTime
                // before it is shown.
                helper.setText(R.id.tv_title, item.title).setText(R.id.tv_content, item.content)
                        .setText(R.id.tv_time, TimeFormatUtil.formatMessageTime(item.create_time));
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after super.onViewCreated, so the base page's views exist first.
        loadData();
    }

    @Override
    public void loadMore(boolean refresh, int page, boolean isFirst) {
        // isFirst goes on to NoticePages, which passes it with the rows to loadDataSuccess.
        NoticePages.load(this, ApiUrls.SYSTEM_NOTICE_LIST, SystemNotice.class, page, isFirst);
    }
}

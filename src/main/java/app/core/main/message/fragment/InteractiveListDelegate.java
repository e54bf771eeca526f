/*
 * Shows the interactive notices as a paged list. The base list page calls loadMore with a page
 * number, and NoticePages fetches that page from the interactive notice endpoint and hands its
 * rows back through loadDataSuccess. The adapter binds each InteractiveNotice to a row of name,
 * text, time and avatar, and the first load starts once the view exists.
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
import app.core.main.message.bean.InteractiveNotice;
import app.core.main.widget.DefaultEmptyView;
import app.lib.common.util.TimeFormatUtil;
import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;

/** The interactive notices page: what other users did towards the user, from the server, newest first, paged. */
public class InteractiveListDelegate extends BaseListFragment<InteractiveNotice, BaseViewHolder>
        implements FragmentDelegate {

    @Override
    public int getLayoutId() {
        return R.layout.layout_message_list;
    }

    @Override
    public BaseEmptyView createEmptyView() {
        return new DefaultEmptyView(mContext, getString(R.string.interactive_notice_empty),
                R.drawable.default_img_no_people);
    }

    @Override
    public BaseQuickAdapter<InteractiveNotice, BaseViewHolder> createAdapter() {
        // Starts with no rows; each bound row comes from the list that the base page fills.
        return new BaseQuickAdapter<InteractiveNotice, BaseViewHolder>(R.layout.item_interactive_notice,
                new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, InteractiveNotice item) {
                // create_time is in milliseconds, and TimeFormatUtil.formatMessageTime turns it
                // into the text shown.
                helper.setText(R.id.tv_name, item.nick_name).setText(R.id.tv_content, item.content)
                        .setText(R.id.tv_time, TimeFormatUtil.formatMessageTime(item.create_time));
                helper.<NetImageView>getView(R.id.iv_avatar).loadImage(item.avatar, R.drawable.icon_avatar_default);
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the base page has its views before the first request
        // is made.
        loadData();
    }

    @Override
    public void loadMore(boolean refresh, int page, boolean isFirst) {
        NoticePages.load(this, ApiUrls.INTERACTIVE_NOTICE_LIST, InteractiveNotice.class, page, isFirst);
    }
}

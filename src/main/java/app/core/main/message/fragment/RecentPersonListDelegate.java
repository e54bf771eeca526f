/*
 * Shows the user's recent chats from one request rather than page by page. loadMore asks the
 * recent contacts endpoint for the whole list, and each reply is handed over as a first page with
 * nothing more to load. RecentContactAdapter draws the rows, starting from an empty list.
 */
package app.core.main.message.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiUrls;
import app.core.base.BaseEmptyView;
import app.core.base.fragment.FragmentDelegate;
import app.core.base.net.request.RequestHelper;
import app.core.base.ui.BaseListFragment;
import app.core.main.message.bean.RecentContactItem;
import app.core.main.widget.DefaultEmptyView;
import app.lib.im.model.ChatMessageItem;
import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.maybe.message.adapter.RecentContactAdapter;
import common.net.callback.RequestCallback2;
import common.net.client.HttpClient;
import common.net.client.JsonType;
import common.net.error.ApiError;

/** The recent persons page: the user's recent chats with persons and groups from the server, newest first. */
public class RecentPersonListDelegate extends BaseListFragment<ChatMessageItem, DefaultViewHolder>
        implements FragmentDelegate {

    @Override
    public int getLayoutId() {
        return R.layout.layout_message_list;
    }

    @Override
    public BaseEmptyView createEmptyView() {
        return new DefaultEmptyView(mContext, getString(R.string.recent_person_empty),
                R.drawable.default_img_no_people);
    }

    @Override
    public BaseQuickAdapter<ChatMessageItem, DefaultViewHolder> createAdapter() {
        return new RecentContactAdapter(new ArrayList<>());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading begins only after super.onViewCreated has run.
        loadData();
    }

    /** The server gives the whole list at once. */
    @Override
    public void loadMore(boolean refresh, int page, boolean isFirst) {
        // No parameters are sent, so the page number is not used, and the reply is read as a List
        // of RecentContactItem.
        RequestHelper.execute(this, HttpClient.getInstance().request(ApiUrls.RECENT_CONTACTS, new HashMap<>(),
                new JsonType(List.class, RecentContactItem.class)), new RequestCallback2<List<RecentContactItem>>() {
            @Override
            public void onSuccess(List<RecentContactItem> data) {
                // The rows are copied into an ArrayList because a List<RecentContactItem> is not a
                // List<ChatMessageItem>. isFirst is always passed as true and has-more as false.
                loadDataSuccess(new ArrayList<>(data), true, false);
            }

            @Override
            public void onError(ApiError error) {
                // A failed request leaves the rows as they were and only ends loading.
                hideLoading();
            }
        });
    }
}

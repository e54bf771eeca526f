/*
 * Shows recent chat entries in a multi-type RecyclerView list. Each item's own item type selects
 * the view type, and two providers are registered, one for contacts and one for groups.
 */
package cn.lannenia.maybe.message.adapter;

import cn.lannenia.base.adapter.DefaultViewHolder;

import com.chad.library.adapter.base.MultipleItemRvAdapter;

import app.lib.im.model.ChatMessageItem;
import app.core.main.message.provider.RecentContactProvider;
import app.core.main.message.provider.RecentGroupProvider;

import java.util.List;

public class RecentContactAdapter extends MultipleItemRvAdapter<ChatMessageItem, DefaultViewHolder> {

    public RecentContactAdapter(List<ChatMessageItem> list) {
        super(list);
        // finishInitialize runs after super(list) so that the provider delegate filled in
        // registerItemProvider is ready before any row is bound.
        finishInitialize();
    }

    @Override
    public int getViewType(ChatMessageItem chatMessageItem) {
        return chatMessageItem.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new RecentContactProvider());
        mProviderDelegate.registerProvider(new RecentGroupProvider());
    }
}

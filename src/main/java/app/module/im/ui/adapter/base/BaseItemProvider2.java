package app.module.im.ui.adapter.base;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.lib.im.model.ChatMessage;
import cn.lannenia.base.adapter.DefaultViewHolder;

/** An item provider of chat rows whose whole row is its own layout (no time label or shared frame). */
public abstract class BaseItemProvider2 extends BaseItemProvider<ChatMessage, DefaultViewHolder> {
}

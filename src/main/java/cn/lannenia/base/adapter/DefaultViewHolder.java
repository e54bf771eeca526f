package cn.lannenia.base.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/** The app's list row holder (BRVAH's BaseViewHolder). */
public class DefaultViewHolder extends BaseViewHolder {
    public DefaultViewHolder(View view) {
        super(view);
    }
}

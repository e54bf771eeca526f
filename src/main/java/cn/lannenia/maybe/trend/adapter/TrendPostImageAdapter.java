package cn.lannenia.maybe.trend.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.maybe.bean.TrendPostImageWrapper;

/**
 * The trend post's media grid: each chosen picture or video cover with a delete mark (and a "paid" mark while the
 * post is paid), and the add tile (item_type 1). Taps on iv_add, iv_delete and iv_image go to the child-click listener.
 */
public class TrendPostImageAdapter extends BaseQuickAdapter<TrendPostImageWrapper, BaseViewHolder> {
    private boolean feeEnabled;

    public TrendPostImageAdapter(List<TrendPostImageWrapper> data) {
        super(R.layout.item_trend_post_image, data);
    }

    public void setFeeEnabled(boolean feeEnabled) {
        this.feeEnabled = feeEnabled;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendPostImageWrapper item) {
        boolean add = item.item_type == 1;
        helper.setGone(R.id.iv_add, add);
        helper.setGone(R.id.iv_image, !add);
        helper.setGone(R.id.iv_delete, !add);
        helper.setGone(R.id.iv_video, !add && item.is_video);
        helper.setGone(R.id.tv_fee, !add && feeEnabled);
        if (!add) {
            NetImageView image = helper.getView(R.id.iv_image);
            image.load(item.url);
        }
        helper.addOnClickListener(R.id.iv_add, R.id.iv_delete, R.id.iv_image);
    }
}

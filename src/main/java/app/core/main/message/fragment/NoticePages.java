/*
 * Fetches one page of any notice type for a BaseListFragment. The page number is the only
 * parameter sent. The reply is read as a BasePageBean of the given item class, and its content and
 * has_next fill the list.
 */
package app.core.main.message.fragment;

import java.util.HashMap;
import java.util.Map;

import app.core.base.net.request.RequestHelper;
import app.core.base.ui.BaseListFragment;
import cn.lannenia.maybe.bean.BasePageBean;
import common.net.callback.RequestCallback2;
import common.net.client.HttpClient;
import common.net.client.JsonType;
import common.net.error.ApiError;

/** Loads one page of a notice list from path into the list page: its rows, or only the loading view hidden. */
final class NoticePages {
    static <T> void load(BaseListFragment<T, ?> list, String path, Class<T> item, int page, boolean isFirst) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        RequestHelper.execute(list, HttpClient.getInstance().request(path, params,
                new JsonType(BasePageBean.class, item)),
                new RequestCallback2<BasePageBean<T>>() {
            @Override
            public void onSuccess(BasePageBean<T> data) {
                list.loadDataSuccess(data.content, isFirst, data.has_next);
            }

            @Override
            public void onError(ApiError error) {
                // On failure the list keeps its rows; only the loading state ends.
                list.hideLoading();
            }
        });
    }
}

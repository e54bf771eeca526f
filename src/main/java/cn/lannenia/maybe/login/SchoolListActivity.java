/*
 * Shows school names fetched from the server once in onCreate and, on a tap, finishes with
 * RESULT_OK and the tapped SchoolItem. schools and the adapter are filled in the same loop, so a
 * list position is also the index into schools.
 */
package cn.lannenia.maybe.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.honey.chat.R;
import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.maybe.bean.SchoolItem;
import common.net.client.HttpClient;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;
import core.module.common.toast.ToastUtils;
import app.api.ApiUrls;

/** Lists the schools the server knows; tapping one returns it to the caller as the SchoolItem extra "school". */
public class SchoolListActivity extends BaseActivity {
    private final List<SchoolItem> schools = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * ctx must be an Activity; any other Context fails the cast.
     */
    public static void startForResult(Context ctx, int requestCode) {
        ((Activity) ctx).startActivityForResult(new Intent(ctx, SchoolListActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.lv_schools);
        // Backed by a fresh ArrayList so clear() and add() can change it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // position indexes schools directly, relying on the alignment kept in onSuccess.
            data.putExtra("school", schools.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        HttpClient.getInstance().request(ApiUrls.SCHOOL_LIST_URL, new HashMap<>(),
                new TypeToken<List<SchoolItem>>() { }.getType(), new ApiCallback<List<SchoolItem>>() {
                    @Override
                    public void onSuccess(List<SchoolItem> data) {
                        // A response that comes after the page is gone changes nothing.
                        if (isDestroyed()) return;
                        // Both are emptied together so they stay aligned if a result is delivered
                        // again.
                        schools.clear();
                        adapter.clear();
                        for (SchoolItem item : data) {
                            schools.add(item);
                            adapter.add(item.name);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (!isDestroyed()) ToastUtils.show(mContext, e.getMessage());
                    }
                });
    }
}

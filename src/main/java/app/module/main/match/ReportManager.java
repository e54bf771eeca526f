package app.module.main.match;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiUrls;
import cn.lannenia.maybe.bean.ReportBody;
import common.json.JsonUtils;
import common.net.client.HttpClient;
import core.module.common.net.callback.ApiCallback;

/**
 * Sends reports to the backend. A report is keyed by the time its dialog opened: report() queues the snapshot part
 * and ReportDialog's confirm() adds the reason and sends it; when the snapshot arrives after the reason was sent,
 * it is sent as a second report with the same reason.
 */
public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    private final Map<Long, ReportBody> queued = new HashMap<>();
    private final Map<Long, ReportBody> sent = new HashMap<>();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(long key, ReportBody body) {
        ReportBody earlier = sent.remove(key);
        if (earlier != null) {
            body.reason = earlier.reason;
            body.source = earlier.source;
            send(body, null);
        } else {
            queued.put(key, body);
        }
    }

    /** The user picked reason in the dialog opened at key; sends the report with any queued snapshot. */
    public void confirm(long key, ReportBody dialogBody, ApiCallback<Object> callback) {
        ReportBody body = queued.remove(key);
        if (body == null) {
            body = dialogBody;
            sent.put(key, body);
        } else {
            body.reason = dialogBody.reason;
            body.source = dialogBody.source;
            body.target_id = dialogBody.target_id;
            body.live_record_id = dialogBody.live_record_id;
            body.voice_room_id = dialogBody.voice_room_id;
        }
        send(body, callback);
    }

    @SuppressWarnings("unchecked")
    private void send(ReportBody body, ApiCallback<Object> callback) {
        Map<String, Object> params = JsonUtils.fromJson(JsonUtils.toJson(body), HashMap.class);
        HttpClient.getInstance().request(ApiUrls.REPORT, params, Object.class, callback);
    }
}

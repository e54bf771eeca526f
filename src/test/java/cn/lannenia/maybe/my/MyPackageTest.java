/*
 * Runs MyPackageActivity's backpack list against the backend's /back_pack/list items and checks
 * paging, using and then un-using a dress item, and sending a gift. The test object registers on
 * the default EventBus around each test and records AvatarDressEvent and SendGiftEvent in events,
 * in arrival order. start waits for the fragment's first page of 10 items, and useRow scrolls to a
 * row, taps it and then taps the action in the dialog it opens. Results are checked in the
 * fragment's data, the server list read by onServer, FeatureFlags' user info and the recorded
 * events.
 */
package cn.lannenia.maybe.my;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.main.event.AvatarDressEvent;
import app.core.main.event.SendGiftEvent;
import cn.honey.chat.BackendRule;
import cn.honey.chat.R;
import cn.lannenia.maybe.bean.PackageBean;
import common.net.client.HttpClient;
import core.module.app.account.FeatureFlags;

/** The backpack: the server's items page by page; using one puts it in use, a gift is sent instead. */
@RunWith(RobolectricTestRunner.class)
public class MyPackageTest {
    @Rule
    public final BackendRule server = new BackendRule();
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        FeatureFlags.refresh(null);
        await(() -> FeatureFlags.getUserInfo() != null);
        // EventBus needs the registered object to have @Subscribe methods, which the two below
        // supply; tearDown unregisters this instance again.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAvatarDress(AvatarDressEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onSendGift(SendGiftEvent event) {
        events.add(event);
    }

    /**
     * Both are set by start; useRow and the tests read list, and aGiftIsSentNotUsed checks
     * activity.
     */
    private MyPackageActivity activity;
    private RecyclerView list;

    private MyPackageFragment start() throws Exception {
        activity = Robolectric.buildActivity(MyPackageActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        MyPackageFragment fragment =
                (MyPackageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The first page holds 10 items; nextPageLoadsAtTheEnd expects 12 once the next page is
        // added.
        await(() -> fragment.getData().size() == 10);
        return fragment;
    }

    /** Taps the row at position and the action button of the dialog it opens. */
    private void useRow(int position) {
        // Scrolling and then idling lays out the row, so findViewHolderForAdapterPosition does not
        // return null for it.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject onServer(long id) throws Exception {
        // Only page 1 is read, so the ids looked up (1, 2, 3 and 9) must all be on the first page.
        JsonArray items = JsonParser.parseString(HttpClient.getInstance().post("/back_pack/list", "{\"page\":1}"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("content");
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAsJsonObject().get("id").getAsLong() == id) return items.get(i).getAsJsonObject();
        }
        // An id missing from page 1 fails the test outright instead of returning null.
        throw new AssertionError("no item " + id);
    }

    @Test
    public void listsItemsAndUsingOneMarksItInUse() throws Exception {
        MyPackageFragment fragment = start();
        assertEquals("樱花头像框", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_name)).getText().toString());
        assertEquals("使用", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_action)).getText().toString());

        // Row 1 is the item the server stores as id 2, as the onServer(2) check below shows.
        useRow(1);
        await(() -> fragment.getData().get(1).isUsing());
        assertEquals("USING", onServer(2).get("data_status").getAsString());
        assertEquals("取消使用", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_action)).getText().toString());
    }

    @Test
    public void nextPageLoadsAtTheEnd() throws Exception {
        MyPackageFragment fragment = start();
        // Scrolling to the last of the 10 rows loads the next page, bringing the data to 12: 10
        // plus 2.
        list.scrollToPosition(9);
        await(() -> fragment.getData().size() == 12);
        assertEquals("爱心", fragment.getData().get(11).getName());
    }

    @Test
    public void usingTakesTheOtherOfItsKindOutAndUsingAgainStopsIt() throws Exception {
        MyPackageFragment fragment = start();
        // Row 2 is item id 3; once it is in use, row 0 (id 1) must read UNUSED in the fragment and
        // on the server, the session's avatar_dress must end with pack3.png, and the first
        // AvatarDressEvent must carry the same url.
        useRow(2);
        await(() -> fragment.getData().get(2).isUsing());
        PackageBean first = fragment.getData().get(0);
        assertEquals("UNUSED", first.getData_status());
        assertEquals("UNUSED", onServer(1).get("data_status").getAsString());
        assertTrue(FeatureFlags.getUserInfo().avatar_dress.endsWith("pack3.png"));
        assertTrue(((AvatarDressEvent) events.get(0)).url.endsWith("pack3.png"));

        useRow(2);
        await(() -> !fragment.getData().get(2).isUsing());
        assertEquals("UNUSED", onServer(3).get("data_status").getAsString());
        // Un-using sets avatar_dress to the empty string, and the second AvatarDressEvent carries
        // an empty url.
        assertEquals("", FeatureFlags.getUserInfo().avatar_dress);
        assertEquals("", ((AvatarDressEvent) events.get(1)).url);
    }

    @Test
    public void aGiftIsSentNotUsed() throws Exception {
        start();
        // Row 8 is item id 9; its action closes the page and posts a SendGiftEvent of type 0 while
        // the item stays UNUSED on the server.
        useRow(8);
        assertTrue(activity.isFinishing());
        assertEquals(0, ((SendGiftEvent) events.get(0)).type);
        assertEquals("UNUSED", onServer(9).get("data_status").getAsString());
    }
}

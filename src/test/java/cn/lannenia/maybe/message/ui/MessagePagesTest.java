/*
 * Starts each message page with Robolectric and compares its title bar and RecyclerView rows with
 * what the BackendRule backend holds for the signed-in user. rows waits until the adapter count
 * and the laid-out child count both match before reading each row's text. signInAs changes the
 * session uid in the "user_session" preferences before a page is built, and one test first quits a
 * group through HttpClient to see it drop out of the recent chats. The last test sends each route
 * through ArouterNavigator and checks which activity it launched.
 */
package cn.lannenia.maybe.message.ui;

import static cn.honey.chat.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.router.ArouterNavigator;
import cn.honey.chat.BackendRule;
import cn.honey.chat.R;
import common.net.client.HttpClient;

/**
 * The message pages: each shows its title and the rows the stand-in backend holds for the signed-in user (uid
 * 10001, the seed's "system_notices", "interactive_notices" and "recent_chats"); a user with none (Anna, 20002) sees
 * the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePagesTest {
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * Uses commit, which writes synchronously, so the uid is stored before the next page is built.
     */
    private static void signInAs(long uid) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE)
                .edit().putLong("uid", uid).commit();
    }

    private Activity start(Class<? extends Activity> page) {
        return Robolectric.buildActivity(page).setup().get();
    }

    private static String title(Activity activity) {
        // tv_title is looked up inside the title bar because rows on the system notice page use
        // the same id, and a search from the activity root could find a row first.
        return ((TextView) activity.findViewById(R.id.title_bar).findViewById(R.id.tv_title)).getText().toString();
    }

    /** The text of view id in each row, once size rows are shown. */
    private static List<String> rows(Activity activity, int size, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both counts are needed: the adapter can hold the items before the RecyclerView has laid
        // out matching children, and findViewHolderForAdapterPosition returns null for rows that
        // are not laid out.
        await(() -> list.getAdapter().getItemCount() == size && list.getChildCount() == size);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void systemNoticesNewestFirst() throws Exception {
        Activity activity = start(SystemMessageActivity.class);
        assertEquals("系统通知", title(activity));
        // The list is compared in order, so this checks that the newest notice comes first.
        assertEquals(List.of("背包物品到账", "欢迎来到Honey"), rows(activity, 2, R.id.tv_title));
        assertEquals("星光头像框已放入你的背包", rows(activity, 2, R.id.tv_content).get(0));
    }

    @Test
    public void interactiveNoticesNameWhoDidIt() throws Exception {
        Activity activity = start(InteractiveListActivity.class);
        assertEquals("互动通知", title(activity));
        assertEquals(List.of("Anna", "Lily"), rows(activity, 2, R.id.tv_name));
        assertEquals("回复了你的弹幕：我也想去", rows(activity, 2, R.id.tv_content).get(0));
    }

    @Test
    public void recentPersonsListPersonsAndGroups() throws Exception {
        Activity activity = start(RecentPersonListActivity.class);
        assertEquals("最近联系人", title(activity));
        assertEquals(List.of("Lily", "周末徒步家族", "吉他同好会"), rows(activity, 3, R.id.tv_name));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Matched against the names above: the person row has view type 1 and both group rows have
        // view type 2.
        assertEquals(List.of(1, 2, 2), List.of(list.getAdapter().getItemViewType(0),
                list.getAdapter().getItemViewType(1), list.getAdapter().getItemViewType(2)));
    }

    @Test
    public void aUserWithNothingSeesEachPageEmpty() throws Exception {
        signInAs(20002);
        for (Class<? extends Activity> page : List.of(SystemMessageActivity.class, InteractiveListActivity.class,
                RecentPersonListActivity.class)) {
            Activity activity = start(page);
            View empty = activity.findViewById(R.id.layout_empty);
            // Waits on the empty layout becoming visible, because an item count of 0 also holds
            // before loading ends and so cannot show the load is done.
            await(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        }
    }

    @Test
    public void aGroupTheUserLeftIsNoLongerARecentChat() throws Exception {
        // The quit is sent to the backend before the page opens, so the list is built without
        // group 501 and comes down from three rows to two.
        HttpClient.getInstance().post("/group/quit", "{\"group_id\":501}");
        Activity activity = start(RecentPersonListActivity.class);
        assertEquals(List.of("Lily", "吉他同好会"), rows(activity, 2, R.id.tv_name));
    }

    @Test
    public void eachRouteOpensItsPage() {
        String[][] routes = {{"/message/system_notice", SystemMessageActivity.class.getName()},
                {"/message/interactive/list", InteractiveListActivity.class.getName()},
                {"/message/recent_person", RecentPersonListActivity.class.getName()}};
        for (String[] route : routes) {
            // Robolectric records each started intent, and getNextStartedActivity returns them in
            // order, so each route is checked against its own launch.
            ArouterNavigator.navigate(route[0], null);
            assertEquals(route[1], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                    .getComponent().getClassName());
        }
    }
}

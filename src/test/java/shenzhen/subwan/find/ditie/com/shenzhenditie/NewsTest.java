/*
 * Tests the notice list screen MoreNewsTitleActivity and the NewsActivity it opens; the code extra
 * picks the list's mode. With code 0 the notices are fetched over HTTP on another thread. One test
 * serves a JSON file from a local HttpServer bound to the host, port and path of
 * R.string.notices_url. The other test leaves nothing listening and expects a toast and empty
 * data. Code 1 lists tips loaded through NewsManager.InitData, and code 2 shows only the paging
 * and post controls, with no adapter set.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.MoreNewsTitleActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.NewsActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.manager.NewsManager;
import shenzhen.subwan.find.ditie.com.shenzhenditie.view.MatrixImageView;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Puts the code in the intent and runs the activity through create, start and resume before
     * returning it.
     */
    private static MoreNewsTitleActivity open(int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreNewsTitleActivity.class).putExtra("code", code);
        return Robolectric.buildActivity(MoreNewsTitleActivity.class, intent).setup().get();
    }

    /**
     * populateItems must run before performItemClick so the ListView has row views to click. The
     * click is expected to start NewsActivity, which is then built from the captured intent.
     */
    private static NewsActivity tap(MoreNewsTitleActivity list, int position) {
        ListView lv = list.findViewById(R.id.lv_newlist_morenews);
        shadowOf(lv).populateItems();
        shadowOf(lv).performItemClick(position);
        Intent news = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(NewsActivity.class, news).setup().get();
    }

    /** Lets the fetch thread finish and its result reach the main thread. */
    private static void awaitFetch(MoreNewsTitleActivity list) throws InterruptedException {
        ListView lv = list.findViewById(R.id.lv_newlist_morenews);
        // Tries at most 100 times, 50 ms apart (about 5 s in all). It stops early once the list
        // has rows or any toast has appeared. Each idle runs whatever the fetch thread has posted
        // to the main thread.
        for (int i = 0; i < 100 && lv.getCount() == 0 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void noticesComeFromTheServer() throws Exception {
        // The path is relative to the working directory, so the test must run from a directory
        // that contains stubs/notices-server.
        final byte[] json = Files.readAllBytes(Paths.get("stubs/notices-server/notices.json"));
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.notices_url));
        // Binding to the URL's own host and port lets the app's request reach this server
        // unchanged. A backlog of 0 asks for the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Sends a 200 response with a fixed length. Closing the body stream in
                // try-with-resources completes the exchange.
                exchange.sendResponseHeaders(200, json.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(json);
                }
            }
        });
        server.start();
        try {
            MoreNewsTitleActivity list = open(0);
            awaitFetch(list);
            // The served file is expected to produce two rows. The first row is opened, and its
            // title and body text are compared.
            assertEquals(2, ((ListView) list.findViewById(R.id.lv_newlist_morenews)).getCount());
            NewsActivity news = tap(list, 0);
            assertEquals("春节期间地铁运营时间调整", ((TextView) news.findViewById(R.id.tv_newstitle_news)).getText().toString());
            assertEquals("春节期间各线路末班车延长运营 30 分钟。\n具体时间以车站公告为准。\n",
                    ((TextView) news.findViewById(R.id.tv_newsbody_news)).getText().toString());
            LinearLayout root = (LinearLayout) news.findViewById(R.id.tv_newsbody_news).getParent();
            // The last child of the body's parent layout must be a MatrixImageView, so the screen
            // adds an image view after the text.
            assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof MatrixImageView);
        } finally {
            // stop(0) shuts the server without waiting for open exchanges, which frees the port
            // for later runs.
            server.stop(0);
        }
    }

    @Test
    public void noticesServerDownShowsToastAndEmptyList() throws Exception {
        // No server is started here, so the request to the notices URL is expected to fail.
        MoreNewsTitleActivity list = open(0);
        awaitFetch(list);
        assertEquals("公告加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) list.findViewById(R.id.lv_newlist_morenews)).getCount());
        // The failure must also leave NewsManager's static list empty, not only the on-screen
        // adapter.
        assertTrue(NewsManager.getlistNews().isEmpty());
    }

    @Test
    public void tipsReachNewsActivity() {
        // Loads the tips with argument 2 before opening code 1. The row at position 2, the third
        // row, is expected to carry this title and body.
        NewsManager.InitData(2);
        NewsActivity news = tap(open(1), 2);
        assertEquals("乘车礼仪", ((TextView) news.findViewById(R.id.tv_newstitle_news)).getText().toString());
        assertEquals("先下后上，有序排队；车厢内请勿饮食，给有需要的乘客让座。",
                ((TextView) news.findViewById(R.id.tv_newsbody_news)).getText().toString());
    }

    @Test
    public void userPostsShowOnlyThePagingBar() {
        MoreNewsTitleActivity list = open(2);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_bottom_moretitle).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_post_morenewstitle).getVisibility());
        // A null adapter shows that this mode fills no list rows at all.
        assertNull(((ListView) list.findViewById(R.id.lv_newlist_morenews)).getAdapter());
    }
}

package fusion.engine.adapter;

import com.didi.onehybrid.container.FusionWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.webview.wrapper.HistoryList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page's history as the safety check reads it (FusionWebView.copyBackForwardLists): size is the number of
 * entries, count the index of the one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class WebHistoryListAdapterTest {

    @Test
    public void historyOfTwoPagesAfterGoingBack() {
        FusionWebView webView = new FusionWebView(RuntimeEnvironment.getApplication());
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1/a");
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1/b");
        webView.goBack();

        HistoryList list = webView.copyBackForwardLists();
        assertEquals(2, list.getSize());
        assertEquals(0, list.getCount());
        assertEquals("http://127.0.0.1/a", list.getCurrent().getUrl());
        assertEquals("http://127.0.0.1/b", list.getItem(1).getUrl());
    }
}

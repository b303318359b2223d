/*
 * Runs a network self-diagnosis screen with three parts: connection state and network type, HTTP
 * probes of a list of URLs, and a round-trip ping over the push long connection registered through
 * PrireRexApi. onCreate binds the views, registers a DetectResponseListener on the push, builds
 * the URL list and its adapter, then calls refreshAll, which the refresh button also triggers.
 * HTTP probes run one at a time on a single-thread executor and write into the shared UrlInfo
 * objects, then post notifyDataSetChanged to the main thread. Ping send times sit in pendingPings
 * until either the response listener or a 10-second timeout removes them.
 */
package com.didi.one.prirerex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import prirerex.UrlInfoAdapter;
import prirerex.NetworkUtils2;

import net.jalvovia.client.HttpCallback2;
import net.jalvovia.client.HttpClient;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;

import org.foundation.kit.rpc.HttpClientFactory;
import app.ui.util.LocalBackendInterceptor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DiagnosisActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = "DiagnosisActivity";

    public SectionTextItemView connectionStatusView;
    public SectionTextItemView wanTypeView;
    public SectionTextItemView socketAddressView;
    public SectionTextItemView upAckView;
    public ListView httpListView;

    public UrlInfoAdapter httpAdapter;

    /**
     * Index of the entry being probed; the worker, the request callbacks and the wait loop under
     * lock all read or write it.
     */
    public int currentIndex;
    /**
     * Built during field initialisation, so it posts to the thread that constructs the Activity;
     * callbacks use it to reach the UI.
     */
    public Handler mainHandler = new Handler();
    /**
     * A single thread, so a second refresh queues its pass behind a running one instead of
     * overlapping it.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Monitor for the wait/notify hand-off between the probe worker and each FinishListener.
     */
    public final Object lock = new Object();
    /**
     * Maps a ping request id to its elapsedRealtime at send. Both the timeout runnable and
     * DetectResponseListener remove from it, and whichever removes an id first decides what
     * upAckView shows.
     */
    public Map<Long, Long> pendingPings = new ConcurrentHashMap<>();
    /**
     * The same list backs httpAdapter, so field writes on its entries appear after
     * notifyDataSetChanged.
     */
    public List<UrlInfo> urlInfos = new ArrayList<>();

    /**
     * Reads the state synchronously from NetworkUtils2 and writes it into the first two rows.
     */
    private void updateConnectionStatus() {
        boolean connected = NetworkUtils2.isNetworkConnected(getApplicationContext());
        connectionStatusView.setSubtitle(connected ? "已连接" : "未连接");
        wanTypeView.setSubtitle(NetworkUtils2.getNetworkTypeName(getApplicationContext()));
    }

    /**
     * Queues one pass over urlInfos and returns at once; the probing happens on the executor
     * thread.
     */
    private void runHttpTests() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Each entry is reset before its request. DIDI_HTTP and RPC_HPPT entries block this
                // worker until the callback's FinishListener advances currentIndex and notifies.
                // URLCONNECTION entries run synchronously here.
                currentIndex = 0;
                // The size is captured when the pass starts, so entries added later are not probed
                // in this pass.
                int size = urlInfos.size();
                while (currentIndex < size) {
                    UrlInfo urlInfo = urlInfos.get(currentIndex);
                    urlInfo.reset();
                    if (urlInfo.type == UrlInfo.NetLibType.DIDI_HTTP || urlInfo.type == UrlInfo.NetLibType.RPC_HPPT) {
                        // The snapshot lets the wait loop tell whether the callback has moved
                        // currentIndex on from this entry.
                        final int index = currentIndex;
                        FinishListener listener = new FinishListener() {
                            @Override
                            public void onFinish() {
                                currentIndex++;
                                synchronized (lock){
                                    lock.notify();
                                }
                            }
                        };
                        // DIDI_HTTP entries go through performOkHttpRequest, and RPC_HPPT entries
                        // go through performDidiHttpRequest.
                        if (urlInfo.type == UrlInfo.NetLibType.DIDI_HTTP) {
                            performOkHttpRequest(urlInfo, listener);
                        } else {
                            performDidiHttpRequest(urlInfo, listener);
                        }

                        // The callback increments currentIndex before notify, inside the lock
                        // hand-off, so on wake the loop reads the next index. A callback that came
                        // before this wait has already advanced it, so the worker does not wait.
                        synchronized (lock){
                            try {
                                // Waiting again while the index is unchanged covers spurious
                                // wakeups from wait.
                                while (currentIndex == index) {
                                    lock.wait();
                                }
                            } catch (InterruptedException e) {
                                // shutdownNow at destroy: stop instead of probing this entry again.
                                return;
                            }
                        }
                    } else if (urlInfo.type == UrlInfo.NetLibType.URLCONNECTION) {
                        performUrlConnectionRequest(urlInfo);
                        // The blocking call has already finished, so this path advances the index
                        // itself without the hand-off.
                        currentIndex++;
                    }

                }
            }
        });

    }

    /**
     * Builds a fresh OkHttpClient with LocalBackendInterceptor for each call and sends a GET with
     * a desktop browser User-Agent, adding "use_trans: 1" when useTrans is set. enqueue returns
     * immediately and the result arrives on an OkHttp background thread. Cost is recorded only on
     * success, as milliseconds since just before enqueue: a start of 1000 and an end of 1250 store
     * 250.
     */
    private void performOkHttpRequest(final UrlInfo urlInfo, final FinishListener listener) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LocalBackendInterceptor()).build();
        Request.Builder builder = new Request.Builder();
        builder.addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_4) "
                + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/65.0.3325.181 Safari/537.36");
        if (urlInfo.useTrans) {
            builder.addHeader("use_trans", "1");
        }

        builder.url(urlInfo.url).get();

        final long startTime = SystemClock.elapsedRealtime();
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call okHttpCall, Response okHttpResponse) throws IOException {
                if (listener != null) {
                    listener.onFinish();
                }

                // isSuccessful is OkHttp's 2xx check; a 404, for example, stores "response status
                // code is 404".
                if (okHttpResponse.isSuccessful()) {
                    long endTime = SystemClock.elapsedRealtime();
                    urlInfo.success = true;
                    urlInfo.cost = (int) (endTime - startTime);
                } else {
                    urlInfo.success = false;
                    urlInfo.failReason = "response status code is " + okHttpResponse.code();
                }
                // The body is closed unread so the connection is released.
                okHttpResponse.body().close();
                urlInfo.toString();

                // The callback runs off the main thread, so the adapter is notified through
                // mainHandler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Call okHttpCall, IOException e) {
                if (listener != null) {
                    listener.onFinish();
                }
                urlInfo.success = false;
                // A DNS failure keeps only its short message, while any other IOException stores
                // the full stack trace that ErrorDetailActivity later shows.
                if (e instanceof UnknownHostException) {
                    urlInfo.failReason = e.getMessage();
                } else {
                    urlInfo.failReason = Log.getStackTraceString(e);
                }

                urlInfo.toString();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Works like performOkHttpRequest but uses the client from HttpClientFactory.create("http")
     * and an HttpRequest2 GET. It fires the listener first, sets cost only on success and records
     * getStatus for a non-successful response.
     */
    private void performDidiHttpRequest(final UrlInfo urlInfo, final FinishListener listener) {
        HttpClientFactory factory = new HttpClientFactory(getApplicationContext());
        HttpClient client = factory.create("http");
        HttpRequest2.Builder builder = new HttpRequest2.Builder();
        builder.addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_4) "
                + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/65.0.3325.181 Safari/537.36");
        if (urlInfo.useTrans) {
            builder.addHeader("use_trans", "1");
        }

        builder.get(urlInfo.url);
        final long startTime = SystemClock.elapsedRealtime();
        client.newCall(builder.build()).enqueue(new HttpCallback2.HttpCallbackAdapter() {
            @Override
            public void onFailure(HttpRequest2 request, IOException e) {
                if (listener != null) {
                    listener.onFinish();
                }

                urlInfo.success = false;

                if (e instanceof UnknownHostException) {
                    urlInfo.failReason = e.getMessage();
                } else {
                    urlInfo.failReason = Log.getStackTraceString(e);
                }

                urlInfo.toString();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onSuccess(HttpResponse2 response) {
                if (listener != null) {
                    listener.onFinish();
                }
                if (response.isSuccessful()) {
                    long endTime = SystemClock.elapsedRealtime();
                    urlInfo.success = true;
                    urlInfo.cost = (int) (endTime - startTime);
                } else {
                    urlInfo.success = false;
                    urlInfo.failReason = "response status code is " + response.getStatus();
                }

                urlInfo.toString();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Blocks the worker thread. getResponseCode opens the connection and sends a default GET. Cost
     * is set whenever a status arrives, including failing statuses. A status from 200 through 300
     * inclusive counts as success, so 204 passes and 404 stores "response status code is 404".
     */
    private void performUrlConnectionRequest(final UrlInfo urlInfo) {
        HttpURLConnection connection = null;
        try {
            long startTime = SystemClock.elapsedRealtime();
            connection = (HttpURLConnection) new URL(urlInfo.url).openConnection();
            int statusCode = connection.getResponseCode();
            urlInfo.cost = (int) (SystemClock.elapsedRealtime() - startTime);
            if (statusCode >= 200 && statusCode <= 300) {
                urlInfo.success = true;
            } else {
                urlInfo.success = false;
                urlInfo.failReason = "response status code is " + statusCode;
            }
        } catch (IOException e) {
            urlInfo.success = false;
            // An exception from the URL constructor or openConnection leaves connection null, so
            // the finally block skips disconnect.
            urlInfo.failReason = Log.getStackTraceString(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Posted after both outcomes, so the row refreshes either way.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                httpAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Does nothing unless a PushInterface was registered through PrireRexApi.setPush.
     */
    private void testLongConnection() {
        final PushInterface push = PrireRexApi.getPush();
        if (push != null) {
            // Raw values outside 0..3 map to IPStack_UNKNOWN, whose desc is empty, so the title is
            // left unchanged.
            PushInterface.IPStack stack = PushInterface.IPStack.fromValue(push.getIpStack());
            String ipStack = stack.getDesc();
            if (!TextUtils.isEmpty(ipStack)) {
                wanTypeView.setTitle("网络类型 [" + ipStack + "]");
            }

            String host = push.getHost();
            int port = push.getPort();
            if (!TextUtils.isEmpty(host)) {
                socketAddressView.setTitle(host + ":" + port);
            } else {
                socketAddressView.setTitle("未获取到长连接地址");
            }

            boolean connected = push.isConnected();
            socketAddressView.setSubtitle(connected ? "已连接" : "未连接");

            if (connected) {
                // Shows "-" until a response or the timeout replaces it.
                upAckView.setSubtitle("-");
                byte[] header = new byte[8];
                byte[] body = new byte[0];
                push.sendRequest(MsgType.kMsgTypeConnsvrDetectReq.getValue(), body, 0, header, false);
                // The request id is read as a little-endian long from the 8-byte header array once
                // sendRequest returns; DetectResponseListener decodes the response header the same
                // way, so the two ids match.
                final long requestId = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getLong();
                pendingPings.put(requestId, SystemClock.elapsedRealtime());
                // After 10 000 ms the timeout shows "超时" only if the id is still pending. If the
                // response already removed it, remove returns null and the measured RTT stays on
                // screen.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Long start = pendingPings.remove(requestId);
                        if (start != null) {
                            upAckView.setSubtitle("超时");
                        }
                    }
                }, 10 * 1000);
            } else {
                upAckView.setSubtitle("-");
            }
        }
    }

    /**
     * The status rows update synchronously, the HTTP pass is only queued, and the push ping
     * therefore starts without waiting for the HTTP results.
     */
    private void refreshAll() {
        updateConnectionStatus();
        runHttpTests();
        testLongConnection();
    }

    /**
     * Creates two entries with the same name and URL; the second sets useTrans, so its requests
     * carry the use_trans header and ErrorDetailActivity prefixes its name with "* ".
     */
    private void initUrlList() {
        UrlInfo okHttpTest = new UrlInfo("api.service.example", "https://api.service.example/appNetMonitor");
        UrlInfo didiHttpTest = new UrlInfo("api.service.example", "https://api.service.example/appNetMonitor");
        didiHttpTest.useTrans = true;

        urlInfos.add(okHttpTest);
        urlInfos.add(didiHttpTest);
    }


    /**
     * Only entries with a non-empty failReason open the detail screen; tapping any other row does
     * nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UrlInfo urlInfo = httpAdapter.getItem(position);
        if (urlInfo != null && !TextUtils.isEmpty(urlInfo.failReason)) {
            Intent intent = new Intent(this, ErrorDetailActivity.class);
            // ErrorDetailActivity reads the entry back with getSerializableExtra under the same
            // key.
            intent.putExtra(ErrorDetailActivity.EXTRA_URL_INFO, urlInfo);
            startActivity(intent);
        }
    }

    /**
     * The back image finishes the screen, and the refresh image reruns every test.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.img_back) {
            finish();
        } else if (viewId == R.id.img_refresh) {
            refreshAll();
        }
    }

    /**
     * Registers the response listener before refreshAll so that the first ping's reply can be
     * matched. The adapter is built after initUrlList so it starts populated, and
     * setListViewHeight runs after setAdapter because it reads the adapter from the list view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_self_diagnosis);

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_refresh).setOnClickListener(this);

        PushInterface push = PrireRexApi.getPush();
        if (push != null) {
            push.setListener(new DetectResponseListener());
        }

        connectionStatusView = (SectionTextItemView) findViewById(R.id.stv_is_connected);
        wanTypeView = (SectionTextItemView) findViewById(R.id.stv_wan_type);

        httpListView = (ListView) findViewById(R.id.http_list);
        httpListView.setOnItemClickListener(this);
        initUrlList();
        httpAdapter = new UrlInfoAdapter(getApplicationContext(), R.layout.view_http_item, urlInfos);
        httpListView.setAdapter(httpAdapter);
        setListViewHeight(httpListView);

        socketAddressView = (SectionTextItemView) findViewById(R.id.stv_socket_address);
        upAckView = (SectionTextItemView) findViewById(R.id.stv_up_ack);

        refreshAll();
    }

    /**
     * Clearing the push listener stops responses from reaching this Activity. shutdownNow
     * interrupts a worker blocked in lock.wait.
     */
    @Override
    protected void onDestroy() {
        PushInterface push = PrireRexApi.getPush();
        if (push != null) {
            push.setListener(null);
        }
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Called by the asynchronous request callbacks to advance currentIndex and wake the probe
     * worker.
     */
    public interface FinishListener {
        void onFinish();
    }

    /**
     * 计算ListView的高度
     */
    public static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Inflates every row through getView with no convertView, measures it with both dimensions
        // unspecified, and sums the heights.
        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers fall only between rows: three 100 px rows with a 2 px divider give 300 + 2 × 2
        // = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);

    }

    /**
     * Takes the first 8 bytes of the response header as a little-endian id, so the header must
     * hold at least 8 bytes or getLong throws. The id is then removed from pendingPings, and ids
     * that are unknown or already timed out are ignored. A ping sent at 5000 and answered at 5120
     * shows "120ms".
     */
    public class DetectResponseListener implements PushInterface.PushListener {

        @Override
        public void onResponse(int serviceId, int msgId, byte[] header, byte[] body) {
            final long requestId = ByteBuffer
                    .wrap(header).order(ByteOrder.LITTLE_ENDIAN).getLong();
            Long ping = pendingPings.remove(requestId);
            if (ping != null) {
                final long rtt = SystemClock.elapsedRealtime() - ping;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        upAckView.setSubtitle(rtt + "ms");
                    }
                });
            }
        }
    }
}

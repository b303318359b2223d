package com.garmetro.xiaojuchefu.hybrid.entrance;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.didi.energy.fusion.FusionWebActivityTest;
import com.didi.energy.image.PicturePreviewActivity;
import com.didi.thanos.cf.RouteUtil;
import com.garmetro.xiaojuchefu.hybrid.module.AMCommonModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.core2.AppContextHolder;
import app.fusion.FusionBridgeInitializer;
import app.launcher.task.ChannelInitTask;
import app.launcher.task.FusionBridgeInitTask;
import app.launcher.task.SchemeInterceptorConfig;
import app.launcher.task.SecurityInitTask;
import app.router.RouterInitializer;
import backend.BackendServer;
import common.media.exif.ExifEntry;
import common.media.exif.LightEvent;
import configcenter.ConfigCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web URL opened through the app's router lands in the hybrid web screen, which loads it. */
@RunWith(RobolectricTestRunner.class)
public class HybridActivityTest {

    /**
     * The test application; the router records the intents it starts on this application's shadow.
     */
    private Application app;
    /**
     * Absolute URL of photo.html on the running test backend; its host and port come from the
     * server's baseUrl.
     */
    private String page;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        page = BackendServer.start().baseUrl() + "/web/photo.html";
        ConfigCenter.init(app);
        // The test's provider supplies the bridge settings, including the whitelist that lets the
        // local page's host call native modules.
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        // The router is set up once per process; another test may have started it before its table was registered.
        ARouter.openDebug();
        try {
            // destroy throws InitException when the router was never started, so the same setUp
            // works both for the first test in the process and for later ones.
            ARouter.getInstance().destroy();
        } catch (InitException notStarted) {
            // first start in this process
        }
        RouterInitializer.init(app);
    }

    /** Opens the screen as RouteUtil.jump does for a URL that no Weex page takes. */
    static HybridActivity openByRoute(Application app, String url) {
        // Given the application context, the router's intent is recorded on the application's
        // shadow, where the next line reads it.
        RouteUtil.jump(app, url);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Fails here if the URL was routed to some other screen.
        assertEquals(HybridActivity.class.getName(), started.getComponent().getClassName());
        // setup() drives create, start and resume, during which the screen reads the URL and loads
        // it into its web view.
        return Robolectric.buildActivity(HybridActivity.class, started).setup().get();
    }

    @Test
    public void urlOpenedByRouteIsLoaded() {
        HybridActivity activity = openByRoute(app, page);
        assertEquals(page, activity.hybridModel.getUrl());
        ShadowWebView web = shadowOf((WebView) activity.getWebView());
        assertEquals(page, web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof app.hybrid.webview.HybridWebViewClient);
    }

    @Test
    public void unknownRouteOpensNothingAndScreenWithoutPageCloses() {
        // A route no page is registered for starts no activity.
        RouteUtil.jump(app, "oilapp://static.am.example/nowhere/page");
        assertNull(shadowOf(app).getNextStartedActivity());

        // An intent without a URL: the screen finishes during setup and never creates its web
        // view.
        HybridActivity activity = Robolectric.buildActivity(HybridActivity.class, new Intent(app, HybridActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.getWebView());
    }

    /** A 40x30 JPEG with the camera make in its EXIF, as a phone's album holds it. */
    private File albumPhoto() throws Exception {
        // The chooseImage call asks for width 64, but the answer is still 40x30, which shows that
        // the photo was not scaled up.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        LightEvent exif = new LightEvent();
        // One tag, id 0x010F in IFD_0 with value "Maker"; the test later finds this same id and
        // value in the answer's user comment.
        exif.setTags(Arrays.asList(exif.buildTag(0x010F, LightEvent.IFD_0, "Maker")));
        File file = new File(app.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // writeExif takes the compressed JPEG bytes and writes them, together with the tag
            // block, to the file.
            exif.writeExif(jpeg.toByteArray(), out);
        }
        return file;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageBridgeCallGetsTheImageChosenInTheAlbum() throws Exception {
        // The channel start task runs before the screen opens, so whatever it sets up is in place
        // when the page calls the bridge.
        new ChannelInitTask().doWork();
        HybridActivity activity = openByRoute(app, page);
        ShadowWebView web = shadowOf((WebView) activity.getWebView());
        // arguments is a URL-encoded JSON array holding one options object; callbackId names the
        // answer's target in the page, and origin is the page's host.
        String call = "fusion://invokeNative?module=DidiBridgeAdapter&method=chooseImage&arguments="
                + Uri.encode("[{\"type\":\"album\",\"width\":64,\"quality\":80}]") + "&callbackId=photo1&origin=127.0.0.1";
        // true means the client took the bridge URL instead of navigating to it.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.getWebView(), call));
        // Lets the bridge handle the call on the main thread, which starts the album pick.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.intent.getData());
        // Answers the pick with RESULT_OK and the photo file's URI as the chosen item, as an album
        // app would.
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(albumPhoto())));
        // Lets the screen read the picked file and evaluate the answer script.
        shadowOf(Looper.getMainLooper()).idle();

        String js = web.getLastEvaluatedJavascript();
        // The script is passed as the failure message so that a wrong answer shows up in the
        // report.
        assertTrue(js, js.startsWith("Fusion.callbackJS(\"photo1\", "));
        // Slicing from just after the first ", " to the last ");" leaves the JSON array; for
        // Fusion.callbackJS("photo1", [{...}]); that is [{...}].
        JSONObject answer = new JSONArray(js.substring(js.indexOf(", ") + 2, js.lastIndexOf(");"))).getJSONObject(0);
        // The image field holds the answer JPEG as Base64.
        byte[] image = Base64.decode(answer.getString("image"), Base64.DEFAULT);
        Bitmap decoded = BitmapFactory.decodeByteArray(image, 0, image.length);
        assertEquals(40, decoded.getWidth());
        assertEquals(30, decoded.getHeight());
        // the album photo's EXIF tags travel in the answer's user comment, as JSON after the 8-byte charset prefix
        LightEvent exif = new LightEvent();
        exif.readExif(new ByteArrayInputStream(image));
        ExifEntry comment = null;
        for (ExifEntry e : exif.getAllTags()) {
            // Only the low 16 bits of each tag id are compared with the user-comment id; if
            // several tags match, the last one is kept.
            if ((e.getTagId() & 0xFFFF) == LightEvent.TAG_USER_COMMENT) {
                comment = e;
            }
        }
        assertNotNull(comment);
        byte[] value = (byte[]) comment.getValue();
        // The first 8 bytes are skipped and the rest is read as UTF-8 JSON; its first element
        // carries the tag written by albumPhoto.
        JSONObject make = new JSONArray(new String(value, 8, value.length - 8, StandardCharsets.UTF_8)).getJSONObject(0);
        assertEquals(0x010F, make.getInt("id"));
        assertEquals("Maker", make.getString("value"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("deprecation")
    public void pageBridgeCallGetsThePhotoTakenWithTheCamera() throws Exception {
        new ChannelInitTask().doWork();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registers one activity that resolves ACTION_IMAGE_CAPTURE, so the package manager finds
        // a camera to hand the capture intent to.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        HybridActivity activity = openByRoute(app, page);
        ShadowWebView web = shadowOf((WebView) activity.getWebView());
        // Asks for a 40x30 photo at quality 80; the answer comes back to callback cam1.
        web.getWebViewClient().shouldOverrideUrlLoading(activity.getWebView(), "fusion://invokeNative?module=DidiBridgeAdapter"
                + "&method=photograph&arguments=" + Uri.encode("[{\"width\":40,\"height\":30,\"quality\":80}]")
                + "&callbackId=cam1&origin=127.0.0.1");
        shadowOf(Looper.getMainLooper()).idle();

        // the camera app writes its photo to the file that the intent's uri names in the app's photo folder, then
        // reports success
        ShadowActivity shadow = shadowOf(activity);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        // EXTRA_OUTPUT is the URI the screen wants the camera to write its photo to.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The URI belongs to the app's own file provider, whose authority is the package name plus
        // ".fileprovider".
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        // The URI's path is mapped under the folder "dd" in the external files dir: a path of
        // /x.jpg becomes dd/x.jpg there.
        try (OutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(null), "dd" + output.getPath()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, so the screen has to read the file it named itself.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        String js = web.getLastEvaluatedJavascript();
        byte[] image = Base64.decode(new JSONArray(js.substring(js.indexOf(", ") + 2, js.lastIndexOf(");")))
                .getJSONObject(0).getString("image"), Base64.DEFAULT);
        // The width of 40 shows that the answer was built from the file the camera wrote.
        assertEquals(40, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
    }

    /**
     * Sends one bridge call with the fixed callbackId c1 and returns the first answer object; it
     * reads the last evaluated script, so a call that evaluated nothing would yield the previous
     * answer.
     */
    private static JSONObject call(HybridActivity activity, String method, String args) throws Exception {
        ShadowWebView web = shadowOf((WebView) activity.getWebView());
        web.getWebViewClient().shouldOverrideUrlLoading(activity.getWebView(), "fusion://invokeNative?module=DidiBridgeAdapter&method="
                + method + "&arguments=" + Uri.encode(args) + "&callbackId=c1&origin=127.0.0.1");
        shadowOf(Looper.getMainLooper()).idle();
        String js = web.getLastEvaluatedJavascript();
        return new JSONArray(js.substring(js.indexOf(", ") + 2, js.lastIndexOf(");"))).getJSONObject(0);
    }

    @Test
    public void pageKeepsItsH5CacheAndACallWithoutKeyIsRefused() throws Exception {
        // The security start task runs before the screen opens, so its set-up is in place for the
        // cache calls.
        new SecurityInitTask().doWork();
        HybridActivity activity = openByRoute(app, page);
        // Status 0 means the value was stored under the key station.
        assertEquals(0, call(activity, "setH5Cache", "[{\"key\":\"station\",\"value\":\"42\"}]").getInt("status"));
        JSONObject got = call(activity, "getH5Cache", "[{\"key\":\"station\"}]");
        assertEquals(0, got.getInt("status"));
        // The stored value comes back as the data string.
        assertEquals("42", got.getString("data"));
        // A set call without a key is refused with status 2.
        assertEquals(2, call(activity, "setH5Cache", "[{\"value\":\"x\"}]").getInt("status"));
    }

    @Test
    public void pageAsksWhetherItCanGoBackAndGetsTheAnswer() {
        // Registers the module that the fusion URL below names with module=AMCommonModule.
        FusionBridgeInitializer.registerModule(AMCommonModule.EXPORTNAME, AMCommonModule.class);
        HybridActivity activity = openByRoute(app, page);
        WebView web = activity.getWebView();
        // The shadow makes canGoBack return true, so the page's answer can only come from asking
        // the web view.
        shadowOf(web).setCanGoBack(true);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fusion://invokeNative?module=AMCommonModule"
                + "&method=canGoBack&arguments=" + Uri.encode("[{}]") + "&callbackId=b1&origin=127.0.0.1");
        shadowOf(Looper.getMainLooper()).idle();
        // The exact script: the answer array holds the bare boolean.
        assertEquals("Fusion.callbackJS(\"b1\", [true]);", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void pageSetsTheScreenTitleThroughTheBridge() throws Exception {
        FusionBridgeInitTask.init();
        // the start task's settings whitelist the app's hosts; the test page's host is whitelisted by the test's settings
        FusionBridgeInitializer.init(app, FusionWebActivityTest.PROVIDER);
        HybridActivity activity = openByRoute(app, page);
        // A setTitle answer is an empty object, so the title check below is all that shows the
        // effect.
        assertEquals(0, call(activity, "setTitle", "[{\"navi_title\":\"Fuel card\"}]").length());
        assertEquals("Fuel card", activity.getTitleBar().getTitleView().getText().toString());
    }

    @Test
    public void pageTitleGoesToTheBarUnlessItIsAFileName() {
        HybridActivity activity = openByRoute(app, page);
        WebChromeClient chrome = shadowOf((WebView) activity.getWebView()).getWebChromeClient();
        chrome.onReceivedTitle(activity.getWebView(), "Fuel card");
        // The second title ends in .html and is ignored, so the bar keeps "Fuel card".
        chrome.onReceivedTitle(activity.getWebView(), "photo.html");
        assertEquals("Fuel card", activity.getTitleBar().getTitleView().getText().toString());
    }

    @Test
    public void pageLinksFollowTheStartTasksSchemeRules() {
        // Installs the start task's scheme lists that the screen's client applies to links.
        SchemeInterceptorConfig.init();
        HybridActivity activity = openByRoute(app, page);
        WebView web = activity.getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();

        // tel is on the allowed list: the dialer opens.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        // The dialer intent carries the link unchanged as its data.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // weixin is allowed, but WeChat is not installed: the link is taken and nothing opens.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business/?t=abc"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // baidu is on the prompt list: the user is asked first.
        assertTrue(client.shouldOverrideUrlLoading(web, "baidu://map/search?q=fuel"));
        // Nothing is started until the user answers the dialog.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pageOpensThePicturePreviewAtTheAskedPicture() {
        new ChannelInitTask().doWork();
        HybridActivity activity = openByRoute(app, page);
        WebView web = activity.getWebView();
        // imageURLs is a string that itself holds a JSON array of two URLs, and index 1 picks the
        // second.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fusion://invokeNative?module=DidiBridgeAdapter"
                + "&method=showImageBrowser&arguments=" + Uri.encode("[{\"imageURLs\":\"[\\\"" + page + "\\\",\\\"" + page
                + "\\\"]\",\"index\":1}]") + "&callbackId=p1&origin=127.0.0.1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), started.getComponent().getClassName());
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class, started).setup().get();
        // Two pages, one for each URL in the string.
        assertEquals(2, preview.viewPager.getAdapter().getCount());
        assertEquals(1, preview.viewPager.getCurrentItem());
        // The title counts from 1: index 1 of 2 pictures shows "2/2".
        assertEquals("2/2", preview.titleBar.getTitleView().getText().toString());
    }
}

package com.didi.thanos.debug;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.thanos.debug.qr.CaptureExtendActivity;
import com.didi.thanos.debug.qr.DebugDragViewManager;
import com.didi.thanos.weex.ThanosBridge;
import com.didi.thanos.weex.debug.DebugProperties;
import com.didi.thanos.weex.debug.DebugSwitch;
import com.didi.thanos.weex.manager.ThanosBundleManager;
import com.didi.thanos.weex.manager.ThanosManager;
import com.didi.thanos.weex.util.FileUtils;
import com.didi.thanos.weex.util.HttpUtil;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ExternalDebugActivity extends Activity {
    /**
     * Request code passed to startActivityForResult when the QR button is tapped, and matched in
     * onActivityResult to recognise the scanner's answer.
     */
    public static final int SCAN = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (resultCode == RESULT_OK && requestCode == SCAN) {
            // The scanner puts its decoded text under EXTRA_RESULT; the text is shown as a toast
            // before it is routed.
            final String result = data.getStringExtra(CaptureExtendActivity.EXTRA_RESULT);
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            if (URLUtil.isNetworkUrl(result) || result.startsWith("thanos://") ) {
                Uri uri = Uri.parse(result);
                Set<String> set = uri.getQueryParameterNames();
                if (set != null) {
                    if (set.contains("_wx_devtool")) {
                        WXEnvironment.sRemoteDebugProxyUrl = uri.getQueryParameter("_wx_devtool");
                        WXEnvironment.sDebugServerConnectable = true;
                        WXSDKEngine.reload();
                    } else {
                        // Any other URL opens as a page, with the scanned text passed for both URL
                        // arguments.
                        ThanosBridge.routeToThanosPageWithDefUrl(this, result, result);
                    }
                }
            } else {
                try {
                    // Text that is not a URL must be JSON; a parse failure lands in the
                    // JSONException handler and nothing else happens.
                    JSONObject jo = new JSONObject(result);
                    final String cdnAddress = jo.optString("cdn_address");
                    final int selftestingType = jo.optInt("selftesting_type"); // 0 是全量扫描，1 是单个 业务bundle 扫描
                    // optInt returns 0 when the key is missing, so a payload without
                    // selftesting_type takes the full download path.
                    if (selftestingType == 1) {
                        // Single-bundle mode registers cdn_address as a bundle and opens it
                        // directly, with no download here.
                        ThanosHook.startThanosDebugActivity(this, cdnAddress);
                    } else {
                        // Full mode stages everything under filesDir/debugThanos. The zip is saved
                        // as testFiles.zip and unpacked into tempDebugDir.
                        File filesDir = getApplication().getFilesDir();
                        final File debugDir = new File(filesDir, "debugThanos");
                        if (!debugDir.exists()) {
                            debugDir.mkdirs();
                        }
                        // tempDebugDir is created on first use and emptied on later scans, so each
                        // unpack starts in an empty directory and no files from an earlier scan
                        // mix in. A failed clean is only logged.
                        final File tempDebugDir = new File(debugDir, "tempDebugDir");
                        if (!tempDebugDir.exists()) {
                            tempDebugDir.mkdirs();
                        } else {
                            try {
                                FileUtils.cleanDirectory(tempDebugDir);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        final File tempZipFile = new File(debugDir, "testFiles.zip");
                        // Download, unzip and install run on a plain background thread, so
                        // onActivityResult returns at once. Any failure inside the thread is only
                        // printed, and the module is then not parsed.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    HttpUtil.getInstance().download(cdnAddress, tempZipFile);
                                    FileUtils.unzip(tempZipFile, tempDebugDir);
                                    // get module name
                                    File infoFile = new File(tempDebugDir, "info.conf");
                                    // info.conf at the root of the unpacked zip names the module.
                                    // The staged directory is renamed to that name under
                                    // debugThanos.
                                    String debugModuleContent = FileUtils.readFile(infoFile);
                                    JSONObject debugModuleInfo = new JSONObject(debugModuleContent);
                                    String moduleName = debugModuleInfo.optString("moduleName");
                                    File targetDirName = new File(debugDir, moduleName);
                                    // Example: moduleName "../x" resolves outside debugThanos, and
                                    // the IOException aborts the install. A name that resolves to
                                    // debugThanos itself also fails, because the path must
                                    // continue past the base and a separator.
                                    if (!isInsideDir(debugDir, targetDirName)) {
                                        throw new IOException("Invalid module name: " + moduleName);
                                    }
                                    // An existing directory for the module is emptied before the
                                    // staged directory is renamed into its place.
                                    if (targetDirName.exists()) {
                                        FileUtils.cleanDirectory(targetDirName);
                                    }
                                    tempDebugDir.renameTo(targetDirName);
                                    // The module is parsed from its final location, after the
                                    // rename.
                                    ThanosBundleManager.parseModuleFromDir(targetDirName);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * check. Appending the separator keeps a sibling such as debugThanosX from matching as a
     * prefix.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath + File.separator);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        ViewGroup viewGroup = findViewById(R.id.thanos_debug_root_view);
        // The panel is inflated without a parent and then added to the root view, so its controls
        // are looked up on debugView.
        View debugView = LayoutInflater.from(this).inflate(R.layout.thanos_debug_extend_view,null,false);
        viewGroup.addView(debugView);
        RadioGroup radioGroup = debugView.findViewById(R.id.rg_env);
        // 0: release, 1: pre, 2: test
        switch (DebugProperties.getEnv(this)) {
            case 0:
                radioGroup.check(R.id.rb_env_release);
                break;
            case 1:
                radioGroup.check(R.id.rb_env_pre);
                break;
            case 2:
                radioGroup.check(R.id.rb_env_test);
                break;
        }
        // Selecting a button stores the matching code and forces an update so the new environment
        // is used; an unknown id falls back to 0.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int env;
                if (i == R.id.rb_env_release) {
                    env = 0;
                } else if (i == R.id.rb_env_pre) {
                    env = 1;
                } else if (i == R.id.rb_env_test) {
                    env = 2;
                } else {
                    env = 0;
                }
                DebugProperties.setEnv(ExternalDebugActivity.this, env);
                ThanosManager.getInstance().forceUpdate();
            }
        });
        debugView.findViewById(R.id.debug_open_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExternalDebugActivity.this,CaptureExtendActivity.class);
                // Started for result, so the decoded text comes back through onActivityResult with
                // SCAN.
                startActivityForResult(intent, SCAN);
            }
        });
        debugView.findViewById(R.id.debug_open_view_debug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExternalDebugActivity.this,DebugViewActivity.class);
                startActivity(intent);
            }
        });
        TextView infoView = debugView.findViewById(R.id.debug_thanos_version);
        // Shows the Thanos version string and the Weex SDK version, one per line.
        String content = String.format("ThanosVersion:%s\nWeexSDK:%s", "1.8.38", WXEnvironment.WXSDK_VERSION);
        infoView.setText(content);
        debugView.findViewById(R.id.debug_open_module_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExternalDebugActivity.this, DebugModuleList.class);
                startActivity(intent);
            }
        });

        // Each switch starts from the stored preference. On change it writes both the preference
        // and the matching DebugSwitch field, so the running process sees the change without
        // rereading preferences.
        Switch remoteModeSwitch = findViewById(R.id.debug_offline_switch);
        remoteModeSwitch.setChecked(DebugProperties.isRemoteModeEnabled(ExternalDebugActivity.this));
        remoteModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                DebugProperties.setRemoteModeEnabled(ExternalDebugActivity.this, b);
                DebugSwitch.remoteModeEnabled = b;
            }
        });

        Switch refreshSwitch = findViewById(R.id.debug_refresh_switch);
        refreshSwitch.setChecked(DebugProperties.getRefreshBtnShow(this));
        refreshSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                DebugProperties.setRefreshBtnShow(ExternalDebugActivity.this, b);
                DebugSwitch.showRefreshBtn = b;
                // The floating button is shown or hidden at once; DebugDragViewManager also reads
                // DebugSwitch.showRefreshBtn whenever an activity starts.
                if (b) {
                    DebugDragViewManager.getInstance().show();
                } else {
                    DebugDragViewManager.getInstance().dismiss();
                }
            }
        });
    }
}

/*
 * Holds the common parameters sent with each request. The constructor fills device and app details
 * from the context and fixed values, fluent setters change country and scene, and toString and
 * toMap flatten the fields into string maps. Field initializers run before the constructor body,
 * so values set in initDeviceInfo, such as sdk_version, replace the declared defaults.
 */
package com.didi.unifylogin.base.net.pojo.request;

import com.google.gson.JsonElement;
import com.google.gson.Gson;
import android.content.Context;
import android.os.Build;

import com.didi.sdk.util.SystemUtil;
import com.google.gson.annotations.SerializedName;

import base.device.common.util.DeviceUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseParam implements Serializable {

    public String canonical_country_code;

    @SerializedName("sec_session_id")
    public String secSessionId;

    public int scene;

    public int role = -1;
    
    public String map_type = "soso";

    public int appid = -1;


    public String channel;

    public String app_version;

    public String model;//手机型号

    public String device_name; //设备名称

    public String os; //操作系统版本

    public String lang;

    public int country_id = 86;

    public String country_calling_code = "+86";

    public String api_version = "1.0.4";

    public String os_type = "android";

    public String sdk_version = "-1";

    public int utcoffset;  //时区

    public String a3;

    public String network_type;

    /**
     * Serialized as a nested object, so toMap turns it into JSON text and an empty map becomes
     * "{}".
     */
    @SerializedName("extra_info")
    public Map<String, Object> extraInfo = new HashMap<>();

    /**
     * Fills device details first, then stores the scene; role and appid stay -1 unless a caller
     * sets them.
     */
    public BaseParam(Context context, int scene) {
        initDeviceInfo(context);
        this.scene = scene;
    }

    private void initDeviceInfo(Context ctx) {
        this.app_version = "6.8.14";
        this.channel = SystemUtil.getChannelId();
        this.model = DeviceUtil.getModel(ctx);
        this.device_name = Build.DEVICE;
        this.lang = "zh-CN";
        this.os = DeviceUtil.getOs(ctx);
        this.network_type = DeviceUtil.getNetworkType(ctx);
        this.sdk_version = "1.1.52";
    }

    public String getCountryCallingCode() {
        return country_calling_code;
    }

    public int getCountryId() {
        return country_id;
    }

    public String getLang() {
        return lang;
    }

    public int getScene() {
        return scene;
    }

    /**
     * Returns this so calls chain, e.g. setCountryId(1).setScene(3).
     */
    public BaseParam setCountryCallingCode(String countryCallingCode) {
        this.country_calling_code = countryCallingCode;
        return this;
    }

    public BaseParam setCountryId(int countryId) {
        this.country_id = countryId;
        return this;
    }

    public BaseParam setScene(int scene){
        this.scene = scene;
        return this;
    }

    @Override
    public String toString() {
        Map<String, String> params = new HashMap<>();
        List<Field> fields = new ArrayList<>();
        // Only the runtime class and its direct superclass are scanned, so for CountryRequseParam
        // this yields md5 plus the BaseParam fields, and any deeper ancestor's fields are left
        // out.
        fields.addAll(Arrays.asList(this.getClass().getDeclaredFields()));
        Class superClass = this.getClass().getSuperclass();
        if (superClass != null) {
            fields.addAll(Arrays.asList(superClass.getDeclaredFields()));
        }
        for (Field field : fields) {
            try {
                if (field.getName().equals("$change")) continue;
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                String name = field.getName();
                Object obj = field.get(this);
                // String.valueOf turns a null field into "null" and country_id 86 into "86"; keys
                // are Java names, so secSessionId rather than sec_session_id.
                if (!(obj instanceof String)) {
                    obj = String.valueOf(obj);
                }
                String value = (String) obj;
                params.put(name, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The entries follow HashMap order, not declaration order.
        return this.getClass().getSimpleName() + params.toString();
    }

    /** The fields as the passport reads them (their JSON names, values as text), for requests and pages sent as plain parameters. */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        // Keys follow @SerializedName, so sec_session_id and extra_info; a default Gson drops null
        // fields instead of sending "null".
        for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(this).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            // Primitives become plain text; objects and arrays keep their JSON form.
            map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return map;
    }
}

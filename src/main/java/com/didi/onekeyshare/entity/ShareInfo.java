/*
 * A serializable set of share data aimed at several platforms at once: it holds a list of
 * SharePlatform values where OneKeyShareInfo holds one, and its text fields default to empty
 * strings.
 */
package com.didi.onekeyshare.entity;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class ShareInfo implements Serializable{
    public String        title      = "";
    public String        content    = "";
    public List<SharePlatform> platforms;
    public String        url;
    public String        imageUrl;
    public String        imagePath;
    public Bitmap        imageData;
    public String        phone      = "";
    public String        smsMessage = "";
    public String        customName = "";
    public Bitmap        imageShowData;
}

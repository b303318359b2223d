package cn.sharesdk.onekeyshare;

/** One share as a caller describes it: the platform by name, and the page, texts and image to share. */
public class OneKeyShareModel {

    public String platform;
    public String title;
    public String content;
    public String url;
    public String imgUrl;
    public String phone;

    public String getPlatform() {
        return platform;
    }
}

/*
 * Mutable holder for one entry of a parsed reply, with nine string and four int fields that are
 * public and also have plain getters and setters. Instances arrive inside the entries map of a
 * ResponseData, which JsonParser2 fills when it parses a BaseResponse2, and PopListLoader passes
 * the selected one to its caller.
 */
package app.net.model;

public class AppInfo2 {
    public String token;
    public int status;
    public String url;
    public String caption;
    public String description;
    public String message;
    public int code;

    /**
     * Until set, each string field here stays null and each int stays 0, so an index or total of 0
     * looks the same as an absent value.
     */
    public String label;
    public String name;
    public String source;
    public int index;
    public int total;
    public String title;

    /**
     * Accessors below only read or write the matching field, with no checks.
     */
    public String getToken() {
        return token;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getCaption() {
        return caption;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public String getTitle() {
        return title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

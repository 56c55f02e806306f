package com.umeng.socialize.media;

/**
 * Stand-in for the UMeng share SDK's UMWeb (the SDK is not served): a web page to share, with its
 * title and description. The thumbnail is accepted but not sent (the share goes on as text).
 */
public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}

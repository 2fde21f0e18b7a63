/*
 * Holds one share's title, text, image URL and link. The constructor sets them once and they are
 * only read after that; no value is checked, so any of them may be null.
 */
package com.cm.app.model;

public class ShareModel {

    private String title;
    private String content;
    private String imageUrl;
    private String webUrl;

    public ShareModel(String title, String content, String imageUrl, String webUrl) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}

package me.tallaro.sharesdk.model;

import java.util.HashMap;

/**
 * What to share, as the key/value map the share platforms read ("title", "titleUrl", "text",
 * "url", "siteUrl", "imageUrl", "imagePath").
 */
public class ShareContent {

    private HashMap<String, Object> params = new HashMap<>();

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    /**
     * WeChat Moments shows only the title, so its copy of the map carries the text as title.
     */
    public HashMap<String, Object> getMomentsParams() {
        HashMap<String, Object> moments = new HashMap<>(params);
        Object text = params.get("text");
        if (text != null && text.toString().length() > 0) {
            moments.put("title", text);
        }
        return moments;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }
}

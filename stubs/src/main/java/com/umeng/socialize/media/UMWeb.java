// Stand-in for Umeng Share (com.umeng.socialize, not served): a web page to share.
package com.umeng.socialize.media;

public class UMWeb extends UMediaObject {

    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        super(url);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}

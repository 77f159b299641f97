/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a web page to share as
 * a card with title, description and thumbnail. No platform receives the card here, so only the
 * URL and title are kept. */
package com.umeng.socialize.media;

public class UMWeb {
    private final String mUrl;
    private String mTitle;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }

    /** Whether there is a page to send (a non-empty URL). */
    public boolean isValid() {
        return mUrl != null && mUrl.length() > 0;
    }
}

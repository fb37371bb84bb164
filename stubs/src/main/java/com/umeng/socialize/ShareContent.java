// Stand-in for Umeng Share (com.umeng.socialize, not served): what a ShareAction shares.
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {

    public UMediaObject mMedia;

    public String mText;
}

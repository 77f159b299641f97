/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: told which entry of the
 * share board was chosen; a button added with ShareAction.addButton comes with a null SHARE_MEDIA. */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}

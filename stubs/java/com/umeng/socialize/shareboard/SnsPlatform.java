/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: one entry of the share
 * board, a platform or a button added with ShareAction.addButton. */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    /** The entry's label on the board. */
    public String mShowWord;
    /** The keyword given to addButton, or the platform's name. */
    public String mKeyword;

    public SnsPlatform(String showWord, String keyword) {
        mShowWord = showWord;
        mKeyword = keyword;
    }
}

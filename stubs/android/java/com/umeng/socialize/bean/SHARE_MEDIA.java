/*
 * Stand-in for the unserved Umeng share SDK (com.umeng.socialize): the platforms offered by the
 * share dialog, with the names it shows.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("新浪微博");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    @Override
    public String toString() {
        return showWord;
    }
}

/*
 * Stand-in for the unserved Umeng share SDK (com.umeng.socialize): an image to share, by address.
 * The share hands on text only (see ShareAction), so the address is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String imageUrl) {
    }
}

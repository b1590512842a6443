// Stand-in for the unserved PictureSelector library (com.luck.picture.lib): one chosen file, with
// its real filesystem path and MIME type, and the path of the smaller copy when the picker
// compressed it. Serializable so a list travels in the result Intent.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String pictureType;
    private String compressPath;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** This picker does not crop: never cut. */
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}

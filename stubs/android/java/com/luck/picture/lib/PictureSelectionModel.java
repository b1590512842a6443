// Stand-in for the unserved PictureSelector library (com.luck.picture.lib): the picker options
// built by PictureSelector.openGallery and sent to PictureSelectorActivity by forResult. The
// picker lists images only, which is the one kind the screens ask for (PictureMimeType.ofImage()).
// compress(true) makes the picker return, for each file of at least minimumCompressSize KB, a
// smaller JPEG copy as the LocalMedia's compress path. Options for features the picker does not
// have (camera, crop, video/audio preview, zoom animation, click sound) are accepted and have no
// effect.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        intent = new Intent(selector.activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, 9);
        intent.putExtra(PictureSelectorActivity.EXTRA_MODE, PictureConfig.MULTIPLE);
    }

    public PictureSelectionModel maxSelectNum(int max) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, max);
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN, min);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        intent.putExtra(PictureSelectorActivity.EXTRA_SPAN, count);
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MODE, mode);
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        intent.putExtra(PictureSelectorActivity.EXTRA_GIF, gif);
        return this;
    }

    /** Size in px the grid thumbnails are decoded at. */
    public PictureSelectionModel glideOverride(int width, int height) {
        intent.putExtra(PictureSelectorActivity.EXTRA_THUMB, Math.max(width, height));
        return this;
    }

    /** Files shown as already chosen. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        if (medias != null) {
            for (LocalMedia m : medias) {
                paths.add(m.getPath());
            }
        }
        intent.putStringArrayListExtra(PictureSelectorActivity.EXTRA_SELECTED, paths);
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, enable);
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS_MIN_KB, kb);
        return this;
    }

    /** Opens the picker; the chosen files come back to onActivityResult(requestCode, RESULT_OK, data). */
    public void forResult(int requestCode) {
        selector.activity.startActivityForResult(intent, requestCode);
    }
}

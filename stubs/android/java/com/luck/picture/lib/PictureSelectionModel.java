// Stand-in for the unserved PictureSelector library (com.luck.picture.lib): the picker options
// built by PictureSelector.openGallery and sent to PictureSelectorActivity by forResult. The
// picker lists images only and returns the one image tapped, which is what the screens ask for
// (PictureMimeType.ofImage(), PictureConfig.SINGLE). compress(true) makes the picker return, for
// a file of at least minimumCompressSize KB, a smaller JPEG copy as the LocalMedia's compress
// path. Options for features the picker does not have (multiple selection, pre-selection, camera,
// crop, video/audio preview, zoom animation, click sound) are accepted and have no effect.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        intent = new Intent(selector.activity, PictureSelectorActivity.class);
    }

    public PictureSelectionModel maxSelectNum(int max) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        intent.putExtra(PictureSelectorActivity.EXTRA_SPAN, count);
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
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

    public PictureSelectionModel selectionMedia(List<LocalMedia> medias) {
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

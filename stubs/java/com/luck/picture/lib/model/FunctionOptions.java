// Stand-in for the PictureSelector library (com.luck.picture.lib), which no registry serves: the options of one picking.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionOptions {

    /** 1 = images, 2 = videos. */
    int type = 1;
    int maxSelectNum = 9;
    /** 1 = several at once, 2 = one. */
    int selectMode = 1;
    boolean compress;
    int compressQuality = 100;
    boolean enablePixelCompress;
    List<LocalMedia> selectMedia = new ArrayList<>();

    /**
     * The setters that return without storing anything configure the library's own gallery,
     * camera and crop screens; this stand-in uses the system picker instead, which has none.
     */
    public static class Builder {
        private final FunctionOptions options = new FunctionOptions();

        public Builder setType(int type) {
            options.type = type;
            return this;
        }

        /**
         * The system picker sets no cap on a picking; extra picks are dropped afterwards, oldest
         * first, while the library's gallery stops the user at the limit.
         */
        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        /**
         * Ignored here, so a picking may end with fewer items; the library's gallery will not
         * finish below this minimum.
         */
        public Builder setMinSelectNum(int minSelectNum) {
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            options.selectMode = selectMode;
            return this;
        }

        public Builder setCompress(boolean compress) {
            options.compress = compress;
            return this;
        }

        /** JPEG quality (0-100) of the compressed copy. */
        public Builder setCompressQuality(int compressQuality) {
            options.compressQuality = compressQuality;
            return this;
        }

        /** The compressed copy is also scaled down to at most 1920 pixels on its long side. */
        public Builder setEnablePixelCompress(boolean enablePixelCompress) {
            options.enablePixelCompress = enablePixelCompress;
            return this;
        }

        public Builder setEnableQualityCompress(boolean enableQualityCompress) {
            return this;
        }

        public Builder setCompressFlag(int compressFlag) {
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            return this;
        }

        public Builder setCropMode(int cropMode) {
            return this;
        }

        public Builder setCircularCut(boolean circularCut) {
            return this;
        }

        /** The earlier choice; a new picking adds to it. */
        public Builder setSelectMedia(List<LocalMedia> selectMedia) {
            options.selectMedia = selectMedia;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            return this;
        }

        public Builder setPreviewVideo(boolean previewVideo) {
            return this;
        }

        public Builder setCustomQQ_theme(int theme) {
            return this;
        }

        public Builder setGif(boolean gif) {
            return this;
        }

        public Builder setGrade(int grade) {
            return this;
        }

        public Builder setCheckNumMode(boolean checkNumMode) {
            return this;
        }

        public Builder setImageSpanCount(int imageSpanCount) {
            return this;
        }

        public Builder setRecordVideoSecond(int recordVideoSecond) {
            return this;
        }

        public Builder setRecordVideoDefinition(int recordVideoDefinition) {
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}

// Stand-in for the PictureSelector library's bundled uCrop (com.yalantis.ucrop), which no registry serves: one picked image file.
package com.yalantis.ucrop.entity;

public class LocalMedia {

    private final String path;
    private final String cutPath;
    private final String compressPath;

    /** compressPath is null when compression was off. */
    public LocalMedia(String path, String cutPath, String compressPath) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }
}

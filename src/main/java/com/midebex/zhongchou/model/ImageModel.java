/*
 * Pairs an image String with an id String, and because it is Serializable an instance can go
 * through Java serialization as is.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class ImageModel implements Serializable
{
    private String image;
    private String id;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

/*
 * Holds a list of image Strings under books_imgs.
 */
package com.midebex.zhongchou.bean;

import java.util.List;

public class XieYiBean {
    private List<String> books_imgs;

    public List<String> getBooks_imgs() {
        return books_imgs;
    }
}

// Stand-in for the youth Banner library (com.youth.banner), which no registry serves: told which image was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position is the index in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}

// Stand-in for the ShowTipsView library (net.frederico.showtipsview), which no registry serves: sets up one tip.
package net.frederico.showtipsview;

import android.app.Activity;
import android.view.View;

public class ShowTipsBuilder {

    private final ShowTipsView showTipsView;

    public ShowTipsBuilder(Activity activity) {
        showTipsView = new ShowTipsView(activity);
    }

    /** The view the tip circles. */
    public ShowTipsBuilder setTarget(View target) {
        showTipsView.target = target;
        return this;
    }

    public ShowTipsBuilder setTitle(String title) {
        showTipsView.titleView.setText(title);
        return this;
    }

    public ShowTipsBuilder setDescription(String description) {
        showTipsView.descriptionView.setText(description);
        return this;
    }

    /** Milliseconds between show() and the tip appearing. */
    public ShowTipsBuilder setDelay(int delay) {
        showTipsView.delay = delay;
        return this;
    }

    public ShowTipsView build() {
        return showTipsView;
    }
}

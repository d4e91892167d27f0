// Stand-in for the ShowTipsView library (net.frederico.showtipsview), which no registry serves: told when the user dismisses the tip.
package net.frederico.showtipsview;

public interface ShowTipsViewInterface {
    void gotItClicked();
}

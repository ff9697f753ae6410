package navigation;

import android.view.View;

/**
 * Holds the tabs of the main screen's tab bar with their icons and labels.
 */
public final class MainContentBinding {

    /**
     * The cl views take the clicks, the iv views get selected and the tv labels turn bold.
     */
    public View clExplorer;
    public View clHome;
    public View clSettings;
    public View clAd;
    public View ivExplorer;
    public View ivHome;
    public View ivSettings;
    public View ivAd;
    public View tvExplorer;
    public View tvHome;
    public View tvSettings;
    public View tvAd;
}

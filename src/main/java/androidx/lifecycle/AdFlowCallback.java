package androidx.lifecycle;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixtator.mexico.MainActivity;

import navigation.MainContentBinding;

/**
 * Continues the ad tab's flow once the interstitial is closed or skipped: selects the ad tab.
 */
public final class AdFlowCallback {

    public final MainActivity activity;

    public AdFlowCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs once the interstitial closes; the casts assume contentBinding holds a
     * MainContentBinding and will throw otherwise.
     */
    public final void onComplete() {
        MainContentBinding contentBinding = (MainContentBinding) activity.binding.contentBinding;
        activity.selectTab((ImageView) contentBinding.ivAd, (TextView) contentBinding.tvAd);
    }
}

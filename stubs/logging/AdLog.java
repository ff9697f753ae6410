// Stands in for the ads SDK's logger.
package logging;

import android.util.Log;

public final class AdLog {

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}

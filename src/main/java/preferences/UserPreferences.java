/*
 * Opens the app's private SharedPreferences file user_preferences and exposes it as a field for
 * reads and edits.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings.
 */
public final class UserPreferences {

    public final SharedPreferences preferences;

    public UserPreferences(Context context) {
        preferences = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }
}

// Stand-in for the LayaAir engine runtime's APK updater. No update server exists here, so it
// answers 1 (no update, carry on) at once.
package layaair.autoupdateversion;

import android.content.Context;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        callback.onReceiveValue(1);
    }
}

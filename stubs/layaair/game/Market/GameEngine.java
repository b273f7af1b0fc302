// Stand-in for the LayaAir engine runtime, a whole engine that can't be had here. It keeps the
// options it is given and shows the game's address in a WebView instead of running the game.
package layaair.game.Market;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private final Context mContext;
    private final HashMap<String, String> mOptions = new HashMap<String, String>();
    private IPluginRuntimeProxy mProxy;
    private int mThreadMode;
    private WebView mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    public String getOption(String key) {
        return mOptions.get(key);
    }

    public int getThreadMode() {
        return mThreadMode;
    }

    @Override
    public void game_plugin_init(int threadMode) {
        mThreadMode = threadMode;
        mView = new WebView(mContext);
        mView.loadUrl(mOptions.get("gameUrl"));
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onPause() {
        mView.onPause();
    }

    @Override
    public void game_plugin_onResume() {
        mView.onResume();
    }

    @Override
    public void game_plugin_onDestory() {
        mView.destroy();
    }
}

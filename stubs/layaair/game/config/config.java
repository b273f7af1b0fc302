// Stand-in for the LayaAir engine runtime's config: reads the ini's key=value lines.
package layaair.game.config;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class config {
    private static config ms_config = null;

    /** False only where the ini says CheckNetwork=0. */
    public boolean m_bCheckNetwork = true;
    private final Properties mProperties = new Properties();

    public static config GetInstance() {
        if (ms_config == null) {
            ms_config = new config();
        }
        return ms_config;
    }

    public void init(InputStream inputStream) {
        mProperties.clear();
        try {
            mProperties.load(new InputStreamReader(inputStream, "UTF-8"));
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        m_bCheckNetwork = !"0".equals(getProperty("CheckNetwork", "1"));
    }

    public String getProperty(String key, String defaultValue) {
        return mProperties.getProperty(key, defaultValue).trim();
    }
}

// Stand-in for the game SDK's config: reads the app's own app_config.properties.
package com.quicksdk.utility;

import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    private static AppConfig instance;
    private final Properties values = new Properties();

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
            try (InputStream in = AppConfig.class.getResourceAsStream("/app_config.properties")) {
                instance.values.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    public String getConfigValue(String key) {
        return values.getProperty(key);
    }
}

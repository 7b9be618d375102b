/*
 * Reads the system build.prop file into a Properties object once and answers key lookups from that
 * cached copy; getInstance throws IOException when the file cannot be opened or read.
 */
package me.tallaro.android.base.utils.statusbar;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {

    private static BuildPropReader instance;

    private final Properties properties;

    public static BuildPropReader getInstance() throws IOException {
        // instance stays null when the constructor throws, so the next call tries the read again.
        if (instance == null) {
            instance = new BuildPropReader();
        }
        return instance;
    }

    private BuildPropReader() throws IOException {
        properties = new Properties();
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    public boolean hasProperty(Object key) {
        return properties.containsKey(key);
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

}

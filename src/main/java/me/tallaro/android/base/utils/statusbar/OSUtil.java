/*
 * Guesses the device's ROM family from which keys appear in build.prop, read through
 * BuildPropReader, and returns OTHER_ROM when no known key matches or the file cannot be read.
 */
package me.tallaro.android.base.utils.statusbar;

import android.text.TextUtils;

import java.io.IOException;

public class OSUtil {
    public enum ROM_TYPE{ MIUI_ROM, FLYME_ROM, EMUI_ROM, OTHER_ROM }

    public static ROM_TYPE getRomType(){
        ROM_TYPE rom_type = ROM_TYPE.OTHER_ROM;
        try {
            BuildPropReader reader = BuildPropReader.getInstance();
            // Order matters: a device carrying keys of several families is reported as the first
            // family checked here.
            if( reader.hasProperty("ro.build.version.emui") ){
                rom_type = ROM_TYPE.EMUI_ROM;
            }else if( reader.hasProperty("ro.miui.ui.version.code")|| reader.hasProperty("ro.miui.ui.version.name") ){
                rom_type = ROM_TYPE.MIUI_ROM;
            }else if( reader.hasProperty("persist.sys.use.flyme.icon")|| reader.hasProperty("ro.meizu.setupwizard.flyme")||reader.hasProperty("ro.flyme.published")){
                rom_type = ROM_TYPE.FLYME_ROM;
            }else if ( reader.hasProperty("ro.build.display.id") ){
                String displayId = reader.getProperty("ro.build.display.id");
                // Only a display id containing the marker text counts; an empty or absent id
                // leaves OTHER_ROM.
                if( !TextUtils.isEmpty(displayId)&& displayId.contains("Flyme")){
                    rom_type = ROM_TYPE.FLYME_ROM;
                }
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
        return rom_type;
    }
}

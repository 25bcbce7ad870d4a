/*
 * Process-wide registry mapping string keys to LocalMedia: add stores under the exact key, and get
 * looks up while ignoring case.
 */
package com.ralbelia.android.core.constants;

import com.ralbelia.android.core.models.LocalMedia;

import java.util.HashMap;
import java.util.Map;

public class MediaPathLocalMap {

    private static final Map<String, LocalMedia> mapMediaLocalPath = new HashMap<>();

    public static void add(String key, LocalMedia media){
        mapMediaLocalPath.put(key, media);
    }

    public static LocalMedia get(String key){
        if(mapMediaLocalPath.isEmpty()){
            return null;
        }

        // Linear scan that returns the first case-insensitive match; a null key matches nothing
        // and yields null.
        for(Map.Entry<String, LocalMedia> entry: mapMediaLocalPath.entrySet()){
            if(entry.getKey().equalsIgnoreCase(key))
                return entry.getValue();
        }

        return null;
    }
}

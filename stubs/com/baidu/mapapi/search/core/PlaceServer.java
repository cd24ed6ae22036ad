// Replacement for the Baidu place search server: the places in the data file named by the system property
// baidu.places (default stubs/places.txt; a line is uid|city|name|address|latitude|longitude), answers
// delivered on the main thread as the SDK does.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class PlaceServer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static List<PoiInfo> places() {
        List<PoiInfo> list = new ArrayList<PoiInfo>();
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("baidu.places", "stubs/places.txt")), StandardCharsets.UTF_8)) {
                String[] f = line.split("\\|");
                if (f.length == 6) {
                    PoiInfo poi = new PoiInfo();
                    poi.uid = f[0];
                    poi.city = f[1];
                    poi.name = f[2];
                    poi.address = f[3];
                    poi.location = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
                    list.add(poi);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("place data missing", e);
        }
        return list;
    }

    /** True when the city names match, with or without the trailing 市. */
    public static boolean inCity(PoiInfo poi, String city) {
        return city == null || poi.city.replace("市", "").equals(city.replace("市", ""));
    }

    public static boolean matches(PoiInfo poi, String keyword) {
        return keyword != null && keyword.length() > 0 && (poi.name.contains(keyword) || poi.address.contains(keyword));
    }

    public static void deliver(Runnable answer) {
        MAIN.post(answer);
    }
}

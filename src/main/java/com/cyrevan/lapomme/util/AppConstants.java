package com.cyrevan.lapomme.util;

import com.cyrevan.lapomme.data.remote.ApiClient;

import java.util.HashMap;

public final class AppConstants {

    public static String defaultTab;

    public static final HashMap<String, String> nameMap;

    static {
        // Help page address, built when the class loads but not used
        String helpUrl = ApiClient.getHost() + "help.html";
        // defaultTab is not final; this is only its starting value, and other code may reassign
        // it.
        defaultTab = "favourites";
        nameMap = new HashMap<>();
        nameMap.put("c7c686b8628438ab", "Jordan Lee");
    }
}

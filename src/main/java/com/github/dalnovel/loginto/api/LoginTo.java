/*
 * Holds one shared LoginToApi that setApi stores only while none is held.
 */
package com.github.dalnovel.loginto.api;

import com.github.dalnovel.loginto.api.utils.EventManager;

public class LoginTo {
    private static LoginToApi loginToApi;

    public static void setApi(LoginToApi loginToApi) {
        if (getApi() == null) LoginTo.loginToApi = loginToApi;
    }

    public static LoginToApi getApi() {
        return loginToApi;
    }

    @Deprecated
    public static EventManager getEventManager() {
        // Throws NullPointerException if setApi has not stored an API yet.
        return getApi().getEventManager();
    }
}

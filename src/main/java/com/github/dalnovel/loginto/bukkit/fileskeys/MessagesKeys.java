/*
 * Keys for the player-facing texts in messages.yml, looked up with YamlReader.getString and sent
 * as MiniMessage. Each login and registration outcome maps to one constant. The during-login key
 * is the kick text used after too many failed logins, as the kick test shows.
 */
package com.github.dalnovel.loginto.bukkit.fileskeys;

import com.github.dalnovel.loginto.common.data.files.ValueKey;

/**
 * These are dotted paths into messages.yml, named after their path as in DialogKeys.
 */
public enum MessagesKeys implements ValueKey {
    LOGIN_ALREADYLOGGEDIN("login.already-logged-in"),
    LOGIN_NOTREGISTERED("login.not-registered"),
    LOGIN_LOGINSUCCESS("login.login-success"),
    LOGIN_WRONGPASSWORD("login.wrong-password"),
    REGISTER_ALREADYREGISTERED("register.already-registered"),
    REGISTER_PASSWORDSDONTMATCH("register.passwords-dont-match"),
    REGISTER_REGISTRATIONSUCCESS("register.registration-success"),
    DURINGLOGIN_KICKEDFORFAILINGTHELOGIN("during-login.kicked-for-failing-the-login");

    private final String path;

    MessagesKeys(String path) {
        this.path = path;
    }

    @Override
    public String value() {
        return path;
    }

}

/*
 * Enumerates the keys of the dialog configuration. Each constant carries a dotted path, returned
 * by value(), under which the dialog labels, titles, button texts and kick messages are looked up.
 */
package com.github.dalnovel.loginto.bukkit.fileskeys;

import com.github.dalnovel.loginto.common.data.files.ValueKey;

public enum DialogKeys implements ValueKey {
    DIALOGVERSION("dialog-version"),
    MESSAGES_BUTTONS_SENDPASSWORD("messages.buttons.send-password"),
    MESSAGES_BUTTONS_DISCONNECT("messages.buttons.disconnect"),
    MESSAGES_LABELS_PASSWORD("messages.labels.password"),
    MESSAGES_LABELS_RETYPEPASSWORD("messages.labels.retype-password"),
    MESSAGES_DIALOGTITLES_LOGIN("messages.dialog-titles.login"),
    MESSAGES_DIALOGTITLES_REGISTER("messages.dialog-titles.register"),
    MESSAGES_KICK_ERRORWHILEMANAGINGDIALOG("messages.kick.error-while-managing-dialog"),
    MESSAGES_KICK_LOGINKICK("messages.kick.login-kick"),
    MESSAGES_KICK_REGISTERKICK("messages.kick.register-kick");

    /**
     * Dotted lookup path into the dialog file, for example messages.kick.login-kick.
     */
    private final String path;

    DialogKeys(String path) {
        this.path = path;
    }

    @Override
    public String value() {
        return path;
    }

}

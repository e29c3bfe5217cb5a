/*
 * Each constant carries a lowercase wire string, for example WEB_VIEW gives web_view, and that
 * string stays the same if a constant is renamed.
 */
package com.privevia.app.enduser.data.model.enums;

/**
 * The screen that CheckInternetActivity returns to, sent as its "last_state" extra.
 */
public enum CheckInternetLastState {
    SPLASH("splash"),
    WEB_VIEW("web_view");

    private final String string;

    CheckInternetLastState(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}

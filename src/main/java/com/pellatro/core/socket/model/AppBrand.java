/*
 * Lists the app brands, each carrying the lowercase string returned by getName; for example,
 * PSIQUICA gives "redpsiquica".
 */
package com.pellatro.core.socket.model;

public enum AppBrand {

    TOUCH("touch"),
    UNION("union"),
    PSIQUICA("redpsiquica"),
    LIVE("live"),
    SPAIN("spain"),
    PSIQUICOS("psiquicospt");

    private final String name;

    AppBrand(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}

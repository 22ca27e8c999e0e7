package com.valdera.jz.ui.view.pay;

/**
 * Asks the open web screen to load another url.
 */
public class WebRefreshEvent {
    private final String url;

    public WebRefreshEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

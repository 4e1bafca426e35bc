package com.mobile.tools.base.popup.help;

/**
 * What a help popup shows: an icon, a message and its buttons, each with where it leads.
 */
public class HelpPopupData {
    final int icon;
    final String message;
    final String[] callToAction;
    final String[] destinationUrl;

    public HelpPopupData(int icon, String message, String[] callToAction, String[] destinationUrl) {
        this.icon = icon;
        this.message = message;
        this.callToAction = callToAction;
        this.destinationUrl = destinationUrl;
    }
}

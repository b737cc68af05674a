package com.lannevan.hsinformation;

/**
 * Settings shared by the screens.
 */
public class MyConfig {
    /**
     * Put in front of every HTML content a WebView shows: the page takes the device width, and
     * images and tables shrink to fit it instead of widening the page.
     */
    public static final String WEB = "<head>"
            + "<meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
            + "<style>img{max-width:100% !important;width:100% !important;height:auto !important;}"
            + "table{max-width:100% !important;}body{margin:8px;word-wrap:break-word;}</style>"
            + "</head>";
}

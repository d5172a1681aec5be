/*
 * Wraps an HTML fragment in a page with embedded styling and a bundled asset font, then loads it
 * into a WebView.
 */
package app.view;

import android.webkit.WebView;

import app.util.StringUtils;

public class WebViews {

    public static void loadHtml(WebView webView, String html) {
        // Null or empty input returns early, leaving whatever the WebView already shows.
        if (StringUtils.isNullOrEmpty(html)) {
            return;
        }

        String header = "<html><head><style type=\"text/css\">@font-face{font-family:MavenPro-Regular;src:url(\"file:///android_asset/fonts/MavenPro-Regular.ttf\")}a{color:#E73036;}body{margin:0;padding:0;font-family:MavenPro-Regular;font-size:90%;color:#676767;background-color:#0000;}</style></head><body>";
        String footer = "</body></html>";
        String content = header + html + footer;
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}

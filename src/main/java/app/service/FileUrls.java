/*
 * Builds file URLs from the service base URL after dropping one trailing slash; for example, base
 * "b/" and id "7" give "b/service/files/7", plus "/MEDIUM" for the medium variant.
 */
package app.service;

public class FileUrls {

    public static String getMediumFileUrl(String fileId) {
        return String.format("%1$s/service/files/%2$s/MEDIUM", baseUrl(), fileId);
    }

    public static String getFileUrl(String fileId) {
        return String.format("%1$s/service/files/%2$s", baseUrl(), fileId);
    }

    private static String baseUrl() {
        String url = ServiceApiFactory.baseUrl();
        return url != null && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}

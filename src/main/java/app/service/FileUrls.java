package app.service;

public class FileUrls {

    /**
     * fileId goes into the URL as given, without encoding.
     */
    public static String getMediumFileUrl(String fileId) {
        return String.format("%1$s/service/files/%2$s/MEDIUM", ServiceApiFactory.baseUrl(), fileId);
    }

    public static String getFileUrl(String fileId) {
        return String.format("%1$s/service/files/%2$s", ServiceApiFactory.baseUrl(), fileId);
    }
}

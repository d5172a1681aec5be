package app.service;

public class FileUrls {

    /**
     * fileId goes into the URL as given, without encoding.
     */
    public static String getMediumFileUrl(String fileId) {
        return String.format("%1$s/service/files/%2$s/MEDIUM", "https://api.service.example/api/", fileId);
    }

    public static String getFileUrl(String fileId) {
        return String.format("%1$s/service/files/%2$s", "https://api.service.example/api/", fileId);
    }
}

package com.pelnono.program.model.response;

/**
 * One uploaded patrol photo as sent in recordImages (a JSON array built from the getters): the
 * local file name, the key Qiniu returned and the upload time.
 */
public class UploadPhotoBean {

    private String fileName;
    private String key;
    private String time;

    public UploadPhotoBean(String fileName, String key, String time) {
        this.fileName = fileName;
        this.key = key;
        this.time = time;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

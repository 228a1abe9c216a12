/*
 * Holds an index, file name, path and a boxed Long length set by the constructor; a null len
 * throws when unboxed.
 */
package com.cyrolor.data.model.sj;

public class SendMediaBean {

    public SendMediaBean(int index, String fileName, String filePath, Long len) {
        this.index = index;
        this.fileName = fileName;
        this.filePath = filePath;
        this.len = len;
    }

    public int index;
    public String fileName;
    public String filePath;
    public Long len;
}

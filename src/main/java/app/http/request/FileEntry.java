/*
 * File to upload, plus the name and content type its body part carries.
 */
package app.http.request;

import java.io.File;
import java.io.Serializable;

public class FileEntry implements Serializable {

    public File file;

    public String fileName;
    public String contentType;

}

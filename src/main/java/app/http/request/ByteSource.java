/*
 * Supplies content as a byte array through one method.
 */
package app.http.request;

public interface ByteSource {

    byte[] getBytes();

}

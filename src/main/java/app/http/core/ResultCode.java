/*
 * Parsed body carrying its own status; execute reports success only when error code equals status
 * code.
 */
package app.http.core;

import java.io.Serializable;

public abstract class ResultCode implements Serializable {

    public abstract int getStatusCode();

    public abstract int getErrorCode();

    public abstract void setErrorCode(int errorCode);

    public abstract void setRawBody(String rawBody);

}

package http;

import java.io.IOException;

public class HttpStatusException extends IOException {

    /** HTTP status code */
    private final int statusCode;
    /** Target URL */
    private final String url;

    /**
     * Create a new HttpStatusException.
     *
     * @param message error message
     * @param statusCode HTTP status code
     * @param url URL
     */
    public HttpStatusException ( String message, int statusCode, String url) {
        // With message "Fetch failed", status 404 and url u, the text becomes "Fetch failed.
        // Status=404, URL=[u]".
        super(message + ". Status=" + statusCode + ", URL=[" + url + "]");
        this.statusCode = statusCode;
        this.url = url;
    }

}

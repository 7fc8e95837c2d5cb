package http;

import connection.DefaultHttpRequest;

import html.HtmlDocument;

import parser.HtmlParser;

/**
 * Static entry points for creating {@link HttpRequest requests} and parsing documents.
 */
public abstract class Http {

    public static HttpRequest request(String url) {
        return DefaultHttpRequest.create(url);
    }

    /**
     * Passes the string straight to HtmlParser.parse with an empty second argument, and builds no
     * request.
     */
    public static HtmlDocument fetch(String message) {
        return HtmlParser.parse(message, "");
    }
}

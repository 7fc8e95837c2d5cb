/*
 * Contracts for a chainable HTTP request that get() turns into an HtmlDocument. Each with-method
 * returns an HttpRequest, so settings can chain before get(). HttpResponse and HttpHeaders extend
 * HttpConnection for headers and URL access. HttpMethod records for each verb whether a body is
 * allowed: POST, PUT, DELETE and PATCH allow one, while GET, HEAD, OPTIONS and TRACE do not.
 */
package http;

import html.HtmlDocument;

import java.net.URL;
import java.util.Collection;
import java.util.Map;

public interface HttpRequest {
    HtmlDocument get();

    HttpRequest withTimeout(int timeout);

    HttpRequest withBody(String url);

    HttpRequest withHeader(String header);

    HttpRequest withFollowRedirects(boolean followRedirects);

    public interface HttpResponse extends HttpConnection {
        HtmlDocument body();
    }

    public interface HttpHeaders extends HttpConnection {
        Collection entries();
    }

    public enum HttpMethod {
        GET(false),
        POST(true),
        PUT(true),
        DELETE(true),
        PATCH(true),
        HEAD(false),
        OPTIONS(false),
        TRACE(false);

        private final boolean bodyAllowed;

        HttpMethod(boolean bodyAllowed) {
            this.bodyAllowed = bodyAllowed;
        }

        public final boolean getBodyAllowed() {
            return bodyAllowed;
        }
    }

    public interface HttpConnection {
        Map headers();

        HttpConnection withUrl(URL url);

        URL url();
    }
}

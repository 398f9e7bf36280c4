/*
 * Performs one HTTPS GET request. The constructor fixes the base URL and the query parameters, and
 * addHeader collects headers. execute encodes the parameters with buildQuery, joins them to the
 * URL with appendQuery, sends the request and reads the normal or the error stream through
 * readBody. Headers must be added before execute, which reads the header map when it runs. The
 * stream and the connection are released in a finally block even when an exception propagates.
 */
package network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import logging.Logger;

public class HttpGetClient {

    private final String url;
    /**
     * Keys and values are expected to be strings; entries are cast to Map.Entry<String, String>
     * when they are encoded.
     */
    private final Map queryParams;
    private final Map headers;

    public HttpGetClient(String url, Map queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        headers = new HashMap<>();
    }

    // Joins the URL-encoded parameters as key=value pairs separated by '&'; a null value becomes an
    // empty string.
    private String buildQuery(Map queryParams) throws UnsupportedEncodingException {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = queryParams.entrySet().iterator();

        if (!iterator.hasNext()) {
            return "";
        }

        Map.Entry<String, String> first = iterator.next();
        stringBuilder.append(URLEncoder.encode(first.getKey(), "UTF-8") + "=" + (first.getValue() != null ? URLEncoder.encode(first.getValue(), "UTF-8") : ""));

        while(iterator.hasNext()) {
            Map.Entry<String, String> item = iterator.next();
            stringBuilder.append("&" + URLEncoder.encode(item.getKey(), "UTF-8") + "=" + (item.getValue() != null ? URLEncoder.encode(item.getValue(), "UTF-8") : ""));
        }

        return stringBuilder.toString();
    }

    /**
     * For example, with query b=2: base?a=1 becomes base?a=1&b=2, base?a=1& becomes base?a=1&b=2,
     * and base becomes base?b=2. An empty query leaves the URL unchanged.
     */
    private String appendQuery(String url, Map queryParams) throws UnsupportedEncodingException {
        String query = buildQuery(queryParams);

        if(query.isEmpty()){
            return url;
        }

        if(url.contains("?")){
            url += !url.endsWith("&") ? ("&" + query) : query;
        } else {
            url += "?" + query;
        }

        return url;
    }

    /**
     * The stream is decoded as UTF-8 and read up to 8192 chars at a time until read returns -1;
     * bytesRead counts chars, not bytes.
     */
    private String readBody(InputStream is) throws IOException{
        final Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

        final char[] buffer = new char[8192];
        final StringBuilder out = new StringBuilder();

        while(true){
            int bytesRead = reader.read(buffer);
            if(bytesRead == -1){
                break;
            }
            out.append(buffer, 0, bytesRead);
        }

        return out.toString();
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection urlConnection = null;
        InputStream inputStream = null;

        String response = null;
        int statusCode;

        try {
            String appendUrl = appendQuery(url, queryParams);
            // The logged URL includes the encoded query string.
            Logger.getInstance().i("GET Request URL: " + appendUrl);

            URL url = new URL(appendUrl);

            // The URL must use https, because the connection is cast to HttpsURLConnection; any
            // other scheme fails here with ClassCastException.
            urlConnection = (HttpsURLConnection) url.openConnection();
            // The read and connect timeouts are 10000 ms each; hitting either one throws an
            // IOException out of execute.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");

            // Every header added through addHeader is sent with the request.
            for (Map.Entry<String, String> item : (Set<Map.Entry<String, String>>) headers.entrySet()) {
                urlConnection.addRequestProperty(item.getKey(), item.getValue());
            }

            urlConnection.connect();

            statusCode = urlConnection.getResponseCode();

            // For a status of 400 or above getInputStream throws IOException, so the error body is
            // read instead.
            inputStream = statusCode >= 400 ? urlConnection.getErrorStream() : urlConnection.getInputStream();
            // getErrorStream can return null, for example when the server sent no body, and then
            // response stays null.
            if (inputStream != null) {
                response = readBody(inputStream);
            }
        } finally {
            // The stream is closed before the connection is disconnected, and both run whether or
            // not the request failed.
            if (inputStream != null) inputStream.close();

            if (urlConnection != null) urlConnection.disconnect();
        }

        // This line is reached only when nothing threw, so statusCode is always set here, while
        // the body may be null.
        return new HttpResponse(statusCode, response);
    }

    /**
     * The method returns this so calls can be chained. A repeated key replaces the earlier value,
     * because a HashMap keeps one value per key.
     */
    public HttpGetClient addHeader(String key, String item) {
        headers.put(key, item);

        return this;
    }
}

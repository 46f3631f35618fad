package com.dalrobex.buengusto.json;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes one HTTP request and returns the response body as text. Any failure, a status of 400 or
 * more included, gives an empty string, which no JSON parser accepts.
 */
public class ServiceHandler {

    public final static int GET = 1;
    public final static int POST = 2;

    public String makeServiceCall(String url, int method) {
        // No body and no content type. With GET the request method is left at its default, which
        // is GET.
        return makeServiceCall(url, method, null, null);
    }

    /**
     * With POST, body is sent as it is under the given content type.
     */
    public String makeServiceCall(String url, int method, String body, String contentType) {
        StringBuilder response = new StringBuilder();
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(10000);
            // Any method value other than POST is sent as a plain GET.
            if (method == POST) {
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", contentType);
                OutputStream out = con.getOutputStream();
                // With POST, a null body makes getBytes throw, and the call returns "".
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line ends and each line gets '\n' back. For example, a body of
                // "[1]" with no final newline comes back as "[1]\n".
                response.append(line).append('\n');
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return response.toString();
    }
}

/*
 * Sends form-encoded HTTP POST or query-string GET requests with Apache HttpClient and returns the
 * whole response body as a string. Both methods run the same two phases: the first try builds and
 * executes the request and keeps only the response stream, and the second reads that stream line
 * by line. Exceptions in either phase are printed or logged rather than thrown, so callers get
 * null on failure.
 */
package utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;

public class HTTPHandler {

    /**
     * Shared instance created lazily by defaultHandler; the public constructor can still create
     * others.
     */
    public static HTTPHandler httpHandler;
    Context context;

    public HTTPHandler(Context context){
        this.context = context;
    }

    /**
     * Returns the cached instance, creating it on the first call with that call's context; the
     * context argument of later calls is not used.
     */
    public static HTTPHandler defaultHandler(Context context){
        if(httpHandler == null ){
            httpHandler = new HTTPHandler(context);
        }
        return httpHandler;
    }


    public String doPost(String url, List<NameValuePair> params) {
        String resultStr = null;
        InputStream contentStr = null;

        try {

            // A new client is built for each request, so no client state carries over between
            // calls.
            HttpClient httpClient = new DefaultHttpClient();
            // A null list is replaced by an empty one so the logging loop and the form entity both
            // receive a list.
            if(params == null)
                params = new ArrayList<NameValuePair>();

            Log.i("Url",url);
            // Only parameter names are logged; values may hold payment data
            for(NameValuePair nameValuePair:params)
                Log.i("Param", nameValuePair.getName());

            HttpPost httpPost = new HttpPost(url);

            // The pairs are sent as a name=value body joined by &; this constructor is where
            // UnsupportedEncodingException can come from.
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            contentStr = httpEntity.getContent();

        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        } catch (ClientProtocolException cpe) {
            cpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // If the first phase failed, contentStr is still null, so building the reader throws; that
        // is caught below and the method returns null.
        try {
            // The body is decoded as ISO-8859-1 through an 8-character buffer, whatever charset
            // the server declares.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    contentStr, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Each line gets a newline appended, so a body of "ok" comes back as "ok\n" even
                // when the server sent no trailing newline.
                sb.append(line + "\n");
            }
            contentStr.close();
            resultStr = sb.toString();
        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
        }

        // Null when either phase failed; otherwise the full body text.
        return resultStr;
    }

    public String doGet(String url, List<NameValuePair> params) {
        String resultStr = null;
        InputStream contentStr = null;

        try {

            HttpClient httpClient = new DefaultHttpClient();


            if(params == null)
                params = new ArrayList<NameValuePair>();

            // params is never null here, so "?" is always appended: an empty list gives a URL
            // ending in "?", and pairs a=1 and b="x y" give "?a=1&b=x+y" in UTF-8.
            if(params != null)
                url = url + "?" + URLEncodedUtils.format(params, "utf-8");

            Log.i("REQUEST URL", url);
            HttpGet httpGet = new HttpGet(url);

            HttpResponse response = httpClient.execute(httpGet);
            HttpEntity httpEntity = response.getEntity();
            contentStr = httpEntity.getContent();

        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        } catch (ClientProtocolException cpe) {
            cpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // Same reading phase as doPost, with the same null result when the request step failed.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    contentStr, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            contentStr.close();
            resultStr = sb.toString();
        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
        }

        return resultStr;
    }
}

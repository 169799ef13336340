package utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * One web service request: onRequestSent before it starts, HTTPHandler's POST in the background,
 * then onRequestReceived with the body, or with null and the error.
 */
public class WebServiceUtil extends AsyncTask<Void, Void, String> {

    Context context;
    String url;
    List<NameValuePair> params;
    WSListener listener;

    public WebServiceUtil(Context context, String url, List<NameValuePair> params, WSListener listener) {
        this.context = context;
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onRequestSent();
    }

    @Override
    protected String doInBackground(Void... voids) {
        return HTTPHandler.defaultHandler(context).doPost(url, params);
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onRequestReceived(result, result == null ? new IOException("No response from " + url) : null);
    }
}

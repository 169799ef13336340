/*
 * Starts web-service requests by building a WebServiceUtil from the stored context plus each
 * call's URL, parameters and listener, then calling execute() on it. Every public method does
 * exactly this, so they differ only in the name the caller picks; the endpoint comes entirely from
 * the url argument.
 */
package utils;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;

public class WSCall {

    Context context;
    /**
     * Overwritten by every request method, so it refers only to the most recently started request.
     */
    WebServiceUtil webServiceUtil;



    /**
     * The context is kept and handed to each WebServiceUtil this object creates.
     */
    public WSCall(Context context){
        this.context = context;
    }

    /**
     * Returns nothing; any result has to come back through the listener passed to WebServiceUtil.
     */
    public void getAdminSettingsInfo(String url, List<NameValuePair> params, WSListener listener){
        webServiceUtil = new WebServiceUtil(context, url, params, listener);
        webServiceUtil.execute();
    }

    public void getRollTypeDetails(String url, List<NameValuePair> params, WSListener listener){
        webServiceUtil = new WebServiceUtil(context, url, params, listener);
        webServiceUtil.execute();
    }

    public void getRollYearDetails(String url, List<NameValuePair> params, WSListener listener){
        webServiceUtil = new WebServiceUtil(context, url, params, listener);
        webServiceUtil.execute();
    }

    public void getTaxSearchInfo(String url, List<NameValuePair> params, WSListener listener){
        webServiceUtil = new WebServiceUtil(context, url, params, listener);
        webServiceUtil.execute();
    }

    public void getTaxDetailInfo(String url, List<NameValuePair> params, WSListener listener){
        webServiceUtil = new WebServiceUtil(context, url, params, listener);
        webServiceUtil.execute();
    }

    public void setAddToCart(String url, List<NameValuePair> params, WSListener listener){
        webServiceUtil = new WebServiceUtil(context, url, params, listener);
        webServiceUtil.execute();
    }

    public void removeItemFromCart(String url, List<NameValuePair> params, WSListener listener){
        webServiceUtil = new WebServiceUtil(context, url, params, listener);
        webServiceUtil.execute();
    }

    public void payCreditCard(String url, List<NameValuePair> params, WSListener listener){
        webServiceUtil = new WebServiceUtil(context, url, params, listener);
        webServiceUtil.execute();
    }

    /**
     * Identical to the other methods; which cart endpoint is called depends only on the url the
     * caller supplies.
     */
    public void getCartInfo(String url, List<NameValuePair> params, WSListener listener){
        webServiceUtil = new WebServiceUtil(context, url, params, listener);
        webServiceUtil.execute();
    }

}

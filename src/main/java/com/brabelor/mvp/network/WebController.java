package com.brabelor.mvp.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Volley WebController for API call
 */
public class WebController<T> extends StringRequest {

    /*Web API call timeout*/
    private static final int MAX_REQUEST_TIMEOUT_MS = 120 * 1000;

    /*Request header variables*/
    private Map<String, String> headers;
    /**
     * Same object Volley was given as both success and error listener; used here for the ID-tagged
     * callbacks.
     */
    private WebResponseListener webResponseListener;
    private int taskId = -1;

    /**
     * Constructor of WebController
     * @param method - volley request method
     * @param url - API URL
     * @param webResponseListener - Response listener callback interface
     * @param apiID - API ID
     */
    public WebController(int method, String url, WebResponseListener webResponseListener, int apiID) {
        // One listener serves both roles, but deliverResponse and deliverError below route to the
        // onWebRequest methods, not Volley's own callbacks.
        super(method, url, webResponseListener, webResponseListener);
        this.taskId = apiID;
        this.webResponseListener = webResponseListener;
        // Caching is off, so each request goes to the network.
        setShouldCache(false);
        /*Adding API timeout policy without retries*/
        setRetryPolicy(new DefaultRetryPolicy(MAX_REQUEST_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * WebResponseListener - response callback interface
     */
    public interface WebResponseListener extends Response.ErrorListener, Response.Listener<String> {

        public void onWebRequestResponse(String response, int apiID);

        /**
         * Any exception thrown here is caught and printed by deliverError, so it never reaches
         * Volley.
         */
        public void onWebRequestError(String error, int apiID) throws Exception;
    }

    /**
     * Overridden method to add header blocks for API call
     * @return Map<String, String>
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Headers are never assigned in this class, so the superclass headers are returned unless
        // a subclass sets them.
        return headers != null ? headers : super.getHeaders();
    }

    /**
     * Response delivery method - overrides StringRequest
     * @param response - API response
     */
    @Override
    protected void deliverResponse(String response) {
        webResponseListener.onWebRequestResponse(response, taskId);
    }

    /**
     * Error delivery method - overrides StringRequest
     * @param error - API error
     */
    @Override
    public void deliverError(VolleyError error) {
        try {
            // A null error or null message is reported as an empty string, so listeners always get
            // a non-null string.
            if (error != null) {
                if (error.getMessage() != null)
                    webResponseListener.onWebRequestError(error.getMessage(), taskId);
                else
                    webResponseListener.onWebRequestError("", taskId);
            } else {
                webResponseListener.onWebRequestError("", taskId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

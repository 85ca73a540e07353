package com.brabelor.code.activities.splash.interfaces;

/**
 * Network fallback of ParserHelper's offline readers: when a document is neither cached nor
 * shipped in the assets, the reader asks for it through this interface and returns null; the
 * document then arrives through the request with the given id.
 */
public interface CallApi {

    void callVersionApi(String url, int requestId);

    void callContentApi(String url, int requestId);

    void callContentApi(String url, int requestId, boolean needToRefresh);
}

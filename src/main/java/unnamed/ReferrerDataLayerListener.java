/*
 * Data layer listener that takes a URL from an update and saves its "referrer" query parameter
 * through ReferrerUtils.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.tagmanager.DataLayer;

import java.util.Map;

/**
 * Saves the "referrer" query parameter of the url pushed to the data layer.
 */
public class ReferrerDataLayerListener implements DataLayer.b {
    private final Context context;

    public ReferrerDataLayerListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(Map<Object, Object> update) {
        Object url = update.get("gtm.url");

        // A flat "gtm.url" key is preferred; only when it is missing is "url" read from a nested
        // "gtm" map.
        if (url == null) {
            Object gtm = update.get("gtm");
            if (gtm != null && (gtm instanceof Map)) {
                Map gtmMap = (Map) gtm;
                url = gtmMap.get("url");
            }
        }

        // Non-string URLs are ignored; a URL ending "?referrer=abc" saves "abc", while one without
        // that parameter saves nothing.
        if (url != null && url instanceof String) {
            String referrer = Uri.parse((String) url).getQueryParameter("referrer");
            if (referrer != null) {
                ReferrerUtils.saveReferrer(context, referrer);
            }
        }
    }
}

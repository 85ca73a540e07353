package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Keeps AdWords click referrers (query strings such as "conv=123&gclid=abc") per conversion id,
 * the id being the referrer's "conv" parameter, and answers their parameters.
 */
class ReferrerUtils {
    static final String PREFERENCES_NAME = "gtm_click_referrers";
    static final String CONVERSION_ID_PARAMETER = "conv";

    private ReferrerUtils() {
    }

    /**
     * Stores the referrer under its conversion id, replacing an earlier one for that id. A
     * referrer without a conversion id is not stored.
     */
    public static void saveReferrer(Context context, String referrer) {
        String conversionId = getParameter(referrer, CONVERSION_ID_PARAMETER);
        if (conversionId == null || conversionId.length() == 0) {
            DebugLog.info("Referrer has no conversion id: " + referrer);
            return;
        }
        getPreferences(context).edit().putString(conversionId, referrer).apply();
    }

    /**
     * The stored referrer for the conversion id when component is null, else that parameter of
     * it; null when nothing is stored or the parameter is absent.
     */
    public static String getReferrerParameter(Context context, String conversionId, String component) {
        String referrer = getPreferences(context).getString(conversionId, null);
        if (referrer == null || component == null) {
            return referrer;
        }
        return getParameter(referrer, component);
    }

    private static String getParameter(String referrer, String name) {
        return Uri.parse("http://referrer/?" + referrer).getQueryParameter(name);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}

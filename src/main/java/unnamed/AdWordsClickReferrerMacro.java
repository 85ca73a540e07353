/*
 * Evaluates to the referrer parameter that ReferrerUtils holds for a conversion id, optionally
 * narrowed by a component name, both read from the call's parameters. A missing conversion id or
 * no stored referrer yields the undefined value.
 */
package unnamed;

import android.content.Context;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.common.Key;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

class AdWordsClickReferrerMacro extends TagFunction {
    private static final String functionName = FunctionType.ADWORDS_CLICK_REFERRER.toString();
    private final Context context;

    private static final String componentKey = Key.COMPONENT.toString();
    private static final String conversionIdKey = Key.CONVERSION_ID.toString();

    @Override
    public boolean shouldCacheResult() {
        return true;
    }

    public static String getFunctionName() {
        return functionName;
    }

    public AdWordsClickReferrerMacro(Context context) {
        // The conversion id key is handed to TagFunction together with the function name.
        super(functionName, conversionIdKey);
        this.context = context;
    }

    @Override
    public Value evaluate(Map<String, Value> params) {
        Value conversionIdObj = params.get(conversionIdKey);
        Value ret;

        // Without a conversion id there is nothing to look up, so the component is never read.
        if (conversionIdObj == null) {
            ret = ValueConverter.getUndefinedValue();
        } else {
            String conversionId = ValueConverter.asString(conversionIdObj);
            Value componentObj = params.get(componentKey);
            // The component is optional; when it is absent, null is passed through to
            // ReferrerUtils.
            String component = componentObj != null ? ValueConverter.asString(componentObj) : null;

            String referrerParameter = ReferrerUtils.getReferrerParameter(context, conversionId, component);
            if (referrerParameter != null) {
                ret = ValueConverter.fromObject(referrerParameter);
            } else {
                ret = ValueConverter.getUndefinedValue();
            }
        }

        return ret;
    }
}

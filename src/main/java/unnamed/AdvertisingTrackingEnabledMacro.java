/*
 * Macro that evaluates to the boolean true converted to a Value, regardless of its parameters.
 */
package unnamed;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

class AdvertisingTrackingEnabledMacro extends TagFunction {
    private static final String functionName = FunctionType.ADVERTISING_TRACKING_ENABLED.toString();

    public static String getFunctionName() {
        return functionName;
    }

    public AdvertisingTrackingEnabledMacro() {
        super(functionName);
    }

    @Override
    public boolean shouldCacheResult() {
        return true;
    }

    @Override
    public Value evaluate(Map<String, Value> params) {
        // The result is a constant, so caching it through shouldCacheResult loses nothing, and
        // params may even be empty.
        return ValueConverter.fromObject(true);
    }
}

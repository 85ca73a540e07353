/*
 * Macro that evaluates to ValueConverter's undefined value, whatever parameters it receives.
 */
package unnamed;

import android.content.Context;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

class AdvertiserIdMacro extends TagFunction {
    private static final String functionName = FunctionType.ADVERTISER_ID.toString();
    private final Context context;

    @Override
    public boolean shouldCacheResult() {
        return true;
    }

    public static String getFunctionName() {
        return functionName;
    }

    public AdvertiserIdMacro(Context context) {
        super(functionName);
        this.context = context;
    }

    @Override
    public Value evaluate(Map<String, Value> params) {
        // No parameter is read, so every call returns the same undefined value, which matches
        // shouldCacheResult returning true.
        return ValueConverter.getUndefinedValue();
    }
}

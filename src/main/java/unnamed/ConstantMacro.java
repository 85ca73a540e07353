/*
 * Macro that evaluates to the Value stored under the VALUE key of its parameters and passes it
 * back unchanged.
 */
package unnamed;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.common.Key;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

class ConstantMacro extends TagFunction {
    private static final String functionName = FunctionType.CONSTANT.toString();
    private static final String valueKey = Key.VALUE.toString();

    public static String getFunctionName() {
        return functionName;
    }

    public ConstantMacro() {
        super(functionName, valueKey);
    }

    public static String getValueKey() {
        return valueKey;
    }

    @Override
    public boolean shouldCacheResult() {
        return true;
    }

    @Override
    public Value evaluate(Map<String, Value> params) {
        // There is no conversion and no undefined fallback: if the key is absent, the result is
        // whatever the map returns for a missing key, which is null for standard maps.
        return params.get(valueKey);
    }
}

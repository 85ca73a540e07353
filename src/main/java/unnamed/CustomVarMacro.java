/*
 * Macro that looks up a named variable in the DataLayer and returns it as a Value. When the data
 * layer has nothing under that name, it falls back to the DEFAULT_VALUE parameter and then to the
 * undefined value.
 */
package unnamed;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.common.Key;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;
import com.google.tagmanager.DataLayer;

import java.util.Map;

class CustomVarMacro extends TagFunction {
    private static final String functionName = FunctionType.CUSTOM_VAR.toString();
    private static final String nameKey = Key.NAME.toString();
    private static final String defaultValueKey = Key.DEFAULT_VALUE.toString();

    private final DataLayer dataLayer;

    public static String getFunctionName() {
        return functionName;
    }

    public CustomVarMacro(DataLayer dataLayer) {
        super(functionName, nameKey);
        this.dataLayer = dataLayer;
    }

    public static String getNameKey() {
        return nameKey;
    }

    public static String getDefaultValueKey() {
        return defaultValueKey;
    }

    @Override
    public boolean shouldCacheResult() {
        // Not cached, since the data layer contents can change between evaluations and the result
        // has to reflect the current value.
        return false;
    }

    @Override
    public Value evaluate(Map<String, Value> params) {
        String varName = ValueConverter.asString(params.get(nameKey));
        Object dataLayerObj = dataLayer.get(varName);

        Value ret;
        if (dataLayerObj == null) {
            // A null from the data layer counts as missing, and the default is returned unchanged:
            // a name "level" that is unset, with a default of 1, yields that default Value.
            ret = params.get(defaultValueKey);
            if (ret == null) {
                ret = ValueConverter.getUndefinedValue();
            }
        } else {
            ret = ValueConverter.fromObject(dataLayerObj);
        }

        return ret;
    }
}

/*
 * Macro that evaluates to the application's package name, taken from the Context passed to its
 * constructor.
 */
package unnamed;

import android.content.Context;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

class AppIdMacro extends TagFunction {
    private static final String functionName = FunctionType.APP_ID.toString();
    private final Context context;

    @Override
    public boolean shouldCacheResult() {
        return true;
    }

    public static String getFunctionName() {
        return functionName;
    }

    public AppIdMacro(Context context) {
        super(functionName);
        this.context = context;
    }

    @Override
    public Value evaluate(Map<String, Value> params) {
        // No parameters are read; the package name does not change while the app runs, which fits
        // shouldCacheResult returning true.
        return ValueConverter.fromObject(context.getPackageName());
    }
}

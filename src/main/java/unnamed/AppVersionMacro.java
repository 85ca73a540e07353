/*
 * Macro that evaluates to the integer versionCode of the context's own package, read from its
 * PackageInfo, or to the undefined value if the package cannot be found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

class AppVersionMacro extends TagFunction {
    private static final String functionName = FunctionType.APP_VERSION.toString();
    private final Context context;

    @Override
    public boolean shouldCacheResult() {
        return true;
    }

    public static String getFunctionName() {
        return functionName;
    }

    public AppVersionMacro(Context context) {
        super(functionName);
        this.context = context;
    }

    @Override
    public Value evaluate(Map<String, Value> params) {
        Value ret;
        try {
            // Flags 0 requests no extra package data; versionCode is an int, so a version of 42
            // reaches ValueConverter as the boxed Integer 42.
            int version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            ret = ValueConverter.fromObject(version);
        } catch (PackageManager.NameNotFoundException e) {
            // Only the exception message is logged here, together with the package name, not the
            // exception itself.
            DebugLog.error("Package name " + context.getPackageName() + " not found. " + e.getMessage());
            ret = ValueConverter.getUndefinedValue();
        }

        return ret;
    }
}

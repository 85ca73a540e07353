/*
 * Macro that evaluates to the app's user-visible label, read through the PackageManager for the
 * context's own package, or to the undefined value when the package lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

class AppNameMacro extends TagFunction {
    private static final String functionName = FunctionType.APP_NAME.toString();
    private final Context context;

    public static String getFunctionName() {
        return functionName;
    }

    public AppNameMacro(Context context) {
        super(functionName);
        this.context = context;
    }

    @Override
    public boolean shouldCacheResult() {
        return true;
    }

    @Override
    public Value evaluate(Map<String, Value> params) {
        Value ret;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getApplicationInfo with flags 0 fetches only the basic ApplicationInfo, which is all
            // getApplicationLabel needs; the label is a CharSequence, hence the toString call.
            String appName = packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(context.getPackageName(), 0)).toString();
            ret = ValueConverter.fromObject(appName);
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is logged and swallowed so the caller still receives a Value.
            DebugLog.error("App name is not found.", e);
            ret = ValueConverter.getUndefinedValue();
        }

        return ret;
    }
}

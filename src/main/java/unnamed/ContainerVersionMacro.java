/*
 * Macro that evaluates to the version string of the container the ContainerHolder currently holds,
 * read at evaluation time rather than at construction.
 */
package unnamed;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

class ContainerVersionMacro extends TagFunction {
    private static final String functionName = FunctionType.CONTAINER_VERSION.toString();
    private final ContainerHolder containerHolder;

    public static String getFunctionName() {
        return functionName;
    }

    public ContainerVersionMacro(ContainerHolder containerHolder) {
        super(functionName);
        this.containerHolder = containerHolder;
    }

    @Override
    public boolean shouldCacheResult() {
        return true;
    }

    @Override
    public Value evaluate(Map<String, Value> params) {
        String ret = containerHolder.getContainer().getVersion();

        // A null version maps to the undefined value instead of being passed to fromObject; any
        // non-null string, even an empty one, is converted as is.
        if (ret == null) {
            return ValueConverter.getUndefinedValue();
        } else {
            return ValueConverter.fromObject(ret);
        }
    }
}

/*
 * String comparison macro whose test is a plain substring match.
 */
package unnamed;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

class ContainsMacro extends StringComparisonMacro {
    private static final String functionName = FunctionType.CONTAINS.toString();

    public static String getFunctionName() {
        return functionName;
    }

    public ContainsMacro() {
        super(functionName);
    }

    @Override
    protected boolean matches(String input, String target, Map<String,Value> params) {
        // Case-sensitive; for example "checkout" contains "out", and an empty target matches every
        // input.
        return input.contains(target);
    }
}

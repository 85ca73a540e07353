package unnamed;

import com.google.analytics.containertag.common.Key;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

/**
 * Predicate comparing two string operands, the input (arg0) and the target (arg1); subclasses say
 * what a match is. The result is a boolean value and is cached.
 */
abstract class StringComparisonMacro extends TagFunction {
    private static final String arg0Key = Key.ARG0.toString();
    private static final String arg1Key = Key.ARG1.toString();

    public StringComparisonMacro(String functionId) {
        super(functionId, arg0Key, arg1Key);
    }

    @Override
    public boolean shouldCacheResult() {
        return true;
    }

    @Override
    public Value evaluate(Map<String, Value> params) {
        Value input = params.get(arg0Key);
        Value target = params.get(arg1Key);
        // A missing or undefined operand never matches.
        if (input == null || target == null
                || input == ValueConverter.getUndefinedValue()
                || target == ValueConverter.getUndefinedValue()) {
            return ValueConverter.fromObject(false);
        }
        return ValueConverter.fromObject(
                matches(ValueConverter.asString(input), ValueConverter.asString(target), params));
    }

    /**
     * Whether {@code input} matches {@code target}; {@code params} holds any further options.
     */
    protected abstract boolean matches(String input, String target, Map<String, Value> params);
}

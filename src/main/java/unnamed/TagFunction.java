package unnamed;

import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A named tag-manager function (macro or predicate) that evaluates to a value from its parameters.
 */
abstract class TagFunction {
    private final String functionId;
    private final Set<String> requiredKeys;

    /**
     * @param functionId the function's name
     * @param requiredKeys the parameter keys the function needs to evaluate
     */
    public TagFunction(String functionId, String... requiredKeys) {
        this.functionId = functionId;
        this.requiredKeys = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(requiredKeys)));
    }

    /**
     * Whether a result may be reused for the same parameters instead of evaluating again.
     */
    public abstract boolean shouldCacheResult();

    /**
     * Evaluates the function for the given parameters, keyed by parameter name.
     */
    public abstract Value evaluate(Map<String, Value> params);
}

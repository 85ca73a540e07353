package unnamed;

import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.List;
import java.util.Map;

/**
 * Converts between Java objects and tag-manager Values.
 */
class ValueConverter {
    private static final Value UNDEFINED = stringValue("");

    private ValueConverter() {
    }

    /**
     * The one value standing for "no value"; compare with ==. Its string form is empty.
     */
    public static Value getUndefinedValue() {
        return UNDEFINED;
    }

    /**
     * The string form of a value: lists are comma-separated, maps are "key=value" pairs joined by
     * commas. A null value gives "".
     */
    public static String asString(Value value) {
        if (value == null) {
            return "";
        }
        switch (value.type) {
            case Value.STRING:
                return value.string;
            case Value.INTEGER:
                return Long.toString(value.integer);
            case Value.BOOLEAN:
                return Boolean.toString(value.boolean_);
            case Value.LIST: {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < value.listItem.length; i++) {
                    if (i > 0) {
                        sb.append(',');
                    }
                    sb.append(asString(value.listItem[i]));
                }
                return sb.toString();
            }
            case Value.MAP: {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < value.mapKey.length; i++) {
                    if (i > 0) {
                        sb.append(',');
                    }
                    sb.append(asString(value.mapKey[i])).append('=').append(asString(value.mapValue[i]));
                }
                return sb.toString();
            }
            default:
                return "";
        }
    }

    /**
     * The value for a String, Boolean, Number, List or Map (converted element by element).
     * Whole numbers become integer values; other numbers keep their string form. Null and other
     * types give the undefined value.
     */
    public static Value fromObject(Object o) {
        if (o instanceof String) {
            return stringValue((String) o);
        }
        Value value = new Value();
        if (o instanceof Boolean) {
            value.type = Value.BOOLEAN;
            value.boolean_ = (Boolean) o;
        } else if (o instanceof Long || o instanceof Integer || o instanceof Short
                || o instanceof Byte) {
            value.type = Value.INTEGER;
            value.integer = ((Number) o).longValue();
        } else if (o instanceof Number) {
            return stringValue(o.toString());
        } else if (o instanceof List) {
            List<?> list = (List<?>) o;
            value.type = Value.LIST;
            value.listItem = new Value[list.size()];
            for (int i = 0; i < list.size(); i++) {
                value.listItem[i] = fromObject(list.get(i));
            }
        } else if (o instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) o;
            value.type = Value.MAP;
            value.mapKey = new Value[map.size()];
            value.mapValue = new Value[map.size()];
            int i = 0;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                value.mapKey[i] = fromObject(entry.getKey());
                value.mapValue[i] = fromObject(entry.getValue());
                i++;
            }
        } else {
            return UNDEFINED;
        }
        return value;
    }

    private static Value stringValue(String s) {
        Value value = new Value();
        value.type = Value.STRING;
        value.string = s;
        return value;
    }
}

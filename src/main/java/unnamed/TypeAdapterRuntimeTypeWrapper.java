package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Wraps a delegate adapter so that writing can switch to an adapter for the value's runtime class;
 * reading always goes to the delegate.
 */
public final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
  private final Gson gson;
  private final TypeAdapter<T> delegate;
  private final Type declaredType;

  public TypeAdapterRuntimeTypeWrapper(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
    this.gson = gson;
    this.delegate = delegate;
    this.declaredType = declaredType;
  }

  @Override public T read(JsonReader in) throws IOException {
    return delegate.read(in);
  }

  @SuppressWarnings({"unchecked", "rawtypes"}) // cast is safe: the writer adapter can only accept subtypes
  @Override public void write(JsonWriter out, T value) throws IOException {
    // Order of preference for choosing type adapters
    // First preference: a type adapter registered for the runtime type
    // Second preference: a type adapter registered for the declared type
    // Third preference: reflective type adapter for the runtime type (if it is a sub class of the declared type)
    // Fourth preference: reflective type adapter for the declared type

    TypeAdapter chosen = delegate;
    // A null value, or a declared type that is neither Object, a type variable nor a Class, keeps
    // the declared type and so the delegate.
    Type runtimeType = resolveRuntimeType(declaredType, value);
    // Identity comparison: when the runtime class equals the declared class, no lookup is made.
    if (runtimeType != declaredType) {
      TypeAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
      // Any adapter that is not the reflective one counts as registered, so it wins over the
      // declared-type delegate.
      if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
        // The user registered a type adapter for the runtime type, so we will use that
        chosen = runtimeTypeAdapter;
      } else if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)
          && !(gson.getAdapter(TypeToken.get(declaredType)) instanceof ReflectiveTypeAdapterFactory.Adapter)) {
        // The user registered a type adapter for Base class, so we prefer it over the
        // reflective type adapter for the runtime type. A placeholder standing for the declared
        // type's reflective adapter (as for a self-referential class) is not one.
        chosen = delegate;
      } else {
        // Use the type adapter for runtime type
        chosen = runtimeTypeAdapter;
      }
    }
    chosen.write(out, value);
  }

  /**
   * Finds a compatible runtime type if it is more specific
   */
  private Type resolveRuntimeType(Type type, Object value) {
    // Parameterized and array types are not replaced, so their generic arguments are kept.
    if (value != null && (type == Object.class || type instanceof TypeVariable<?>
        || type instanceof Class<?>)) {
      type = value.getClass();
    }
    return type;
  }
}

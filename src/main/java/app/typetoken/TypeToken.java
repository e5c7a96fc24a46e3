package app.typetoken;

import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

/**
 * Holds a canonical {@link Type} together with its raw class.
 */
public class TypeToken {
    final Type type;
    final Class rawType;
    final int hash;

    /**
     * Canonicalizes before hashing so that equal types built differently share one hash. The hash
     * is stored once because the type never changes.
     */
    TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    /**
     * Creates a token for the given class.
     */
    public static TypeToken fromClass(Class rawClass) {
        return new TypeToken(rawClass);
    }

    /**
     * Creates a token for the given type.
     */
    public static TypeToken fromType(Type type) {
        return new TypeToken(type);
    }

    public final Class getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    /**
     * Equality goes by the canonical type, not the raw class.
     */
    public final boolean equals(Object other) {
        return other instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken)other).type);
    }

    public final int hashCode() {
        return this.hash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}

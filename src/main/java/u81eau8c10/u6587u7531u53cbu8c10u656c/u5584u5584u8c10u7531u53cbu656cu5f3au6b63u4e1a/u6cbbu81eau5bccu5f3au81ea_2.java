/*
 * Converts objects to JSON and back through one Gson instance whose naming strategy gives each
 * field its key: the value of u81eau8c10_2 if the field has it, else this package's SerializedName
 * value, else the Java field name.
 */
package u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.SerializedName;
import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.u81eau8c10_2;

/**
 * JSON to and from objects, through Gson; a field's key is the one its annotation of this package
 * names, else the field's name.
 */
public final class u6cbbu81eau5bccu5f3au81ea_2 {

    private static final FieldNamingStrategy KEYS = new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            // This annotation is checked first, so a field carrying both, say u81eau8c10_2("a")
            // and SerializedName("b"), is keyed "a".
            if (f.isAnnotationPresent(u81eau8c10_2.class)) {
                return f.getAnnotation(u81eau8c10_2.class).value();
            }
            if (f.isAnnotationPresent(SerializedName.class)) {
                return f.getAnnotation(SerializedName.class).value();
            }
            return f.getName();
        }
    };

    /**
     * Built once per instance; both 善善谐由友敬强正业 overloads use it.
     */
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(KEYS).create();

    public String 善善谐由友敬强正业(Object value) {
        return gson.toJson(value);
    }

    public <T> T 善善谐由友敬强正业(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}

package u5bccu656cu7231u660eu53cbu5f3au6cbb.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method that {@link u81eau8c10_2} calls, on the main thread, with each event of its parameter's type. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface u53cbu516cu81eau6587u6b63u81eau6b63 {
}

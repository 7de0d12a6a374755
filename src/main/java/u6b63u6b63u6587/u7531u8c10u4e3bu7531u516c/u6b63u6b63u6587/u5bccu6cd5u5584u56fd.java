package u6b63u6b63u6587.u7531u8c10u4e3bu7531u516c.u6b63u6b63u6587;

import kotlin.jvm.internal.Intrinsics;

/** Parameter checks of the response beans' setters. */
public final class u5bccu6cd5u5584u56fd {

    private u5bccu6cd5u5584u56fd() {
    }

    /** Throws when a setter's value is null; paramName names the parameter. */
    public static void 文由友谐敬(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}

/*
 * Builds, without throwing it, the TimeoutException that timeout raises, using the caller's
 * message or a default that names the wait.
 */
package lorsalin;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.concurrent.TimeoutException;

// (TimeoutException. (or timeout-msg (str "Timed out after " timeout-ms " ms")))
public final class tools$timeout_exception extends AFunction {
    public static final Var strVar = RT.var("clojure.core", "str");

    public Object invoke(Object timeout_ms, Object timeout_msg) {
        // Clojure truthiness: nil and false select the default. With timeout_ms 100 and no
        // message, the text is "Timed out after 100 ms".
        Object message = timeout_msg != null && timeout_msg != Boolean.FALSE ? timeout_msg
                : ((IFn) strVar.getRawRoot()).invoke("Timed out after ", timeout_ms, " ms");
        // The cast throws ClassCastException if a non-string message is passed.
        return new TimeoutException((String) message);
    }
}

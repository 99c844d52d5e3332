/*
 * Macro expander that receives the call's form and environment, the time limit, the message and
 * the remaining body forms. It returns code that calls timeout with the body wrapped in a
 * no-argument fn.
 */
package lorsalin;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Symbol;
import clojure.lang.Var;

// The macro's fn: `(timeout ~timeout-ms (fn [] ~@body) ~timeout-msg)
public final class tools$with_timeout extends RestFn {
    public static final Var seqVar = RT.var("clojure.core", "seq");
    public static final Var concatVar = RT.var("clojure.core", "concat");
    public static final Var listVar = RT.var("clojure.core", "list");
    public static final AFn timeoutSymbol = Symbol.intern("lorsalin.tools", "timeout");
    public static final AFn fnSymbol = Symbol.intern("clojure.core", "fn");

    public Object doInvoke(Object _AMPERSAND_form, Object _AMPERSAND_env, Object timeout_ms, Object timeout_msg,
            Object body) {
        IFn seq = (IFn) seqVar.getRawRoot();
        IFn concat = (IFn) concatVar.getRawRoot();
        IFn list = (IFn) listVar.getRawRoot();
        // concat splices the body forms into (clojure.core/fn [] ...), so (with-timeout 100 "m" (+
        // 1 2)) yields (fn [] (+ 1 2)).
        Object fnForm = seq.invoke(concat.invoke(list.invoke(fnSymbol), list.invoke(PersistentVector.EMPTY), body));
        // Qualified symbols make the expansion resolve the same way in any calling namespace. The
        // message is the macro's second argument but timeout's third.
        return seq.invoke(concat.invoke(list.invoke(timeoutSymbol), list.invoke(timeout_ms), list.invoke(fnForm),
                list.invoke(timeout_msg)));
    }

    public int getRequiredArity() {
        // The four fixed parameters are &form, &env, timeout-ms and timeout-msg; the rest args
        // collect into body. With no body, the fn returns nil.
        return 4;
    }
}

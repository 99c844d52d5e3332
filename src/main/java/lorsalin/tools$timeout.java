/*
 * Runs a no-argument fn on another thread and waits a bounded time for its result. The
 * two-argument arity calls back through the timeout Var's root with a nil message. Any value f
 * returns in time, including nil, is passed back unchanged. On time-out the future is cancelled
 * first, and the exception is then built and thrown.
 */
package lorsalin;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

// Runs f in a future and derefs it for at most timeout-ms; on ::timeout the future is cancelled, which
// interrupts f, and (timeout-exception timeout-ms timeout-msg) is thrown.
public final class tools$timeout extends AFunction {
    public static final Var timeoutVar = RT.var("lorsalin.tools", "timeout");
    public static final Var futureCallVar = RT.var("clojure.core", "future-call");
    public static final Var derefVar = RT.var("clojure.core", "deref");
    public static final Keyword timeoutKeyword = RT.keyword("lorsalin.tools", "timeout");
    public static final Var futureCancelVar = RT.var("clojure.core", "future-cancel");
    public static final Var timeoutExceptionVar = RT.var("lorsalin.tools", "timeout-exception");

    public Object invoke(Object timeout_ms, Object f) {
        // A nil message makes timeout-exception fall back to its default text naming the wait.
        return ((IFn) timeoutVar.getRawRoot()).invoke(timeout_ms, f, null);
    }

    public Object invoke(Object timeout_ms, Object f, Object timeout_msg) {
        Object fut = ((IFn) futureCallVar.getRawRoot()).invoke(f);
        // deref returns the timeout keyword when timeout_ms elapses first; with 100 ms and an f
        // that sleeps 5000 ms, ret is the keyword. A result of f equal to that keyword is treated
        // the same way.
        Object ret = ((IFn) derefVar.getRawRoot()).invoke(fut, timeout_ms, timeoutKeyword);
        if (Util.equiv(ret, timeoutKeyword)) {
            ((IFn) futureCancelVar.getRawRoot()).invoke(fut);
            // sneakyThrow lets the checked TimeoutException leave invoke, which declares no throws
            // clause.
            throw Util.sneakyThrow((Throwable) ((IFn) timeoutExceptionVar.getRawRoot()).invoke(timeout_ms, timeout_msg));
        }
        return ret;
    }
}

/*
 * Refers clojure.core into the current namespace while Compiler.LOADER is bound, for this thread,
 * to the class loader that loaded this class.
 */
package lorsalin;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// The ns form's loading fn: refers clojure.core under the LOADER binding.
public final class tools$loading__6721__auto____35681 extends AFunction {
    public static final Var referVar = RT.var("clojure.core", "refer");
    public static final AFn coreNsSymbol = Symbol.intern(null, "clojure.core");

    public Object invoke() {
        // pushThreadBindings installs a thread-local binding that must be matched by exactly one
        // pop.
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, this.getClass().getClassLoader()));
        try {
            return ((IFn) referVar.getRawRoot()).invoke(coreNsSymbol);
        } finally {
            // Popping in finally restores the previous bindings even when refer throws, so the
            // LOADER binding does not outlive the call.
            Var.popThreadBindings();
        }
    }
}

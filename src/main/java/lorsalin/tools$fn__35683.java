/*
 * Adds the symbol lorsalin.tools to the set held in clojure.core's *loaded-libs* ref. Because it
 * uses commute, the caller must invoke it inside a running transaction, or commute throws.
 */
package lorsalin;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// (commute @#'*loaded-libs* conj 'lorsalin.tools), so that a later require does not load the namespace again.
public final class tools$fn__35683 extends AFunction {
    public static final Var commuteVar = RT.var("clojure.core", "commute");
    public static final Var derefVar = RT.var("clojure.core", "deref");
    public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
    public static final Var conjVar = RT.var("clojure.core", "conj");
    public static final AFn toolsNsSymbol = Symbol.intern(null, "lorsalin.tools");

    public Object invoke() {
        // Deref of the *loaded-libs* Var yields the ref itself, and commute applies conj with the
        // symbol to the ref's set; a symbol already present leaves the set unchanged.
        return ((IFn) commuteVar.getRawRoot()).invoke(((IFn) derefVar.getRawRoot()).invoke(loadedLibsVar),
                conjVar.getRawRoot(), toolsNsSymbol);
    }
}

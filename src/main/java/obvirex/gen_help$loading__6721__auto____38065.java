/*
 * With Compiler.LOADER bound to this class's loader, refers clojure.core and then requires
 * obvirex.cli under the alias cli.
 */
package obvirex;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

// The ns form's loading fn: refers clojure.core and requires obvirex.cli under the LOADER binding.
public final class gen_help$loading__6721__auto____38065 extends AFunction {
public static final Var const__0 = RT.var("clojure.core","refer");
public static final AFn const__1 = Symbol.intern(null,"clojure.core");
public static final Var const__2 = RT.var("clojure.core","require");
/**
 * The libspec [obvirex.cli :as cli] lets this namespace write cli/help-text. Loading obvirex.cli
 * also requires clojure.tools.cli.
 */
public static final AFn const__3 = (AFn)(Tuple.create(Symbol.intern(null,"obvirex.cli"),RT.keyword(null,"as"),Symbol.intern(null,"cli")));

public Object invoke(){
	Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER,this.getClass().getClassLoader()));
	try{
		((IFn)(const__0.getRawRoot())).invoke(const__1);
		// The require's result is returned as the fn's result.
		return ((IFn)(const__2.getRawRoot())).invoke(const__3);
	} finally {
		// Undoes the push even when refer or require throws.
		Var.popThreadBindings();
	}
}
}

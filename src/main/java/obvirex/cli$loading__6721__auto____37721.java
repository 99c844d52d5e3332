/*
 * Sets up the namespace while Compiler.LOADER is bound to this class's loader. It first refers
 * clojure.core, then requires clojure.tools.cli.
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

// The ns form's loading fn: refers clojure.core and requires clojure.tools.cli under the LOADER binding.
public final class cli$loading__6721__auto____37721 extends AFunction {
public static final Var const__0 = RT.var("clojure.core","refer");
public static final AFn const__1 = Symbol.intern(null,"clojure.core");
public static final Var const__2 = RT.var("clojure.core","require");
/**
 * The prebuilt libspec is [clojure.tools.cli :refer [parse-opts]], so parse-opts is the one name
 * from that library usable unqualified here.
 */
public static final AFn const__3 = (AFn)(Tuple.create(Symbol.intern(null,"clojure.tools.cli"),RT.keyword(null,"refer"),Tuple.create(Symbol.intern(null,"parse-opts"))));

public Object invoke(){
	Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER,this.getClass().getClassLoader()));
	try{
		((IFn)(const__0.getRawRoot())).invoke(const__1);
		// require loads the library only when it is not yet among the loaded libs, and its result
		// becomes this fn's result.
		return ((IFn)(const__2.getRawRoot())).invoke(const__3);
	} finally {
		// Runs even when refer or require throws, undoing the single push above.
		Var.popThreadBindings();
	}
}
}

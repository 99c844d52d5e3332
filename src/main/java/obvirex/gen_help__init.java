/*
 * Defines the obvirex.gen-help namespace on class load with the same sequence: __init0 fills the
 * constants, then load runs inside pushed namespace bindings that are popped even if it fails.
 * load enters the namespace, sets its doc, which calls it a build step writing resources/help.txt
 * from the CLI option definitions, and binds -main to a function object.
 */
package obvirex;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class gen_help__init {
public static Var const__0;
public static AFn const__1;
public static AFn const__3;
public static AFn const__4;
public static Var const__5;
public static AFn const__13;

static {
	__init0();
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("obvirex.gen_help__init").getClassLoader());
	try {
		load();
	} finally {
		Var.popThreadBindings();
	}
}

public static void load(){
	try{
		((IFn)(const__0.getRawRoot())).invoke(const__1);
		Namespace.find((Symbol)(const__1)).resetMeta((IPersistentMap)(const__3));
		new gen_help$loading__6721__auto____38065().invoke();
		// Runs this setup step in a transaction unless the namespace being loaded is clojure.core.
		if(!const__1.equals(const__4))
		{ LockingTransaction.runInTransaction(new gen_help$fn__38067()); }
		const__5.setMeta((IPersistentMap)(const__13));
		// The metadata bound just above gives -main one variadic arglist whose rest parameter is
		// named _.
		const__5.bindRoot(new gen_help$_main());
	} catch(Throwable e){
		throw rethrow$(e);
	}
}

public static void __init0(){
	const__0 = RT.var("clojure.core","in-ns");
	const__1 = (AFn)(Symbol.intern(null,"obvirex.gen-help").withMeta(RT.map(RT.keyword(null,"doc"),"Build step: generates resources/help.txt from CLI option definitions.\n   Run via: lein run -m obvirex.gen-help")));
	const__3 = (AFn)(RT.map(RT.keyword(null,"doc"),"Build step: generates resources/help.txt from CLI option definitions.\n   Run via: lein run -m obvirex.gen-help"));
	const__4 = Symbol.intern(null,"clojure.core");
	const__5 = RT.var("obvirex.gen-help","-main");
	const__13 = (AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"&"),Symbol.intern(null,"_"))})),RT.keyword(null,"line"),7,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"obvirex/gen_help.clj"));
}

// Rethrows any throwable unchanged, without wrapping checked exceptions.
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
	throw (T) thrown;
}
}

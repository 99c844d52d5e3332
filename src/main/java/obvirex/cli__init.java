/*
 * Defines the obvirex.cli namespace when this class is loaded. The static block fills every
 * constant field through __init0, pushes namespace and class-loader bindings, runs load, and pops
 * those bindings afterwards. load switches into the namespace, replaces its doc metadata, and
 * binds two vars: cli-options, a vector of option specs, and help-text, a no-argument function
 * object. The constant fields are shared state that load only reads, so __init0 must run before
 * load.
 */
package obvirex;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class cli__init {
public static Var const__0;
public static AFn const__1;
public static AFn const__3;
public static AFn const__4;
public static Var const__5;
public static AFn const__11;
public static AFn const__12;
public static AFn const__13;
public static AFn const__14;
public static AFn const__15;
public static Keyword const__16;
public static Keyword const__17;
public static Keyword const__18;
public static Object const__19;
public static Object const__20;
public static AFn const__21;
public static AFn const__22;
public static AFn const__23;
public static Var const__24;
public static AFn const__28;

static {
	// load reads every const field, so this has to come first or load would work with nulls.
	__init0();
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("obvirex.cli__init").getClassLoader());
	try {
		load();
	} finally {
		// This pop matches the push above and runs even when load throws, so the calling thread's
		// bindings are always restored.
		Var.popThreadBindings();
	}
}

public static void load(){
	try{
		((IFn)(const__0.getRawRoot())).invoke(const__1);
		Namespace.find((Symbol)(const__1)).resetMeta((IPersistentMap)(const__3));
		new cli$loading__6721__auto____37721().invoke();
		// The symbol compares by namespace and name only, not metadata, so this extra setup runs
		// inside an STM transaction for every namespace except clojure.core.
		if(!const__1.equals(const__4))
		{ LockingTransaction.runInTransaction(new cli$fn__38049()); }
		const__5.setMeta((IPersistentMap)(const__11));
		// Each spec is short flag (null when none), long flag with its argument name, and
		// description, optionally followed by keyword/value pairs. The time-interval spec pairs
		// :validate with a tuple of a check function and its failure message, and both port specs
		// carry a :default plus a :parse-fn.
		const__5.bindRoot(RT.vector(const__12,const__13,const__14,const__15,RT.vector("-t","--time-interval MINUTES","Scan interval in minutes (minimum 5)",const__16,new cli$fn__38055(),const__17,Tuple.create(new cli$fn__38057(),"Must be at least 5 minutes")),RT.vector(null,"--web-port PORT","Web server port",const__18,const__19,const__16,new cli$fn__38059()),RT.vector(null,"--nrepl-port PORT","nREPL port",const__18,const__20,const__16,new cli$fn__38061()),const__21,const__22,const__23));
		const__24.setMeta((IPersistentMap)(const__28));
		// help-text's metadata declares one empty arglist, so it is called with no arguments.
		const__24.bindRoot(new cli$help_text());
	} catch(Throwable e){
		// rethrow$ lets checked throwables leave load as they are, even though load declares none.
		throw rethrow$(e);
	}
}

public static void __init0(){
	const__0 = RT.var("clojure.core","in-ns");
	const__1 = (AFn)(Symbol.intern(null,"obvirex.cli").withMeta(RT.map(RT.keyword(null,"doc"),"CLI option definitions — single source of truth for both\n   the Java launcher (via generated help.txt) and Clojure arg parsing.")));
	const__3 = (AFn)(RT.map(RT.keyword(null,"doc"),"CLI option definitions — single source of truth for both\n   the Java launcher (via generated help.txt) and Clojure arg parsing."));
	const__4 = Symbol.intern(null,"clojure.core");
	const__5 = RT.var("obvirex.cli","cli-options");
	const__11 = (AFn)(RT.map(RT.keyword(null,"line"),6,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"obvirex/cli.clj"));
	const__12 = (AFn)(Tuple.create("-p","--project-id ID","Vigilia project ID"));
	const__13 = (AFn)(Tuple.create("-k","--logger-key KEY","Vigilia logger key"));
	const__14 = (AFn)(Tuple.create(null,"--logger-id ID","Logger identifier (auto-generated if not set)"));
	const__15 = (AFn)(Tuple.create(null,"--api-root URL","Vigilia API root URL"));
	const__16 = RT.keyword(null,"parse-fn");
	const__17 = RT.keyword(null,"validate");
	const__18 = RT.keyword(null,"default");
	// Default for --web-port; the next constant, 47999, is the --nrepl-port default.
	const__19 = Long.valueOf(47800L);
	const__20 = Long.valueOf(47999L);
	const__21 = (AFn)(Tuple.create(null,"--no-browser","Don't open browser on startup"));
	const__22 = (AFn)(Tuple.create(null,"--headless","Run without GUI (no splash screen, no system tray, no browser)"));
	const__23 = (AFn)(Tuple.create("-h","--help","Show help"));
	const__24 = RT.var("obvirex.cli","help-text");
	const__28 = (AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create()})),RT.keyword(null,"line"),24,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"obvirex/cli.clj"));
}

// Rethrows any throwable unchanged, without wrapping checked exceptions.
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
	throw (T) thrown;
}
}

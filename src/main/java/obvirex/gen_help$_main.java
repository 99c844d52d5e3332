/*
 * Entry point that ignores its arguments. It creates the resources directory, relative to the
 * working directory, then spits the help text into resources/help.txt.
 */
package obvirex;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

import java.io.File;

// (defn -main [& _] ...): writes (cli/help-text) to resources/help.txt, making resources/ when it is missing.
public final class gen_help$_main extends RestFn {
public static final Var const__0 = RT.var("clojure.core","spit");
public static final Var const__1 = RT.var("obvirex.cli","help-text");

public Object doInvoke(Object __){
	// mkdirs returns false when the directory already exists, and that result is ignored; without
	// the directory, spit would fail.
	new File("resources").mkdirs();
	return ((IFn)(const__0.getRawRoot())).invoke("resources/help.txt",((IFn)(const__1.getRawRoot())).invoke());
}

public int getRequiredArity(){
	// No required args, so every argument lands in __ as one seq, or nil.
	return 0;
}
}

/*
 * Builds the usage text by parsing an empty argument vector against the root value of cli-options
 * and taking the generated summary.
 */
package obvirex;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

// (str "Usage: ..." (:summary (parse-opts [] cli-options)) "\n")
public final class cli$help_text extends AFunction {
public static final Var const__0 = RT.var("clojure.core","str");
public static final Keyword const__1 = RT.keyword(null,"summary");
public static final Var const__2 = RT.var("clojure.tools.cli","parse-opts");
public static final Var const__3 = RT.var("obvirex.cli","cli-options");

public Object invoke(){
	// Parsing no arguments still yields a :summary of all option specs, so the help does not
	// depend on any real command line.
	Object parsed = ((IFn)(const__2.getRawRoot())).invoke(PersistentVector.EMPTY,const__3.getRawRoot());
	// The keyword is invoked as a lookup on the parsed map. A nil summary would print as nothing
	// between the header and the final newline.
	return ((IFn)(const__0.getRawRoot())).invoke("Usage: obvirex [options]\n\nOptions:\n",const__1.invoke(parsed),"\n");
}
}

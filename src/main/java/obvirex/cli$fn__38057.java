/*
 * Returns true for any number of at least 5, so 5 passes and 4 fails.
 */
package obvirex;

import clojure.lang.AFunction;
import clojure.lang.Numbers;

// #(>= % 5): the time interval's validate fn.
public final class cli$fn__38057 extends AFunction {
public static final long const__0 = 5L;

public Object invoke(Object p1__SHARP_){
	return Numbers.gte(p1__SHARP_,const__0) ? Boolean.TRUE : Boolean.FALSE;
}
}

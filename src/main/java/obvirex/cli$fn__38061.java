package obvirex;

import clojure.lang.AFunction;

// #(Integer/parseInt %): the option's argument string to a whole number.
public final class cli$fn__38061 extends AFunction {
public Object invoke(Object p1__SHARP_){
	return Integer.valueOf(Integer.parseInt((String)(p1__SHARP_)));
}
}

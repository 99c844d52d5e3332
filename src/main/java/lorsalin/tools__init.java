/*
 * Sets up the Clojure namespace lorsalin.tools when the class is first initialized. The static
 * block fills the static fields through __init0, pushes a namespace and class loader binding, runs
 * load, and pops that binding even if load fails. load switches to the namespace, runs two setup
 * steps, then gives each of three vars its metadata and a root function, and marks with-timeout as
 * a macro. The fields are shared state written by __init0 and read by load, so __init0 must run
 * first.
 */
package lorsalin;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class tools__init {
    public static Var inNsVar;
    public static AFn toolsNsSymbol;
    public static AFn coreNsSymbol;
    public static Var timeoutExceptionVar;
    public static AFn timeoutExceptionMeta;
    public static Var timeoutVar;
    public static AFn timeoutMeta;
    public static Var withTimeoutVar;
    public static AFn withTimeoutMeta;

    public static void load() {
        // Any throwable from these steps goes through rethrow$, so checked exceptions escape
        // unchanged without a throws clause.
        try {
            ((IFn) inNsVar.getRawRoot()).invoke(toolsNsSymbol);
            new tools$loading__6721__auto____35681().invoke();
            // Symbol equality compares namespace and name, and lorsalin.tools differs from
            // clojure.core, so this transaction always runs here.
            if (!toolsNsSymbol.equals(coreNsSymbol)) {
                LockingTransaction.runInTransaction(new tools$fn__35683());
            }
            // Metadata is set before the root is bound, so the var already carries its arglists
            // and doc when its function is installed.
            timeoutExceptionVar.setMeta((IPersistentMap) timeoutExceptionMeta);
            timeoutExceptionVar.bindRoot(new tools$timeout_exception());
            timeoutVar.setMeta((IPersistentMap) timeoutMeta);
            timeoutVar.bindRoot(new tools$timeout());
            withTimeoutVar.setMeta((IPersistentMap) withTimeoutMeta);
            withTimeoutVar.bindRoot(new tools$with_timeout());
            // with-timeout is a macro
            withTimeoutVar.setMacro();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * RT.var interns each var in its namespace, creating it if absent, so load can later set
     * metadata and roots on these objects.
     */
    public static void __init0() {
        tools__init.inNsVar = RT.var("clojure.core", "in-ns");
        tools__init.toolsNsSymbol = Symbol.intern(null, "lorsalin.tools");
        tools__init.coreNsSymbol = Symbol.intern(null, "clojure.core");
        tools__init.timeoutExceptionVar = RT.var("lorsalin.tools", "timeout-exception");
        // timeout-exception is marked private and takes timeout-ms and timeout-msg.
        tools__init.timeoutExceptionMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "timeout-ms"),
                        Symbol.intern(null, "timeout-msg"))})), RT.keyword(null, "line"),
                3, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorsalin/tools.clj");
        tools__init.timeoutVar = RT.var("lorsalin.tools", "timeout");
        // timeout has two arities, and timeout-msg is optional.
        tools__init.timeoutMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays
                .asList(new Object[]{Tuple.create(Symbol.intern(null, "timeout-ms"), Symbol.intern(null, "f")), Tuple
                        .create(Symbol.intern(null, "timeout-ms"), Symbol.intern(null, "f"), Symbol.intern(null, "timeout-msg"))})),
                RT.keyword(null, "doc"),
                "Run the function in a future and return its result.\n  If the function takes more time than the provided `timeout-ms`,\n  cancel the future and throw an exception.",
                RT.keyword(null, "line"), 11, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "lorsalin/tools.clj");
        tools__init.withTimeoutVar = RT.var("lorsalin.tools", "with-timeout");
        tools__init.withTimeoutMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays
                .asList(new Object[]{Tuple.create(Symbol.intern(null, "timeout-ms"), Symbol.intern(null, "timeout-msg"),
                        Symbol.intern(null, "&"), Symbol.intern(null, "body"))})),
                RT.keyword(null, "doc"),
                "Eval body and return its result within the provided timeout time,\n  otherwise throws an exception",
                RT.keyword(null, "line"), 29, RT.keyword(null, "column"), 1, RT.keyword(null, "file"),
                "lorsalin/tools.clj");
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The declared RuntimeException is never returned; under erasure the cast is unchecked, so
        // the original throwable propagates as is.
        throw (T) thrown;
    }

    static {
        __init0();
        // Binds the current namespace and this class's loader for the thread while load runs.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("lorsalin.tools__init").getClassLoader());
        try {
            load();
        } finally {
            // Popping in finally undoes that push even when load throws, keeping the thread's
            // binding stack balanced.
            Var.popThreadBindings();
        }
    }
}

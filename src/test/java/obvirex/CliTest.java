/*
 * Checks the command-line spec through tools.cli's parse-opts and the help-text generator. The
 * BeforeAll step loads clojure.tools.cli and obvirex.gen-help, which requires obvirex.cli, so the
 * helpers can deref cli-options and call parse-opts. The tests compare parsed option maps,
 * defaults and error strings, and read back the file that gen-help's -main writes.
 */
package obvirex;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.Indexed;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Util;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CliTest {
    static final IFn REQUIRE = Clojure.var("clojure.core", "require");

    @BeforeAll
    static void load() {
        REQUIRE.invoke(Clojure.read("clojure.tools.cli"));
        REQUIRE.invoke(Clojure.read("obvirex.gen-help"));
    }

    static Object cliOptions() {
        // Derefs the Var on each call to get the current option spec vector.
        return ((IDeref) Clojure.var("obvirex.cli", "cli-options")).deref();
    }

    /**
     * Wraps the strings in a persistent vector, which is the argument form parse-opts receives
     * here.
     */
    static Object parse(String... args) {
        return Clojure.var("clojure.tools.cli", "parse-opts").invoke(PersistentVector.create((Object[]) args),
                cliOptions());
    }

    static Object get(Object map, String key) {
        // Looks up an unqualified keyword. RT.get returns null for a missing key or a null map, so
        // nested calls return null instead of throwing.
        return RT.get(map, Keyword.intern(key));
    }

    @Test
    void genHelpWritesEveryOption() throws Exception {
        // Runs -main with no arguments, which writes resources/help.txt relative to the working
        // directory.
        Clojure.var("obvirex.gen-help", "-main").invoke();

        String help = Files.readString(Path.of("resources/help.txt"));
        for (Object option : (Iterable<?>) cliOptions()) {
            // Each option spec is indexed; element 1 is taken as the flag text and element 2 as
            // the description.
            String flag = (String) ((Indexed) option).nth(1);
            String description = (String) ((Indexed) option).nth(2);
            assertTrue(help.contains(flag) && help.contains(description), flag);
        }
        // The help must show both numbers verbatim; 47999 is also the nrepl-port default that the
        // parse test expects.
        assertTrue(help.contains("47800") && help.contains("47999"), help);
    }

    @Test
    void parsesAndValidatesOptions() {
        // equiv compares Integer and Long values alike, so parsed Integers match the reader's
        // longs. nrepl-port is not given and takes its default, 47999.
        Object valid = parse("-t", "10", "--web-port", "8080");
        assertTrue(Util.equiv(Clojure.read("{:time-interval 10, :web-port 8080, :nrepl-port 47999}"),
                get(valid, "options")), String.valueOf(valid));
        // A fully valid parse has no :errors entry, so the lookup returns null.
        assertNull(get(valid, "errors"));

        // --headless takes no argument and appears in the options as true.
        Object flags = parse("--nrepl-port", "7000", "--headless");
        assertTrue(Util.equiv(7000L, get(get(flags, "options"), "nrepl-port")), String.valueOf(flags));
        assertTrue(Util.equiv(true, get(get(flags, "options"), "headless")), String.valueOf(flags));

        // 3 is below the validator's floor of 5, so the validation message appears in :errors.
        String belowFive = String.valueOf(get(parse("-t", "3"), "errors"));
        assertTrue(belowFive.contains("Must be at least 5 minutes"), belowFive);

        String notANumber = String.valueOf(get(parse("-t", "ten"), "errors"));
        // A non-numeric argument makes the parse fn throw, and parse-opts reports that as an error
        // string. String.valueOf prints the errors vector readably, so the inner quotes appear
        // escaped.
        assertTrue(notANumber.contains("Error while parsing option \\\"-t ten\\\""), notANumber);
    }
}

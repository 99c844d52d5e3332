/*
 * Exercises timeout and the with-timeout macro through the Clojure API, after requiring
 * lorsalin.tools once for the class. The tests cover a fast fn returning its value, a slow fn cut
 * off with the given or the default message, the interrupt reaching the cancelled fn, and the
 * macro both returning and timing out.
 */
package lorsalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.AFn;
import clojure.lang.IFn;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ToolsTest {
    @BeforeAll
    static void load() {
        // Loads the namespace so that the Var lookups below find bound functions.
        Clojure.var("clojure.core", "require").invoke(Clojure.read("lorsalin.tools"));
    }

    @Test
    void timeoutReturnsOrCancels() throws Exception {
        IFn timeout = Clojure.var("lorsalin.tools", "timeout");
        // A fn that finishes well inside the 1000 ms limit returns its own value, 42.
        assertEquals(42L, timeout.invoke(1000L, new AFn() {
            public Object invoke() {
                return 42L;
            }
        }));

        // The latch is counted down only when the sleeper's sleep is interrupted, which is how the
        // test observes cancellation.
        CountDownLatch interrupted = new CountDownLatch(1);
        IFn sleeper = new AFn() {
            public Object invoke() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    interrupted.countDown();
                }
                return null;
            }
        };
        long start = System.nanoTime();
        // A 100 ms limit against a 5000 ms sleep must throw TimeoutException carrying the given
        // message.
        Throwable slow = assertThrows(TimeoutException.class, () -> timeout.invoke(100L, sleeper, "too slow"));
        assertEquals("too slow", slow.getMessage());
        // A total under 2 s shows that timeout did not wait for the full 5 s sleep.
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(2));
        // Fails if future-cancel did not interrupt the sleeping thread within 2 s.
        assertTrue(interrupted.await(2, TimeUnit.SECONDS));

        // The two-argument arity passes a nil message, so the default text naming 100 ms is
        // expected.
        Throwable unnamed = assertThrows(TimeoutException.class, () -> timeout.invoke(100L, sleeper));
        assertTrue(unnamed.getMessage().contains("100 ms"), unnamed.getMessage());
    }

    @Test
    void withTimeoutWrapsItsBody() {
        IFn eval = Clojure.var("clojure.core", "eval");
        // The macro wraps (+ 1 2) in a fn, which returns 3 well within 1000 ms.
        assertEquals(3L, eval.invoke(Clojure.read("(lorsalin.tools/with-timeout 1000 \"m\" (+ 1 2))")));
        Throwable slow = assertThrows(TimeoutException.class,
                () -> eval.invoke(Clojure.read("(lorsalin.tools/with-timeout 100 \"m\" (Thread/sleep 5000))")));
        // The macro's second argument becomes the exception message.
        assertEquals("m", slow.getMessage());
    }
}

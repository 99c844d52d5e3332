/*
 * Checks that proxy forms, evaluated inside chosen namespaces, produce specific named proxy
 * classes that behave as expected. evalIn binds *ns* to the named namespace, creating it when
 * absent, and evaluates a form there. Each test then asserts the object's exact class, an
 * overridden method and a method inherited from the superclass or adapter. One test exchanges a
 * Who-Is broadcast between two local devices on an in-memory test network, to show the listener
 * proxy receives its callback.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.Compiler;
import clojure.lang.IDeref;
import clojure.lang.IFn;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;
import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.event.DeviceEventListener;
import com.serotonin.bacnet4j.npdu.mstp.MasterNode;
import com.serotonin.bacnet4j.npdu.mstp.MstpNetwork;
import com.serotonin.bacnet4j.npdu.mstp.MstpNetworkUtils;
import com.serotonin.bacnet4j.npdu.test.TestNetwork;
import com.serotonin.bacnet4j.npdu.test.TestNetworkMap;
import com.serotonin.bacnet4j.service.unconfirmed.WhoIsRequest;
import com.serotonin.bacnet4j.transport.DefaultTransport;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import org.junit.jupiter.api.Test;

/** Each proxy is made as its caller makes it: a proxy form evaluated with *ns* in the caller's namespace. */
class ProxyTest {
    /**
     * Binding RT.CURRENT_NS for this thread gives the generated proxy class the namespace as its
     * name prefix. The pop in finally restores the previous *ns* even when reading or compiling
     * throws.
     */
    static Object evalIn(String ns, String form) {
        Var.pushThreadBindings(RT.mapUniqueKeys(RT.CURRENT_NS, Namespace.findOrCreate(Symbol.intern(ns))));
        try {
            return Compiler.eval(Clojure.read(form));
        } finally {
            Var.popThreadBindings();
        }
    }

    @Test
    void mstpNetworkRunsMappedAndSuperclassMethods() throws Exception {
        // The returned fn passes its node argument to MstpNetwork's constructor. The single mapped
        // method reports 7 as the local network number.
        IFn make = (IFn) evalIn("bacure.network", "(clojure.core/fn [node]"
                + " (clojure.core/proxy [com.serotonin.bacnet4j.npdu.mstp.MstpNetwork] [node]"
                + "  (getLocalNetworkNumber [] 7)))");
        MasterNode node = new MasterNode("test", new ByteArrayInputStream(new byte[0]), new ByteArrayOutputStream(),
                (byte) 1, 1);
        MstpNetwork network = (MstpNetwork) make.invoke(node);

        // assertSame requires the proxy form to produce this exact class, named from the
        // namespace, proxy$, the superclass and a suffix, rather than another class of the same
        // shape.
        assertSame(bacure.network.proxy$com.serotonin.bacnet4j.npdu.mstp.MstpNetwork$ff19274a.class,
                network.getClass());
        assertEquals(7, network.getLocalNetworkNumber());
        // getAddress is not overridden, so superclass code runs. The test expects the address
        // MstpNetworkUtils builds for network 7 and station 5, which shows that the inherited code
        // sees the overridden number.
        assertEquals(MstpNetworkUtils.toAddress(7, (byte) 5), network.getAddress((byte) 5));
    }

    @Test
    void deviceEventAdapterHearsIAm() throws Exception {
        // The proxy extends DeviceEventAdapter with no constructor arguments and overrides
        // iAmReceived, which delivers the reported device into the promise the fn closes over.
        IFn make = (IFn) evalIn("bacure.remote-device", "(clojure.core/fn [found]"
                + " (clojure.core/proxy [com.serotonin.bacnet4j.event.DeviceEventAdapter] []"
                + "  (iAmReceived [device] (clojure.core/deliver found device))))");
        // The promise lets the test block until the callback delivers a value.
        IDeref found = (IDeref) Clojure.var("clojure.core", "promise").invoke();
        DeviceEventListener listener = (DeviceEventListener) make.invoke(found);
        assertSame(bacure.remote_device.proxy$com.serotonin.bacnet4j.event.DeviceEventAdapter$ff19274a.class,
                listener.getClass());

        // Both test networks share one map, so the two devices' messages can reach each other.
        TestNetworkMap map = new TestNetworkMap();
        LocalDevice asking = new LocalDevice(1, new DefaultTransport(new TestNetwork(map, 1, 0)));
        LocalDevice answering = new LocalDevice(2, new DefaultTransport(new TestNetwork(map, 2, 0)));
        // The listener sits on the asking device, which sends the Who-Is, so it hears device 2's
        // I-Am reply.
        asking.getEventHandler().addListener(listener);
        asking.initialize();
        answering.initialize();
        try {
            asking.sendGlobalBroadcast(new WhoIsRequest());
            // Waits up to 5000 ms and yields null on time-out, so a missing reply fails below with
            // a NullPointerException instead of hanging the test.
            Object device = Clojure.var("clojure.core", "deref").invoke(found, 5000L, null);
            // Device 2, the answering device, is the expected sender.
            assertEquals(2, ((RemoteDevice) device).getInstanceNumber());
        } finally {
            // Both devices are terminated even when the wait or the assertion fails.
            asking.terminate();
            answering.terminate();
        }
    }

    @Test
    void secureRandomRunsMappedAndSuperclassMethods() {
        // Uses the no-argument constructor; the override makes nextLong return 42.
        SecureRandom random = (SecureRandom) evalIn("taoensso.encore",
                "(clojure.core/proxy [java.security.SecureRandom] [] (nextLong [] 42))");

        assertSame(taoensso.encore.proxy$java.security.SecureRandom$ff19274a.class, random.getClass());
        assertEquals(42L, random.nextLong());
        // nextInt(10) is not overridden, so inherited code must still return a value from 0 to 9.
        int next = random.nextInt(10);
        assertTrue(next >= 0 && next < 10);
    }
}

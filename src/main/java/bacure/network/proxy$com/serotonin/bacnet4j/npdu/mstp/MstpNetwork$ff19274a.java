/*
 * Lets Clojure code replace, at runtime, any MstpNetwork method overridden here, and falls back to
 * the inherited MstpNetwork behaviour when no replacement is registered. Each override reads the
 * volatile function map once and asks RT.get for the entry keyed by the method's name as a String.
 * If one is found, it invokes it with this proxy first and the original arguments after, then
 * converts any result back to the declared return type. Until a map is installed, RT.get sees null
 * and returns null, so every call goes to the superclass.
 */
package bacure.network.proxy$com.serotonin.bacnet4j.npdu.mstp;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import com.serotonin.bacnet4j.apdu.APDU;
import com.serotonin.bacnet4j.enums.MaxApduLength;
import com.serotonin.bacnet4j.npdu.NPDU;
import com.serotonin.bacnet4j.npdu.NetworkIdentifier;
import com.serotonin.bacnet4j.npdu.mstp.MstpNetwork;
import com.serotonin.bacnet4j.npdu.mstp.MstpNode;
import com.serotonin.bacnet4j.transport.Transport;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.primitive.OctetString;
import com.serotonin.bacnet4j.util.sero.ByteQueue;

public class MstpNetwork$ff19274a extends MstpNetwork implements IProxy {
	/**
	 * Method-name-to-function table. It is volatile so a map swapped in by one thread is seen by
	 * the next lookup on another, and each override reads it only once per call.
	 */
	private volatile IPersistentMap __clojureFnMap;

	/**
	 * Neither constructor sets the function map. Any override the MstpNetwork constructor calls
	 * therefore sees a null map and runs the inherited code.
	 */
	public MstpNetwork$ff19274a(MstpNode node) {
		super(node);
	}

	public MstpNetwork$ff19274a(MstpNode node, int localNetworkNumber) {
		super(node, localNetworkNumber);
	}

	/**
	 * Replaces the whole table. This must come first, because __updateClojureFnMappings calls cons
	 * on the current map.
	 */
	public void __initClojureFnMappings(IPersistentMap map) {
		this.__clojureFnMap = map;
	}

	/**
	 * Merges the given map into the current one through the persistent cons, so names in the new
	 * map replace existing entries and all other entries stay. The field is then reassigned rather
	 * than mutated.
	 */
	public void __updateClojureFnMappings(IPersistentMap map) {
		this.__clojureFnMap = (IPersistentMap) this.__clojureFnMap.cons(map);
	}

	public IPersistentMap __getClojureFnMappings() {
		return this.__clojureFnMap;
	}

	@Override
	public Address getAddress(byte station) {
		// A function registered under "getAddress" receives (proxy, Byte), since the station byte
		// is boxed with Byte.valueOf, and its result is cast to Address.
		Object fn = RT.get(this.__clojureFnMap, "getAddress");
		return fn != null ? (Address) ((IFn) fn).invoke(this, Byte.valueOf(station))
				: super.getAddress(station);
	}

	@Override
	public Address getLoopbackAddress() {
		Object fn = RT.get(this.__clojureFnMap, "getLoopbackAddress");
		return fn != null ? (Address) ((IFn) fn).invoke(this) : super.getLoopbackAddress();
	}

	@Override
	public Address[] getAllLocalAddresses() {
		Object fn = RT.get(this.__clojureFnMap, "getAllLocalAddresses");
		return fn != null ? (Address[]) ((IFn) fn).invoke(this) : super.getAllLocalAddresses();
	}

	@Override
	public MstpNode getNode() {
		Object fn = RT.get(this.__clojureFnMap, "getNode");
		return fn != null ? (MstpNode) ((IFn) fn).invoke(this) : super.getNode();
	}

	@Override
	public boolean isThisNetwork(Address address) {
		Object fn = RT.get(this.__clojureFnMap, "isThisNetwork");
		// The function's result is cast to java.lang.Boolean and unboxed. It must return an actual
		// Boolean rather than any truthy Clojure value, and a nil result throws on unboxing.
		return fn != null ? ((Boolean) ((IFn) fn).invoke(this, address)).booleanValue()
				: super.isThisNetwork(address);
	}

	@Override
	public int hashCode() {
		Object fn = RT.get(this.__clojureFnMap, "hashCode");
		// Going through Number lets a Clojure function return a Long and still yield an int. For
		// example, a result of 42L becomes 42, while values beyond int range are truncated by
		// intValue.
		return fn != null ? ((Number) ((IFn) fn).invoke(this)).intValue() : super.hashCode();
	}

	@Override
	public void handleIncomingData(ByteQueue queue, OctetString linkService) {
		Object fn = RT.get(this.__clojureFnMap, "handleIncomingData");
		if (fn != null) {
			((IFn) fn).invoke(this, queue, linkService);
		} else {
			super.handleIncomingData(queue, linkService);
		}

	}

	@Override
	public boolean equals(Object other) {
		Object fn = RT.get(this.__clojureFnMap, "equals");
		return fn != null ? ((Boolean) ((IFn) fn).invoke(this, other)).booleanValue() : super.equals(other);
	}

	@Override
	public void sendNPDU(Address recipient, OctetString router, ByteQueue npdu, boolean broadcast,
			boolean expectsReply) {
		try {
			Object fn = RT.get(this.__clojureFnMap, "sendNPDU");
			// Both flags are passed as the shared Boolean.TRUE or Boolean.FALSE instances. The
			// lookup and both call paths sit inside the try, so anything thrown by the function or
			// by super.sendNPDU is rethrown as the same object, not wrapped.
			if (fn != null) {
				((IFn) fn).invoke(this, recipient, router, npdu, broadcast ? Boolean.TRUE : Boolean.FALSE,
						expectsReply ? Boolean.TRUE : Boolean.FALSE);
			} else {
				super.sendNPDU(recipient, router, npdu, broadcast, expectsReply);
			}

		} catch (Throwable thrown) {
			// rethrow$ never returns normally. The leading throw only lets this branch end the
			// method, and the exception that escapes is the original Throwable.
			throw rethrow$(thrown);
		}
	}

	@Override
	public long getBytesIn() {
		Object fn = RT.get(this.__clojureFnMap, "getBytesIn");
		return fn != null ? ((Number) ((IFn) fn).invoke(this)).longValue() : super.getBytesIn();
	}

	@Override
	public OctetString getDestination(Address recipient, OctetString link) {
		Object fn = RT.get(this.__clojureFnMap, "getDestination");
		return fn != null ? (OctetString) ((IFn) fn).invoke(this, recipient, link)
				: super.getDestination(recipient, link);
	}

	@Override
	public long getBytesOut() {
		Object fn = RT.get(this.__clojureFnMap, "getBytesOut");
		return fn != null ? ((Number) ((IFn) fn).invoke(this)).longValue() : super.getBytesOut();
	}

	@Override
	public MaxApduLength getMaxApduLength() {
		Object fn = RT.get(this.__clojureFnMap, "getMaxApduLength");
		return fn != null ? (MaxApduLength) ((IFn) fn).invoke(this)
				: super.getMaxApduLength();
	}

	@Override
	public String toString() {
		Object fn = RT.get(this.__clojureFnMap, "toString");
		return fn != null ? (String) ((IFn) fn).invoke(this) : super.toString();
	}

	@Override
	public Transport getTransport() {
		Object fn = RT.get(this.__clojureFnMap, "getTransport");
		return fn != null ? (Transport) ((IFn) fn).invoke(this) : super.getTransport();
	}

	@Override
	public int getLocalNetworkNumber() {
		Object fn = RT.get(this.__clojureFnMap, "getLocalNetworkNumber");
		return fn != null ? ((Number) ((IFn) fn).invoke(this)).intValue() : super.getLocalNetworkNumber();
	}

	@Override
	public Address getSourceAddress(APDU apdu) {
		Object fn = RT.get(this.__clojureFnMap, "getSourceAddress");
		return fn != null ? (Address) ((IFn) fn).invoke(this, apdu)
				: super.getSourceAddress(apdu);
	}

	@Override
	public void terminate() {
		Object fn = RT.get(this.__clojureFnMap, "terminate");
		if (fn != null) {
			((IFn) fn).invoke(this);
		} else {
			super.terminate();
		}

	}

	@Override
	public Object clone() {
		try {
			Object fn = RT.get(this.__clojureFnMap, "clone");
			// Unlike the typed overrides, the function's result is returned without a cast, so
			// whatever object it yields becomes the clone.
			return fn != null ? ((IFn) fn).invoke(this) : super.clone();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@Override
	public void initialize(Transport transport) {
		try {
			Object fn = RT.get(this.__clojureFnMap, "initialize");
			if (fn != null) {
				((IFn) fn).invoke(this, transport);
			} else {
				super.initialize(transport);
			}

		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@Override
	public OctetString getBroadcastMAC() {
		Object fn = RT.get(this.__clojureFnMap, "getBroadcastMAC");
		return fn != null ? (OctetString) ((IFn) fn).invoke(this)
				: super.getBroadcastMAC();
	}

	@Override
	public NPDU parseNpduData(ByteQueue queue, OctetString linkService) {
		try {
			Object fn = RT.get(this.__clojureFnMap, "parseNpduData");
			return fn != null ? (NPDU) ((IFn) fn).invoke(this, queue, linkService)
					: super.parseNpduData(queue, linkService);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@Override
	public void sendTestRequest(byte destination) {
		Object fn = RT.get(this.__clojureFnMap, "sendTestRequest");
		if (fn != null) {
			((IFn) fn).invoke(this, Byte.valueOf(destination));
		} else {
			super.sendTestRequest(destination);
		}

	}

	@Override
	public void setTransport(Transport transport) {
		Object fn = RT.get(this.__clojureFnMap, "setTransport");
		if (fn != null) {
			((IFn) fn).invoke(this, transport);
		} else {
			super.setTransport(transport);
		}

	}

	@Override
	public NPDU handleIncomingDataImpl(ByteQueue queue, OctetString linkService) {
		try {
			Object fn = RT.get(this.__clojureFnMap, "handleIncomingDataImpl");
			// handleIncomingData and handleIncomingDataImpl are looked up under separate keys, so
			// replacing one leaves the other on its inherited path.
			return fn != null ? (NPDU) ((IFn) fn).invoke(this, queue, linkService)
					: super.handleIncomingDataImpl(queue, linkService);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@Override
	public NetworkIdentifier getNetworkIdentifier() {
		Object fn = RT.get(this.__clojureFnMap, "getNetworkIdentifier");
		return fn != null ? (NetworkIdentifier) ((IFn) fn).invoke(this)
				: super.getNetworkIdentifier();
	}

	// Rethrows checked exceptions from the Clojure functions without declaring them
	private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
		throw (T) x;
	}
}

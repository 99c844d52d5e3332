/*
 * Lets Clojure code handle BACnet device events by looking up a function under each callback's
 * method name in a replaceable persistent map and invoking it; otherwise the inherited
 * DeviceEventAdapter callback runs. Each override reads the volatile map once and passes this
 * proxy first and the callback's own arguments after, converting any result back to the declared
 * type. The table is installed with __initClojureFnMappings and later merged with
 * __updateClojureFnMappings. Until it is installed, every callback uses the superclass.
 */
package bacure.remote_device.proxy$com.serotonin.bacnet4j.event;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.RemoteObject;
import com.serotonin.bacnet4j.event.DeviceEventAdapter;
import com.serotonin.bacnet4j.obj.BACnetObject;
import com.serotonin.bacnet4j.service.Service;
import com.serotonin.bacnet4j.type.constructed.Address;
import com.serotonin.bacnet4j.type.constructed.Choice;
import com.serotonin.bacnet4j.type.constructed.DateTime;
import com.serotonin.bacnet4j.type.constructed.PropertyValue;
import com.serotonin.bacnet4j.type.constructed.SequenceOf;
import com.serotonin.bacnet4j.type.constructed.TimeStamp;
import com.serotonin.bacnet4j.type.enumerated.EventState;
import com.serotonin.bacnet4j.type.enumerated.EventType;
import com.serotonin.bacnet4j.type.enumerated.MessagePriority;
import com.serotonin.bacnet4j.type.enumerated.NotifyType;
import com.serotonin.bacnet4j.type.notificationParameters.NotificationParameters;
import com.serotonin.bacnet4j.type.primitive.CharacterString;
import com.serotonin.bacnet4j.type.primitive.ObjectIdentifier;
import com.serotonin.bacnet4j.type.primitive.UnsignedInteger;

public class DeviceEventAdapter$ff19274a extends DeviceEventAdapter implements IProxy {
	/**
	 * Method-name-to-function table, read once per callback. It is volatile, so a replacement made
	 * by another thread is seen on the next callback.
	 */
	private volatile IPersistentMap __clojureFnMap;

	public void __initClojureFnMappings(IPersistentMap map) {
		this.__clojureFnMap = map;
	}

	/**
	 * Requires a map already installed, since it calls cons on the current one. Entries in the
	 * argument replace same-named ones, and the merged map is assigned back to the field.
	 */
	public void __updateClojureFnMappings(IPersistentMap map) {
		this.__clojureFnMap = (IPersistentMap) this.__clojureFnMap.cons(map);
	}

	public IPersistentMap __getClojureFnMappings() {
		return this.__clojureFnMap;
	}

	@Override
	public boolean allowPropertyWrite(Address from, BACnetObject object, PropertyValue value) {
		Object fn = RT.get(this.__clojureFnMap, "allowPropertyWrite");
		// The function decides whether the write is allowed. Its result is cast to
		// java.lang.Boolean and unboxed, so returning nil or a non-Boolean value throws instead of
		// allowing or refusing.
		return fn != null ? ((Boolean) ((IFn) fn).invoke(this, from, object, value))
				.booleanValue() : super.allowPropertyWrite(from, object, value);
	}

	@Override
	public void textMessageReceived(ObjectIdentifier sourceDevice, Choice messageClass,
			MessagePriority messagePriority, CharacterString message) {
		Object fn = RT.get(this.__clojureFnMap, "textMessageReceived");
		if (fn != null) {
			((IFn) fn).invoke(this, sourceDevice, messageClass, messagePriority, message);
		} else {
			super.textMessageReceived(sourceDevice, messageClass, messagePriority, message);
		}

	}

	@Override
	public void synchronizeTime(Address from, DateTime dateTime, boolean utc) {
		Object fn = RT.get(this.__clojureFnMap, "synchronizeTime");
		// The utc flag is boxed to the shared Boolean.TRUE or Boolean.FALSE, so the function
		// receives (proxy, from, dateTime, Boolean).
		if (fn != null) {
			((IFn) fn).invoke(this, from, dateTime, utc ? Boolean.TRUE : Boolean.FALSE);
		} else {
			super.synchronizeTime(from, dateTime, utc);
		}

	}

	@Override
	public void iHaveReceived(RemoteDevice device, RemoteObject object) {
		Object fn = RT.get(this.__clojureFnMap, "iHaveReceived");
		if (fn != null) {
			((IFn) fn).invoke(this, device, object);
		} else {
			super.iHaveReceived(device, object);
		}

	}

	@Override
	public void eventNotificationReceived(UnsignedInteger processIdentifier, ObjectIdentifier initiatingDevice,
			ObjectIdentifier eventObject, TimeStamp timeStamp, UnsignedInteger notificationClass,
			UnsignedInteger priority, EventType eventType, CharacterString messageText, NotifyType notifyType,
			com.serotonin.bacnet4j.type.primitive.Boolean ackRequired, EventState fromState, EventState toState,
			NotificationParameters eventValues) {
		Object fn = RT.get(this.__clojureFnMap, "eventNotificationReceived");
		// Thirteen notification arguments plus the proxy make fourteen, passed in parameter order.
		// ackRequired is the BACnet library's Boolean type, not java.lang.Boolean, and reaches the
		// function unchanged.
		if (fn != null) {
			((IFn) fn).invoke(this, processIdentifier, initiatingDevice, eventObject, timeStamp, notificationClass,
					priority, eventType, messageText, notifyType, ackRequired, fromState, toState, eventValues);
		} else {
			super.eventNotificationReceived(processIdentifier, initiatingDevice, eventObject, timeStamp,
					notificationClass, priority, eventType, messageText, notifyType, ackRequired, fromState,
					toState, eventValues);
		}

	}

	@Override
	public int hashCode() {
		Object fn = RT.get(this.__clojureFnMap, "hashCode");
		// The Number conversion lets a Clojure Long result become the int hash; for example, 7L
		// yields 7.
		return fn != null ? ((Number) ((IFn) fn).invoke(this)).intValue() : super.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		Object fn = RT.get(this.__clojureFnMap, "equals");
		return fn != null ? ((Boolean) ((IFn) fn).invoke(this, other)).booleanValue() : super.equals(other);
	}

	@Override
	public void covNotificationReceived(UnsignedInteger subscriberProcessIdentifier,
			ObjectIdentifier initiatingDevice, ObjectIdentifier monitoredObject, UnsignedInteger timeRemaining,
			SequenceOf listOfValues) {
		Object fn = RT.get(this.__clojureFnMap, "covNotificationReceived");
		// listOfValues is passed as the SequenceOf object itself, with no conversion to a Clojure
		// collection.
		if (fn != null) {
			((IFn) fn).invoke(this, subscriberProcessIdentifier, initiatingDevice, monitoredObject, timeRemaining,
					listOfValues);
		} else {
			super.covNotificationReceived(subscriberProcessIdentifier, initiatingDevice, monitoredObject,
					timeRemaining, listOfValues);
		}

	}

	@Override
	public String toString() {
		Object fn = RT.get(this.__clojureFnMap, "toString");
		return fn != null ? (String) ((IFn) fn).invoke(this) : super.toString();
	}

	@Override
	public void listenerException(Throwable e) {
		Object fn = RT.get(this.__clojureFnMap, "listenerException");
		// When a function is registered, it receives the Throwable and the inherited
		// listenerException handling is skipped entirely.
		if (fn != null) {
			((IFn) fn).invoke(this, e);
		} else {
			super.listenerException(e);
		}

	}

	@Override
	public void requestReceived(Address from, Service service) {
		Object fn = RT.get(this.__clojureFnMap, "requestReceived");
		if (fn != null) {
			((IFn) fn).invoke(this, from, service);
		} else {
			super.requestReceived(from, service);
		}

	}

	@Override
	public void propertyWritten(Address from, BACnetObject object, PropertyValue value) {
		Object fn = RT.get(this.__clojureFnMap, "propertyWritten");
		if (fn != null) {
			((IFn) fn).invoke(this, from, object, value);
		} else {
			super.propertyWritten(from, object, value);
		}

	}

	@Override
	public Object clone() {
		try {
			Object fn = RT.get(this.__clojureFnMap, "clone");
			// The lookup sits inside the try, so any Throwable from the function or from
			// super.clone escapes unchanged through rethrow$. The function's result is returned
			// without a cast.
			return fn != null ? ((IFn) fn).invoke(this) : super.clone();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@Override
	public void iAmReceived(RemoteDevice device) {
		Object fn = RT.get(this.__clojureFnMap, "iAmReceived");
		// As with every void callback here, the function's return value is ignored.
		if (fn != null) {
			((IFn) fn).invoke(this, device);
		} else {
			super.iAmReceived(device);
		}

	}

	// Rethrows checked exceptions from the Clojure functions without declaring them
	private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
		throw (T) x;
	}
}

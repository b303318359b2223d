/*
 * Takes a packet of some PushPacket subtype and returns one of the same type.
 */
package app.push.control;

public interface GenericProcessor<T extends PushPacket> {
	T process(T item);
}

/*
 * A marker interface for the objects that an envelope's createDescriptor returns.
 */
package lib.core.message.descriptor;

public interface MessageDescriptor {
}

/*
 * A marker interface for the objects that a field's createDescriptor returns.
 */
package lib.core.field.descriptor;

public interface FieldDescriptor {
}

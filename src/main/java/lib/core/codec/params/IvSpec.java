/*
 * A marker interface with no methods for cloneable IV parameters. IvSpecImpl implements it.
 */
package lib.core.codec.params;

public interface IvSpec extends Cloneable {
}

/*
 * A subtype of PayloadSpec with no added methods. PrimaryService.createPairField returns it.
 */
package lib.core.field.spec;

public interface PairSpec extends PayloadSpec {
}

/*
 * A subtype of PayloadSpec with no added methods. PrimaryService.createDurationField returns it.
 */
package lib.core.field.spec;

public interface DurationSpec extends PayloadSpec {
}

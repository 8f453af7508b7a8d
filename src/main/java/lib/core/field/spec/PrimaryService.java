/*
 * A factory contract that makes new pair and duration payload fields.
 */
package lib.core.field.spec;

public interface PrimaryService {
	PairSpec createPairField();

	DurationSpec createDurationField();
}

/*
 * One shared factory for PairField and DurationField. Each create method returns a clone of the
 * template set through its setter, or a field with default values when no template is set.
 */
package weather.rain.sunny.windy;

import lib.core.field.spec.DurationSpec;

public class FieldFactory implements lib.core.field.spec.PrimaryService {

	private PairField pairField;
	private DurationField durationField;

	static private FieldFactory INSTANCE = new FieldFactory();


	static public FieldFactory getInstance() {
		return INSTANCE;
	}

	/* PairField */

	public void setPairField(PairField pairField) {
		this.pairField = pairField;
	}

	public lib.core.field.spec.PairSpec createPairField() {
		if (pairField != null) {
			// Cloning keeps the template apart from the returned field. A clone that fails returns
			// null.
			return (PairField) pairField.clone();
		} else {
			return new PairField();
		}
	}

	/* DurationField */

	public void setDurationField(DurationField durationField) {
		this.durationField = durationField;
	}

	public DurationSpec createDurationField() {
		if (durationField != null) {
			return (DurationField) durationField.clone();
		} else {
			// Defaults to a duration of 4000 ms.
			return new DurationField();
		}
	}
}

/* Stand-in for AndEngine's DelayModifier: waits. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onApply(Entity pEntity, float pPercentage) {
	}
}

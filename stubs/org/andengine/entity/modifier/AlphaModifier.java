/* Stand-in for AndEngine's AlphaModifier: fades alpha from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration);
		mFrom = pFromAlpha;
		mTo = pToAlpha;
	}

	@Override
	protected void onApply(Entity pEntity, float pPercentage) {
		pEntity.setAlpha(mFrom + (mTo - mFrom) * pPercentage);
	}
}

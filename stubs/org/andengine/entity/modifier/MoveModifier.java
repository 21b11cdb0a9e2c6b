/* Stand-in for AndEngine's MoveModifier: moves an entity between two points, along an ease when one is given. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DurationEntityModifier {
	private final float mFromX, mToX, mFromY, mToY;
	private final IEaseFunction mEase;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEaseFunction pEaseFunction) {
		super(pDuration);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
		mEase = pEaseFunction;
	}

	@Override
	protected void onApply(Entity pEntity, float pPercentage) {
		float p = mEase == null || pPercentage >= 1 ? pPercentage : mEase.getPercentage(mSecondsElapsed, mDuration);
		pEntity.setX(mFromX + (mToX - mFromX) * p);
		pEntity.setY(mFromY + (mToY - mFromY) * p);
	}
}

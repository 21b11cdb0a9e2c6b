/* Stand-in for AndEngine's DurationEntityModifier: runs for a set time and applies its change at each step's share of it. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class DurationEntityModifier implements IEntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;

	public DurationEntityModifier(float pDuration) {
		mDuration = pDuration;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onApply(pEntity, mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
		return used;
	}

	/** Applies the change at pPercentage (0 to 1) of the duration. */
	protected abstract void onApply(Entity pEntity, float pPercentage);

	@Override
	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
	}
}

/* Stand-in for AndEngine's LoopEntityModifier: repeats a modifier a number of times, or forever with -1. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoops;

	public LoopEntityModifier(IEntityModifier pEntityModifier, int pLoopCount) {
		mModifier = pEntityModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		float used = 0;
		while (!isFinished()) {
			float step = mModifier.onUpdate(pSecondsElapsed - used, pEntity);
			used += step;
			if (!mModifier.isFinished()) {
				break;
			}
			mLoops++;
			if (isFinished() || step == 0) {
				break;
			}
			mModifier.reset();
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mLoopCount >= 0 && mLoops >= mLoopCount;
	}

	@Override
	public void reset() {
		mLoops = 0;
		mModifier.reset();
	}
}

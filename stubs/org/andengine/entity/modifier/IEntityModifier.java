/* Stand-in for AndEngine's entity modifier: a change to an entity that the engine steps each tick until it is finished. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
	/** Steps the modifier and returns the seconds it used of those given. */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();
}

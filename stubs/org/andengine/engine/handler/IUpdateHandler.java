/* Stand-in for AndEngine's update handler interface: something the engine steps each tick. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}

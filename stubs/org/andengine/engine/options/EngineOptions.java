/* Stand-in for AndEngine's EngineOptions: the camera and the audio the engine must offer. No rendering or multi-touch here. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();

	/**
	 * Only the camera is kept; AndEngine also keeps fullscreen, orientation and resolution policy.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public TouchOptions getTouchOptions() {
		return mTouchOptions;
	}

	/**
	 * This setter and the one in TouchOptions ignore their value, which AndEngine stores.
	 */
	public static class RenderOptions {
		public void setMultiSampling(boolean pMultiSampling) {
		}
	}

	public static class TouchOptions {
		public void setNeedsMultiTouch(boolean pNeedsMultiTouch) {
		}
	}

	public static class AudioOptions {
		private boolean mNeedsMusic, mNeedsSound;

		public void setNeedsMusic(boolean pNeedsMusic) {
			mNeedsMusic = pNeedsMusic;
		}

		public void setNeedsSound(boolean pNeedsSound) {
			mNeedsSound = pNeedsSound;
		}

		public boolean needsMusic() {
			return mNeedsMusic;
		}

		public boolean needsSound() {
			return mNeedsSound;
		}
	}
}

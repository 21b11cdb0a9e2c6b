/*
 * Runs the game's main menu as an AndEngine activity. It sizes a portrait camera to the screen and
 * shows a bare scene at once; on the first engine tick it loads every texture, font and sound and
 * builds one scene that holds all the menu layers. The layers are main menu, game type, settings,
 * highscores and online services. Each is a list of horizontal rows plus groups of vertical lines
 * that slide or fade over a spinning sunburst. State flags such as isMenu record which layer is
 * shown, and each layer's invisible hit rectangles are registered only while it is shown.
 * Preferences in the DamnLinesv2 store hold the sound, music, spin, tutorial, banner and highscore
 * values; they are read when the scene is built and written when toggled. Starting a game launches
 * Version2Game with a game type number and finishes this activity, while Google Play Games
 * screens, Batch promo-code redemption and the dialogs are run on the UI thread.
 */
package com.cyrevia.damnlines;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.batch.android.Batch;
import com.batch.android.BatchCodeListener;
import com.batch.android.BatchUnlockListener;
import com.batch.android.CodeErrorInfo;
import com.batch.android.Config;
import com.batch.android.FailReason;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.google.android.gms.games.Games;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBackInOut;

/**
 * Implements BatchUnlockListener so Batch can deliver automatic offers to onRedeemAutomaticOffer.
 * mHelper, getApiClient, beginUserInitiatedSignIn, signOut and the two sign-in callbacks
 * overridden near the end come from the superclass chain, since this class does not declare them.
 */
public class Version2MainMenu extends GBaseGameActivity implements BatchUnlockListener{

	/**
	 * One list per menu layer. The touch handlers fetch rows by index, so the order in which
	 * addMenuLine appends rows decides which hit box drives which row. Each list is filled once,
	 * while loadScenes builds the scene.
	 */
	ArrayList<Version2MenuLineHorizontal> mainMenuLines = new ArrayList<Version2MenuLineHorizontal>();
	ArrayList<Version2MenuLineHorizontal> newGameLines = new ArrayList<Version2MenuLineHorizontal>();
	ArrayList<Version2MenuLineHorizontal> settingsLines = new ArrayList<Version2MenuLineHorizontal>();
	ArrayList<Version2MenuLineHorizontal> highscoreArcadeLines = new ArrayList<Version2MenuLineHorizontal>();
	ArrayList<Version2MenuLineHorizontal> highscoreTimeLines = new ArrayList<Version2MenuLineHorizontal>();
	ArrayList<Version2MenuLineHorizontal> highscoreMineLines = new ArrayList<Version2MenuLineHorizontal>();
	ArrayList<Version2MenuLineHorizontal> onlineLines = new ArrayList<Version2MenuLineHorizontal>();
	
	/**
	 * isMenu, isGametype, isSettings, isOnline and the three isHS flags tell which layer is on
	 * screen, and onBackPressed reads them to decide what to close. soundEnabled, musicEnabled and
	 * bgSpin start true and are replaced by stored preferences in loadScenes. Every flag is
	 * initialised here, so the boxed values are never null when unboxed in if tests.
	 */
	private Boolean isHSArcade = false, isHSTime = false, isHSMine = false, 
			isMenu = true, isGametype = false, isSettings = false, isOnline = false, isAppGratis = false,
			soundEnabled = true, musicEnabled = true, bgSpin = true;
	
	// touch areas
	Rectangle touch1, touch2, touch3, touch4, touch5, touch6, touch7, touch8,  
		hsTouch1, hsTouch2, hsTouch3, hsTouchBack, settingsTouch1, settingsTouch2, 
		settingsTouch4, settingsTouchBack, settingsTouch3,
		onlineTouch1, onlineTouch2, onlineTouch3, onlineTouchBack, appGratisTouch1, appGratisTouch2,otherAppsTouch;
	/**
	 * sceneBg is the white full-camera rectangle attached first, behind everything. presentTouch
	 * is the padded hit box for the present icon.
	 */
	private Rectangle sceneBg, presentTouch;
	
	// sprites
	private Sprite appGratisBanner, backButton, dotArcade, dotTime, dotMine, presentSprite;
	/**
	 * Sprite with its own touch override; it is registered as a touch area only in the online
	 * layer, and only while the player is signed out.
	 */
	Sprite signInButton;
	/**
	 * The sunburst mesh from drawBackground, kept as a field so the spin setting can add or clear
	 * its rotation later.
	 */
	private Mesh bg;
		
	/**
	 * Fixed logical width: every x below assumes 720 units across, and CAMERA_WIDTH - 220 gives
	 * the 500-unit rows that start at x 110.
	 */
	private static final int CAMERA_WIDTH = 720;
	/**
	 * Not final: onCreateEngineOptions overwrites it from the screen ratio before any scene is
	 * built, so loadScenes, drawBackground and the slide animations all see the adjusted height.
	 */
	private static int CAMERA_HEIGHT = 1280;
		
	// Main scene;
	protected Scene mGameScene;
	/**
	 * scene is the bare placeholder shown while resources load; mGameScene is built later by
	 * loadScenes and becomes the real menu.
	 */
	protected Scene scene, mMenuScene;
	protected MenuScene mMenuScene1;
	private CameraScene mHighscoresScene, mSettingsScene;

	//Fonts
	private Font logoBigFont, scoreBigFont, topBarBold, topBarLight, logoSmallFont;
	
	
	
	// textures
	private BitmapTextureAtlas myLogoAtlas, myMineAtlas, myTimeAtlas, myArcadeAtlas, myDotAtlas, myBackButtonAtlas,
		myTexture10Atlas, myTexture1Atlas, myTexture2Atlas, myTexture3Atlas, myTexture4Atlas, myTexture5Atlas, myTexture6Atlas, 
		myTexture7Atlas, myTexture8Atlas, myTexture9Atlas, myTexture11Atlas, myTexture12Atlas, mySignInAtlas, 
		myTexture1BAtlas, myTexture2BAtlas, myTexture3BAtlas, myTexture4BAtlas, myTexture5BAtlas, myTexture6BAtlas, 
		myTexture7BAtlas, myTexture8BAtlas, myTexture9BAtlas, myTexture10BAtlas, myTexture11BAtlas, myTexture12BAtlas,
		appGratisBannerAtlas, myPresentAtlas;
	
	/**
	 * Twelve colour sets of regions. Each set has left, center and right pieces for horizontal
	 * rows and top, vcenter and bottom pieces for vertical lines; lineTexture picks one set per
	 * line.
	 */
	private ITextureRegion myLogoRegion, myMineRegion, myTimeRegion, myArcadeRegion, myDotRegion, myBackButtonRegion,
		myTexture10LeftRegion, myTexture1LeftRegion, myTexture2LeftRegion, myTexture3LeftRegion, myTexture4LeftRegion,
		myTexture5LeftRegion, myTexture6LeftRegion, myTexture7LeftRegion, myTexture8LeftRegion, myTexture9LeftRegion,
		myTexture11LeftRegion, myTexture12LeftRegion,
		myTexture10CenterRegion, myTexture1CenterRegion, myTexture2CenterRegion, myTexture3CenterRegion, myTexture4CenterRegion, 
		myTexture5CenterRegion, myTexture6CenterRegion, myTexture7CenterRegion, myTexture8CenterRegion, myTexture9CenterRegion,
		myTexture11CenterRegion, myTexture12CenterRegion,
		myTexture10RightRegion, myTexture1RightRegion, myTexture2RightRegion, myTexture3RightRegion, myTexture4RightRegion, 
		myTexture5RightRegion, myTexture6RightRegion, myTexture7RightRegion, myTexture8RightRegion, myTexture9RightRegion,
		myTexture11RightRegion, myTexture12RightRegion,
		myTexture10VCenterRegion, myTexture1VCenterRegion, myTexture2VCenterRegion, myTexture3VCenterRegion, myTexture4VCenterRegion, 
		myTexture5VCenterRegion, myTexture6VCenterRegion, myTexture7VCenterRegion, myTexture8VCenterRegion, myTexture9VCenterRegion,
		myTexture11VCenterRegion, myTexture12VCenterRegion, 
		myTexture10TopRegion, myTexture1TopRegion, myTexture2TopRegion, myTexture3TopRegion, myTexture4TopRegion, 
		myTexture5TopRegion, myTexture6TopRegion, myTexture7TopRegion, myTexture8TopRegion, myTexture9TopRegion,
		myTexture11TopRegion, myTexture12TopRegion,
		myTexture10BottomRegion, myTexture1BottomRegion, myTexture2BottomRegion, myTexture3BottomRegion, 
		myTexture4BottomRegion, myTexture5BottomRegion, myTexture6BottomRegion, myTexture7BottomRegion, 
		myTexture8BottomRegion, myTexture9BottomRegion, myTexture11BottomRegion, myTexture12BottomRegion,
		mySignInRegion, appGratisBannerRegion,
		myPresentRegion;
	
	
		
	// Text
	Text hsText, signInText, signInTextDescription;
	private Text appGratisText;
	
	//Camera
	protected Camera mCamera;
	
	/**
	 * shownTimes counts how often the other-apps dialog opened in this activity instance; it is
	 * not saved, so it starts at zero each time the activity is created.
	 */
	private int enterTime = 0, shownTimes = 0;
	
	/**
	 * logInDialogShown records whether loadScenes opened the sign-in prompt during this run.
	 */
	private Boolean logInDialogShown = false, showOtherAppsDialog = true;
	
	/**
	 * Each vertical group is an Entity whose children sit at absolute scene coordinates, so
	 * changing the Entity's y shifts the whole line. The three HS groups are moved off-screen in
	 * highscores() and the three Menu groups start in place. logo groups the logo sprite with the
	 * title texts and their shades.
	 */
	private Entity vertical1Menu = new Entity(), vertical2Menu = new Entity(), vertical3Menu = new Entity(), 
			logo = new Entity(), vertical1HS = new Entity(), vertical2HS = new Entity(), vertical3HS = new Entity(), logoHS = new Entity();
	
	//music and sounds
	private Music mMusic;
	// Sounds
	private Sound  mButtonClick;
	
	/**
	 * Layout resource that holds the render surface; the next method names the view inside it that
	 * the engine draws into.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.gameview;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.gameview;
	}
	    
	/**
	 * Decides the camera size. Width is always 720, and the height follows the screen's portrait
	 * aspect ratio with a lower bound.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		//get screen resolution
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Metrics can arrive in landscape order; the swap makes width the short side, so the ratio
		// below is always the long side over the short side.
		if (width > height) {
			int old_width = width;
			width = height;
			height = old_width;
		}

		//set CAMERA_HEIGHT based on screen resolution
		float ratio = (float) height / width;
		// Screens squatter than 1.47222 are clamped to it, so CAMERA_HEIGHT never drops below 1059
		// (720 * 1.47222 = 1059.9984, truncated by the int cast). A 1080x1920 screen gives 1.7778
		// and a height of 1280, while a 768x1024 screen gives 1.3333, is clamped, and gets 1059.
		if (ratio < 1.47222F)
		{
			ratio = 1.47222F;
		}
		CAMERA_HEIGHT = (int) (CAMERA_WIDTH * ratio);

		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
	
		// The first argument asks for fullscreen. RatioResolutionPolicy keeps the 720-wide
		// camera's aspect ratio and letterboxes wherever the clamped ratio differs from the real
		// screen.
		final EngineOptions engineOptions = new EngineOptions(
				true,
				ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				mCamera);
		// Multisampling smooths the edges of the mesh wedges and the scaled line sprites.
		engineOptions.getRenderOptions().setMultiSampling(true);
		//enable sound and music
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		//enable multi-touch
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		return engineOptions;
	}
		
	/**
	 * Only sets the asset base paths; the actual loading happens later in loadResources, whose
	 * relative file names depend on these paths being set first.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
		throws Exception {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx2/");
		FontFactory.setAssetBasePath("font/");
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	    
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
		throws Exception {
		// FPSLogger logs the frame rate. The placeholder scene only has a light grey background
		// and stays up until the timer in onPopulateScene swaps in mGameScene.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.scene = new Scene();
		this.scene.setBackground(new Background(0.8902f, 0.8902f, 0.8902f));
		pOnCreateSceneCallback.onCreateSceneFinished(this.scene);

	}
	    
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
		throws Exception {
		// resources are loaded after the scene is shown

		mEngine.registerUpdateHandler(new TimerHandler(0.01f,
			new ITimerCallback() {
	            // Runs on the engine's update thread once 0.01 s has passed. Unregistering the
	            // handler first makes it fire only once, so the heavy loading happens a single
	            // time, after the placeholder scene could already be drawn.
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	            	mEngine.unregisterUpdateHandler(pTimerHandler);
	            	loadResources();
					// loadScenes uses every region, font and sound that loadResources creates, so
					// these two calls cannot swap order.
					loadScenes();
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Replaces the placeholder scene with the fully built menu scene in a single
					// step.
					mEngine.setScene(mGameScene);
				}
	        })
			);
		// Reports population as done straight away; the real content arrives later through the
		// timer above.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
			
	//load all game resources
	public void loadResources(){
		// Load logo raw
		this.myLogoAtlas = new BitmapTextureAtlas(this.getTextureManager(),525, 299, TextureOptions.BILINEAR);
		// Each block follows the same pattern: create an atlas, place images from gfx2/ into it
		// with createFromAsset, then call load() to upload it to the GPU. A region can only be
		// drawn after its atlas has been loaded.
		this.myLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myLogoAtlas, this, "logo.png", 0, 0);
		this.myLogoAtlas.load();
		
		//load promo banner
		this.appGratisBannerAtlas = new BitmapTextureAtlas(this.getTextureManager(),314, 314, TextureOptions.BILINEAR);
		this.appGratisBannerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.appGratisBannerAtlas, this, "sudoku_banner.png", 0, 0);
		this.appGratisBannerAtlas.load();
		
		//load sign in button
		this.mySignInAtlas = new BitmapTextureAtlas(this.getTextureManager(),461, 80, TextureOptions.BILINEAR);
		this.mySignInRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mySignInAtlas, this, "google_sign_in.png", 0, 0);
		this.mySignInAtlas.load();
		
		//load Score dots
		this.myDotAtlas = new BitmapTextureAtlas(this.getTextureManager(),29, 29, TextureOptions.BILINEAR);
		this.myDotRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myDotAtlas, this, "highscore_dot.png", 0, 0);
		this.myDotAtlas.load();
				
		//load Back button
		this.myBackButtonAtlas = new BitmapTextureAtlas(this.getTextureManager(),56, 26, TextureOptions.BILINEAR);
		this.myBackButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myBackButtonAtlas, this, "back_button.png", 0, 0);
		this.myBackButtonAtlas.load();
				
		//load Arcade icon
		this.myArcadeAtlas = new BitmapTextureAtlas(this.getTextureManager(),62, 62, TextureOptions.BILINEAR);
		this.myArcadeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myArcadeAtlas, this, "snowflake.png", 0, 0);
		this.myArcadeAtlas.load();
		
		//load Time Attack icon
		this.myTimeAtlas = new BitmapTextureAtlas(this.getTextureManager(),72, 71, TextureOptions.BILINEAR);
		this.myTimeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTimeAtlas, this, "timeattack.png", 0, 0);
		this.myTimeAtlas.load();
		
		//load Minesweeper icon
		this.myMineAtlas = new BitmapTextureAtlas(this.getTextureManager(),72, 71, TextureOptions.BILINEAR);
		this.myMineRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myMineAtlas, this, "minesweeper.png", 0, 0);
		this.myMineAtlas.load();
				
		//LOAD TEXTURE 1
		myTexture1Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		// Each colour set uses two atlases. The 103x72 one holds the first cap at x 0, the stretch
		// strip at x 45 and the last cap at x 47, which leaves 45 px, 2 px and 56 px for the three
		// pieces.
		this.myTexture1LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1Atlas, this, "texture_1_left.png", 0, 0);
		this.myTexture1CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1Atlas, this, "texture_1_center_stretch.png", 45, 0);
		this.myTexture1RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1Atlas, this, "texture_1_right.png", 47, 0);
		
		// Vertical counterpart, laid out the same way but on its side. Its stretch strip sits
		// between y 45 and y 47, which is why addVerticalMenuLine divides its stretch scale by 2.
		myTexture1BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture1TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1BAtlas, this, "texture_1_top.png", 0, 0);
		this.myTexture1VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1BAtlas, this, "texture_1_vcenter_stretch.png", 0, 45);
		this.myTexture1BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture1BAtlas, this, "texture_1_bottom.png", 0, 47);
		
		// Both atlases of a set are loaded only after all three regions of each are placed, so
		// every bitmap is included in the upload.
		this.myTexture1Atlas.load();
		this.myTexture1BAtlas.load();
		
		//LOAD TEXTURE 2
		myTexture2Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		// Sets 2 to 12 repeat set 1 exactly and differ only in file names; lineTexture maps index
		// i to set i + 1.
		this.myTexture2LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture2Atlas, this, "texture_2_left.png", 0, 0);
		this.myTexture2CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture2Atlas, this, "texture_2_center_stretch.png", 45, 0);
		this.myTexture2RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture2Atlas, this, "texture_2_right.png", 47, 0);
		
		myTexture2BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture2TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture2BAtlas, this, "texture_2_top.png", 0, 0);
		this.myTexture2VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture2BAtlas, this, "texture_2_vcenter_stretch.png", 0, 45);
		this.myTexture2BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture2BAtlas, this, "texture_2_bottom.png", 0, 47);
		
		this.myTexture2Atlas.load();
		this.myTexture2BAtlas.load();
		
		//LOAD TEXTURE 3
		myTexture3Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		this.myTexture3LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture3Atlas, this, "texture_3_left.png", 0, 0);
		this.myTexture3CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture3Atlas, this, "texture_3_center_stretch.png", 45, 0);
		this.myTexture3RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture3Atlas, this, "texture_3_right.png", 47, 0);
		
		myTexture3BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture3TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture3BAtlas, this, "texture_3_top.png", 0, 0);
		this.myTexture3VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture3BAtlas, this, "texture_3_vcenter_stretch.png", 0, 45);
		this.myTexture3BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture3BAtlas, this, "texture_3_bottom.png", 0, 47);
		
		this.myTexture3Atlas.load();
		this.myTexture3BAtlas.load();
		
		//LOAD TEXTURE 4
		myTexture4Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		this.myTexture4LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture4Atlas, this, "texture_4_left.png", 0, 0);
		this.myTexture4CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture4Atlas, this, "texture_4_center_stretch.png", 45, 0);
		this.myTexture4RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture4Atlas, this, "texture_4_right.png", 47, 0);
		
		myTexture4BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture4TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture4BAtlas, this, "texture_4_top.png", 0, 0);
		this.myTexture4VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture4BAtlas, this, "texture_4_vcenter_stretch.png", 0, 45);
		this.myTexture4BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture4BAtlas, this, "texture_4_bottom.png", 0, 47);
		
		this.myTexture4Atlas.load();
		this.myTexture4BAtlas.load();
		
		//LOAD TEXTURE 5
		myTexture5Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		this.myTexture5LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture5Atlas, this, "texture_5_left.png", 0, 0);
		this.myTexture5CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture5Atlas, this, "texture_5_center_stretch.png", 45, 0);
		this.myTexture5RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture5Atlas, this, "texture_5_right.png", 47, 0);
		
		myTexture5BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture5TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture5BAtlas, this, "texture_5_top.png", 0, 0);
		this.myTexture5VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture5BAtlas, this, "texture_5_vcenter_stretch.png", 0, 45);
		this.myTexture5BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture5BAtlas, this, "texture_5_bottom.png", 0, 47);
		
		this.myTexture5Atlas.load();
		this.myTexture5BAtlas.load();
		
		//LOAD TEXTURE 6
		myTexture6Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		this.myTexture6LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture6Atlas, this, "texture_6_left.png", 0, 0);
		this.myTexture6CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture6Atlas, this, "texture_6_center_stretch.png", 45, 0);
		this.myTexture6RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture6Atlas, this, "texture_6_right.png", 47, 0);
		
		myTexture6BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture6TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture6BAtlas, this, "texture_6_top.png", 0, 0);
		this.myTexture6VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture6BAtlas, this, "texture_6_vcenter_stretch.png", 0, 45);
		this.myTexture6BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture6BAtlas, this, "texture_6_bottom.png", 0, 47);
		
		this.myTexture6Atlas.load();
		this.myTexture6BAtlas.load();
		
		//LOAD TEXTURE 7
		myTexture7Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		this.myTexture7LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture7Atlas, this, "texture_7_left.png", 0, 0);
		this.myTexture7CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture7Atlas, this, "texture_7_center_stretch.png", 45, 0);
		this.myTexture7RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture7Atlas, this, "texture_7_right.png", 47, 0);
		
		myTexture7BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture7TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture7BAtlas, this, "texture_7_top.png", 0, 0);
		this.myTexture7VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture7BAtlas, this, "texture_7_vcenter_stretch.png", 0, 45);
		this.myTexture7BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture7BAtlas, this, "texture_7_bottom.png", 0, 47);
		
		this.myTexture7Atlas.load();
		this.myTexture7BAtlas.load();
		
		//LOAD TEXTURE 8
		myTexture8Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		this.myTexture8LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture8Atlas, this, "texture_8_left.png", 0, 0);
		this.myTexture8CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture8Atlas, this, "texture_8_center_stretch.png", 45, 0);
		this.myTexture8RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture8Atlas, this, "texture_8_right.png", 47, 0);
		
		myTexture8BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture8TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture8BAtlas, this, "texture_8_top.png", 0, 0);
		this.myTexture8VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture8BAtlas, this, "texture_8_vcenter_stretch.png", 0, 45);
		this.myTexture8BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture8BAtlas, this, "texture_8_bottom.png", 0, 47);
		
		this.myTexture8Atlas.load();
		this.myTexture8BAtlas.load();
		
		//LOAD TEXTURE 9
		myTexture9Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		this.myTexture9LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture9Atlas, this, "texture_9_left.png", 0, 0);
		this.myTexture9CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture9Atlas, this, "texture_9_center_stretch.png", 45, 0);
		this.myTexture9RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture9Atlas, this, "texture_9_right.png", 47, 0);
		
		myTexture9BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture9TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture9BAtlas, this, "texture_9_top.png", 0, 0);
		this.myTexture9VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture9BAtlas, this, "texture_9_vcenter_stretch.png", 0, 45);
		this.myTexture9BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture9BAtlas, this, "texture_9_bottom.png", 0, 47);
		
		this.myTexture9Atlas.load();
		this.myTexture9BAtlas.load();
		
		//LOAD TEXTURE 10
		myTexture10Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		this.myTexture10LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture10Atlas, this, "texture_10_left.png", 0, 0);
		this.myTexture10CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture10Atlas, this, "texture_10_center_stretch.png", 45, 0);
		this.myTexture10RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture10Atlas, this, "texture_10_right.png", 47, 0);
		
		myTexture10BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture10TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture10BAtlas, this, "texture_10_top.png", 0, 0);
		this.myTexture10VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture10BAtlas, this, "texture_10_vcenter_stretch.png", 0, 45);
		this.myTexture10BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture10BAtlas, this, "texture_10_bottom.png", 0, 47);
		
		this.myTexture10Atlas.load();
		this.myTexture10BAtlas.load();
		
		//LOAD TEXTURE 11
		myTexture11Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		this.myTexture11LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture11Atlas, this, "texture_11_left.png", 0, 0);
		this.myTexture11CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture11Atlas, this, "texture_11_center_stretch.png", 45, 0);
		this.myTexture11RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture11Atlas, this, "texture_11_right.png", 47, 0);
		
		myTexture11BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture11TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture11BAtlas, this, "texture_11_top.png", 0, 0);
		this.myTexture11VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture11BAtlas, this, "texture_11_vcenter_stretch.png", 0, 45);
		this.myTexture11BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture11BAtlas, this, "texture_11_bottom.png", 0, 47);
		
		this.myTexture11Atlas.load();
		this.myTexture11BAtlas.load();
		
		//LOAD TEXTURE 12
		myTexture12Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103, 72, TextureOptions.BILINEAR);
		this.myTexture12LeftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture12Atlas, this, "texture_12_left.png", 0, 0);
		this.myTexture12CenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture12Atlas, this, "texture_12_center_stretch.png", 45, 0);
		this.myTexture12RightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture12Atlas, this, "texture_12_right.png", 47, 0);
		
		myTexture12BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 103, TextureOptions.BILINEAR);
		this.myTexture12TopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture12BAtlas, this, "texture_12_top.png", 0, 0);
		this.myTexture12VCenterRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture12BAtlas, this, "texture_12_vcenter_stretch.png", 0, 45);
		this.myTexture12BottomRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myTexture12BAtlas, this, "texture_12_bottom.png", 0, 47);
		
		this.myTexture12Atlas.load();
		this.myTexture12BAtlas.load();
		
		myPresentAtlas = new BitmapTextureAtlas(this.getTextureManager(), 45, 47, TextureOptions.BILINEAR);
		// Present icon that opens the promo-code dialog; its 45x47 atlas holds only this image.
		this.myPresentRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.myPresentAtlas, this, "present.png", 0, 0);
		this.myPresentAtlas.load();
		
		//Load Fonts
		ITexture droidFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// Each font gets its own texture. The 72 px and 45 px fonts get 512x512 textures, and the
		// 28 px and 32 px fonts get 256x256.
		ITexture droidFontTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture droidFontTexture3 = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		ITexture droidFontTexture4 = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture droidFontTexture5 = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		// Arguments are size 28, antialiasing on and white glyphs. White lets Text.setColor tint
		// each text later, for example black for the shades and dark grey for the promo text.
		this.topBarBold = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture, this.getAssets(), "RobotoBoldC.ttf", 28, true, Color.argb(255, 255, 255, 255));
		this.topBarBold.load();
		this.topBarLight = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture2, this.getAssets(), "RobotoLight.ttf", 28, true, Color.argb(255, 255, 255, 255));
		this.topBarLight.load();
		this.logoBigFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture3, this.getAssets(), "RobotoBold.ttf", 72, true, Color.argb(255, 255, 255, 255));
		this.logoBigFont.load();
		this.logoSmallFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture4, this.getAssets(), "RobotoBoldC.ttf", 32, true, Color.argb(255, 255, 255, 255));
		this.logoSmallFont.load();
		this.scoreBigFont = FontFactory.createFromAsset(this.getFontManager(), droidFontTexture5, this.getAssets(), "RobotoBoldC.ttf", 45, true, Color.argb(255, 255, 255, 255));
		this.scoreBigFont.load();
				
		//load music
		loadMusic();
		//sounds
		SoundFactory.setAssetBasePath("mfx/");
		// A missing or unreadable click sound is only logged, and mButtonClick then stays null.
		try {
		       this.mButtonClick = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "click1.mp3");		       
		} catch (final IOException e) {
		        Debug.e(e); 
		}
		    
	}
	    
    /**
     * Builds every menu layer into one scene. It runs on the engine thread from the timer in
     * onPopulateScene, after loadResources, and reads CAMERA_HEIGHT as set by
     * onCreateEngineOptions.
     */
    public void loadScenes(){
    	
    	// get saved shared preferences from last startup of the game
    	SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
		// This editor is reused for the first-launch bookkeeping below; it takes effect only at
		// its commit calls.
		SharedPreferences.Editor prefEditor = settings.edit();
		
		//get setting preferences for sound, music and background spin
		soundEnabled = settings.getBoolean("sound", soundEnabled);
		musicEnabled = settings.getBoolean("music", musicEnabled);
		bgSpin = settings.getBoolean("bgSpin", bgSpin);
		
		//Determine current date
		Calendar c = Calendar.getInstance();
		// Date fields are read in the GMT zone and copied into currentDate below, which is then
		// compared with the promo window bounds.
		c.setTimeZone(TimeZone.getTimeZone("gmt"));
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinute = c.get(Calendar.MINUTE);
        Calendar currentDate = Calendar.getInstance(), 
        		lowerRegion = Calendar.getInstance(), 
        		upperRegion = Calendar.getInstance(),
        		lowerRegionBanner = Calendar.getInstance(),
        		upperRegionBanner = Calendar.getInstance();
		// Calendar months are zero-based, so each month argument here is one below the usual month
		// number. compareTo orders currentDate against lowerRegion and upperRegion by time.
		currentDate.set(currentYear, currentMonth, currentDay, currentHour, currentMinute);
        lowerRegion.set(2014, 5, 7, 14, 00); //June 7, 2014
        upperRegion.set(2014, 5, 9, 14, 00); //June 9, 2014
        upperRegionBanner.set(2013, 10, 11, 13, 0);
		lowerRegionBanner.set(2013, 9, 29, 13, 0);
		
		// The promo text starts fully transparent and becomes visible only if the first-launch
		// branch below registers its fade.
		Text promo = new Text(105, 15,
				topBarBold, getString(R.string.Promo),
				100, this.getVertexBufferObjectManager());
		promo.setColor(0.2f,0.2f,0.2f);
		promo.setScaleCenter(0, 0);
		promo.setAlpha(0);

		// Both keys default to true, so a store without them counts as a first launch.
		Boolean firstTime = settings.getBoolean("firstTime", true);
		Boolean previousUser = settings.getBoolean("previousUser", true);
		
		if(firstTime){
			previousUser = false;
			prefEditor.putBoolean("previousUser", previousUser);
			prefEditor.commit();
		}

		if(firstTime){
			// Matches only strictly inside the window; a time equal to either bound does not
			// count.
			if(currentDate.compareTo(lowerRegion)>0 && currentDate.compareTo(upperRegion)<0){
				// Fades in over 2 s, holds for 5 s, then fades out over 1 s. The loop count 1
				// plays this sequence once and leaves the text transparent again. In the same
				// branch showAd is set to false.
				LoopEntityModifier entityModifier = new LoopEntityModifier(
		                new SequenceEntityModifier(
		                        new AlphaModifier(2.0f, 0, 1f),
		                        new DelayModifier(5.0f),
		                        new AlphaModifier(1f , 1f, 0f)
		                ),1	
				);
				promo.registerEntityModifier(entityModifier);
				prefEditor.putBoolean("showAd", false);
			}
			// firstTime is cleared whether or not the window matched, so the window check runs on
			// one launch only. This commit also saves any showAd value put above.
			prefEditor.putBoolean("firstTime", false);
			prefEditor.commit();
		}
    	//start music
		playMusic();
		//MAIN MENU SCENE
		mGameScene = new Scene();
		// background rectangle
		sceneBg = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.getVertexBufferObjectManager());
		// sceneBg is attached before anything else, so every later child draws over this white
		// layer.
		sceneBg.setColor(1,1,1);
		mGameScene.attachChild(sceneBg);
			
		// The back sprite is created before drawBackground but attached after it, so it draws
		// above the sunburst. It starts transparent and each layer fades it in.
		backButton = new Sprite(10, 25, myBackButtonRegion, this.getVertexBufferObjectManager());
		drawBackground(mGameScene);
		mGameScene.attachChild(backButton);
		backButton.setAlpha(0);
				
		Sprite logoSprite = new Sprite(0,88,myLogoRegion, this.getVertexBufferObjectManager());
		// Centres the sprite horizontally with x = 360 - width / 2.
		logoSprite.setX(CAMERA_WIDTH/2 - logoSprite.getWidth()/2);
				
		// The X string's length is used only as the character capacity this Text reserves. setX
		// then centres the title the same way as the logo, so a 500-unit-wide title would get x
		// 110.
		Text logoHeader = new Text(41, 188, logoBigFont, getString(R.string.logoName), "XXXXXXXXXXXXXXXX".length() , this.getVertexBufferObjectManager());
		logoHeader.setX(CAMERA_WIDTH/2 -logoHeader.getWidth()/2);
		
		// The shade is offset by 4 px and attached before logoHeader, so it shows as a shadow
		// behind the title.
		Text logoHeaderShade = new Text(logoHeader.getX()+4, logoHeader.getY()+4, logoBigFont, getString(R.string.logoName), "XXXXXXXXXXXXXXXX".length() , this.getVertexBufferObjectManager());
		logoHeaderShade.setColor(0f,0f,0f);
		
		Text logoHeaderSmall = new Text(41, 292, logoSmallFont, getString(R.string.percentGame), "XXXXXXXXXXXXXXXX".length() , this.getVertexBufferObjectManager());
		logoHeaderSmall.setX(CAMERA_WIDTH/2 -logoHeaderSmall.getWidth()/2);
		logoHeaderSmall.setTag(0);
				
		Text logoHeaderSmallShade = new Text(logoHeaderSmall.getX() + 2, logoHeaderSmall.getY() + 2, logoSmallFont, getString(R.string.percentGame), "XXXXXXXXXXXXXXXX".length() , this.getVertexBufferObjectManager());
		logoHeaderSmallShade.setColor(0f,0f,0f);
		logoHeaderSmallShade.setTag(1);
		
		//logo is an Entity holding the logo sprite and the title texts with their shades
		logo.attachChild(logoSprite);
		// Shades are attached before their titles, so each title is drawn over its own offset
		// copy.
		logo.attachChild(logoHeaderShade);
		logo.attachChild(logoHeader);
		logo.attachChild(logoHeaderSmallShade);
		logo.attachChild(logoHeaderSmall);
				
		// Three vertical lines behind the main menu at x 320, 200 and 440. Colours 110, 105 and
		// 107 pick texture sets 11, 6 and 8. The lines run from y 475 or 505 down to end caps at
		// 1050 or 1020.
		addVerticalMenuLine(vertical1Menu, 320, 475, 1050, 110);
		addVerticalMenuLine(vertical2Menu, 200, 505, 1020, 105);
		addVerticalMenuLine(vertical3Menu, 440, 505, 1020, 107);
		
		mGameScene.attachChild(vertical1Menu);
		mGameScene.attachChild(vertical2Menu);
		mGameScene.attachChild(vertical3Menu);
		
		// Hit box for mainMenuLines index 0, which addMenuLine places at location 3, so y = 550 +
		// 3 * 100 = 850. These Rectangles are never attached to the scene, so they draw nothing
		// and respond only while registered as touch areas.
		touch1 = new Rectangle(110, 850, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// ACTION_DOWN plays the click and shows the pressed look, and ACTION_UP releases
				// the row and acts. Returning true consumes the event for every action, including
				// moves.
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						mainMenuLines.get(0).onPress();
						break;
					case TouchEvent.ACTION_UP:
						mainMenuLines.get(0).onRelease();
						// Opens the online services layer; what appears there depends on the
						// sign-in state.
						animateInSignIn();
						break;
				}
				return true;
			}
		};
			
		// Index 1 is the new-game row at location 0, so y = 550.
		touch2 = new Rectangle(110, 550, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						mainMenuLines.get(1).onPress();
						break;
					case TouchEvent.ACTION_UP:
						// The flags change first so onBackPressed treats the game-type layer as
						// open. Game-type rows then slide in with alternating 700 and -700, and
						// the main-menu hit boxes are swapped for the game-type ones so only the
						// visible rows respond.
						isMenu = false;
						isGametype = true;
						mainMenuLines.get(1).onRelease();
						animateOutMainMenu();
						newGameLines.get(0).animateIn(700);
						newGameLines.get(1).animateIn(-700);
						newGameLines.get(2).animateIn(700);
						newGameLines.get(3).animateIn(-700);
						unregisterMainMenuTouch();
						registerGameTypeTouch();
						break;
				}
				return true;
			}
		};
				
		// Index 2 is the highscores row at location 1, so y = 650.
		touch3 = new Rectangle(110, 650, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						mainMenuLines.get(2).onPress();
						break;
					case TouchEvent.ACTION_UP:
						mainMenuLines.get(2).onRelease();
						animateInHS();
						break;
				}
				return true;
			}
		};
				
		// Index 3 is the settings row at location 2, so y = 750.
		touch4 = new Rectangle(110, 750, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						mainMenuLines.get(3).onPress();
						break;
					case TouchEvent.ACTION_UP:
						mainMenuLines.get(3).onRelease();
						animateInSettings();
						break;
				}
				return true;
			}
		};
		
		// Index 4 is the more-games row at location 4, so y = 950.
		otherAppsTouch = new Rectangle(110, 950, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						mainMenuLines.get(4).onPress();
						break;
					case TouchEvent.ACTION_UP:
						mainMenuLines.get(4).onRelease();
						setOtherAppsDialog();
						break;
				}
				return true;
			}
		};
		
		// touch5 to touch7 start a game. Their y values of 590, 690 and 790 match newGameLines 0
		// to 2, which sit at startY 590 plus location * 100. The gametype extra is 1, 2 or 3, the
		// same numbers getHighScoresSharedPrefsString maps to the arcade, time attack and mine
		// score keys.
		touch5 = new Rectangle(110, 590, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						newGameLines.get(0).onPress();
						break;
					case TouchEvent.ACTION_UP:
						newGameLines.get(0).onRelease();
						Intent startActivity = new Intent(Version2MainMenu.this, Version2Game.class);
						startActivity.putExtra("gametype", 1);
						Version2MainMenu.this.startActivity(startActivity);
						// finish() ends this menu activity right after starting the game, so the
						// game is not stacked on top of it.
						Version2MainMenu.this.finish();
						break;
				}
				return true;
			}
		};
				
		touch6 = new Rectangle(110, 690, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						newGameLines.get(1).onPress();
						break;
					case TouchEvent.ACTION_UP:
						newGameLines.get(1).onRelease();
						Intent startActivity = new Intent(Version2MainMenu.this, Version2Game.class);
						startActivity.putExtra("gametype", 2);
						Version2MainMenu.this.startActivity(startActivity);
						Version2MainMenu.this.finish();
						break;
				}
				return true;
			}
		};
				
		touch7 = new Rectangle(110, 790, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						newGameLines.get(2).onPress();
						break;
					case TouchEvent.ACTION_UP:
						newGameLines.get(2).onRelease();
						Intent startActivity = new Intent(Version2MainMenu.this, Version2Game.class);
						startActivity.putExtra("gametype", 3);
						Version2MainMenu.this.startActivity(startActivity);
						Version2MainMenu.this.finish();
						break;
				}
				return true;
			}
		};
				
		// touch8 is the back row of the game-type layer and undoes everything touch2 did, swapping
		// the hit boxes back in the reverse direction.
		touch8 = new Rectangle(110, 890, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						newGameLines.get(3).onPress();
						break;
					case TouchEvent.ACTION_UP:
						isMenu = true;
						isGametype = false;
						newGameLines.get(3).onRelease();
						animateInMainMenu();
						newGameLines.get(0).animateOut(700);
						newGameLines.get(1).animateOut(-700);
						newGameLines.get(2).animateOut(700);
						newGameLines.get(3).animateOut(-700);
						unregisterGameTypeTouch();
						registerMainMenuTouch();
						break;
				}
				return true;
			}
		};
				
		//main menu list
		addMenuLine(mainMenuLines, mGameScene, 101, true ,3, 550, getString(R.string.OnlineServices));
		// The order of these calls sets the list indexes. Index 0 is online services at location
		// 3, then new game at 0, highscores at 1, settings at 2 and more games at 4. Each row
		// lands at 550 + location * 100, matching the touch rectangles above. Colour 101 picks set
		// 2, 108 set 9, 109 set 10 and 104 set 5.
		addMenuLine(mainMenuLines, mGameScene, 108, true ,0, 550, getString(R.string.new_game));
		addMenuLine(mainMenuLines, mGameScene, 109, true ,1, 550, getString(R.string.highscores));
		addMenuLine(mainMenuLines, mGameScene, 104, true ,2, 550, getString(R.string.settings));
		addMenuLine(mainMenuLines, mGameScene, 108, true ,4, 550, getString(R.string.MoreGames));
		
		//game type lines
		addMenuLine(newGameLines, mGameScene, 101, true ,0, 590, getString(R.string.arcade));
		// Game-type rows use startY 590, giving y 590 to 890, the same y values as touch5 to
		// touch8.
		addMenuLine(newGameLines, mGameScene, 108, true ,1, 590, getString(R.string.timeAttack));
		addMenuLine(newGameLines, mGameScene, 109, true ,2, 590, getString(R.string.minesweeper));
		addMenuLine(newGameLines, mGameScene, 104, true ,3, 590, getString(R.string.main_menu));
		
		// Every game-type row starts hidden, so only the main menu is visible when the scene first
		// appears.
		newGameLines.get(0).moveOut();
		newGameLines.get(1).moveOut();
		newGameLines.get(2).moveOut();
		newGameLines.get(3).moveOut();
	
		// Only the main-menu hit boxes are live at start; each other layer registers its own boxes
		// when it opens.
		registerMainMenuTouch();
			
		// The other layers are built now in their hidden state, without registering any touch
		// areas.
		highscores();
		settings();
		signIn();
		
		// Batch is configured here, after the layers exist, so its unlock callback can run once
		// the menu is on screen.
		BatchCreate();
		
		// Attached after the layers, so the logo draws above the rows and vertical lines.
		mGameScene.attachChild(logo);
		
		// Fires every 1/30 s while the scene updates and restarts the music when it is enabled but
		// not playing. This is what resumes it after onPauseGame pauses it.
		mGameScene.registerUpdateHandler(new TimerHandler(1/30.0f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				playMusic();
			}
		}));
		
		// Attached late, so the promo text fades in above everything built before it.
		mGameScene.attachChild(promo);
				
		// Present icon near the top-right corner at (655, 25), tinted and scaled to 0.8 around its
		// centre.
		presentSprite = new Sprite(655, 25, myPresentRegion, this.getVertexBufferObjectManager());
		presentSprite.setColor(0.816f, 0.341f, 0.259f);
		presentSprite.setScale(0.8f);
		// The hit box extends 10 units past the sprite's unscaled bounds on each side. For a 45x47
		// image that gives a 65x67 box starting at (645, 15).
		presentTouch = new Rectangle(presentSprite.getX()-10,presentSprite.getY()-10,20+presentSprite.getWidth(),20+presentSprite.getHeight(), this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						// Android dialogs must be built on the UI thread, and this callback comes
						// from the engine, so the dialog is built through runOnUiThread.
						runOnUiThread(new Runnable() {
							@Override
							 public void run() {
								final Dialog promoDialog = new Dialog(Version2MainMenu.this);
							    // requestFeature has to come before setContentView, as Android
							    // requires for window features.
							    promoDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
							    promoDialog.setContentView(getLayoutInflater().inflate(R.layout.promo, null));
							    promoDialog.show();
					    		
							    View OKButton = promoDialog.findViewById(R.id.promobutton01);
							    OKButton.setOnClickListener(new OnClickListener(){
					    			@Override
					    			public void onClick(View v) {
					    				try {
					    					// The typed code goes to onCodeEntered, which redeems
					    					// it asynchronously. If anything here throws, the
					    					// exception is swallowed and the dialog stays open.
					    					EditText promoText = promoDialog.findViewById(R.id.editPromoText1);
					    					String promoCode = promoText.getText().toString();
					    					onCodeEntered(promoCode);
					    					promoDialog.hide();
					    				} catch(Exception e) {
					    		 
					    				}
					    			}
					    		});
						
							    View CancelButton = promoDialog.findViewById(R.id.promobutton02);
					    	    CancelButton.setOnClickListener(new OnClickListener(){
					    	    	@Override
					    	    	public void onClick(View v) {
					    	    		try {
					    	    			promoDialog.hide();
					    	    		} catch(Exception e) {
					    	    
					    	    		}

					    	    	}
					    	    });
							 }
						});
						break;
				}
				return true;
			}
		};
		mGameScene.attachChild(presentSprite);
		mGameScene.registerTouchArea(presentTouch);
		
		logInDialogShown = false;
		// The sign-in prompt appears only while the stored banner flag is true (default true) and
		// the player is not signed in. Its Sign in and Never buttons clear the flag; Later keeps
		// it.
		boolean showSignInDialog = settings.getBoolean("banner", true);
		if(showSignInDialog && !mHelper.isSignedIn()){
			logInDialogShown = true;
			setSignInDialog();
		}
	}

	private void animateInMainMenu(){
		// Rows get alternating offsets of 700 and -700, except index 4, which uses -700 like index
		// 3.
		mainMenuLines.get(0).animateIn(700);
		mainMenuLines.get(1).animateIn(-700);
		mainMenuLines.get(2).animateIn(700);
		mainMenuLines.get(3).animateIn(-700);
		mainMenuLines.get(4).animateIn(-700);
	}
	
	private void animateOutMainMenu(){
		mainMenuLines.get(0).animateOut(700);
		mainMenuLines.get(1).animateOut(-700);
		mainMenuLines.get(2).animateOut(700);
		mainMenuLines.get(3).animateOut(-700);
		mainMenuLines.get(4).animateOut(-700);
	}

	/**
	 * Builds the hidden settings layer: four rows at y 590 to 890, a hit box for each, and a back
	 * box in the top-left corner.
	 */
	private void settings(){
		addMenuLine(settingsLines, mGameScene, 101, true ,0, 590, getString(R.string.musicOn));
		addMenuLine(settingsLines, mGameScene, 108, true ,1, 590, getString(R.string.soundOn));
		addMenuLine(settingsLines, mGameScene, 109, true ,2, 590, getString(R.string.Tutorials));
		addMenuLine(settingsLines, mGameScene, 107, true ,3, 590, getString(R.string.BgSpin));
		
		settingsLines.get(0).moveOut();
		settingsLines.get(1).moveOut();
		settingsLines.get(2).moveOut();
		settingsLines.get(3).moveOut();
		
		// A 100x100 box at the origin covers the back button drawn at (10, 25). The highscore and
		// online layers use identical boxes, and only the box of the open layer is registered.
		settingsTouchBack = new Rectangle(0, 0, 100, 100, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						animateOutSettings();
						break;
				}
				return true;
			}
		};
			
		// Row labels start from the loaded preference values through updateText.
		settingsLines.get(0).updateText(musicEnabled);
		settingsLines.get(1).updateText(soundEnabled);
		settingsLines.get(3).updateText(bgSpin);
		
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
		// The tutorials row reads false when any of the three tutorial keys is stored as false;
		// missing keys count as true.
		if(!settings.getBoolean("tutorialArcade", true) || !settings.getBoolean("tutorialTime", true) || !settings.getBoolean("tutorialMine", true))
			settingsLines.get(2).updateText(false);
		
		settingsTouch1 = new Rectangle(110, 590, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						settingsLines.get(0).onPress();
						break;
					case TouchEvent.ACTION_UP:
						// Toggles first and starts or pauses the music, then updates the label and
						// saves, so the stored value matches what the row shows.
						musicEnabled = !musicEnabled;
						if(musicEnabled){
							playMusic();
						}
						else{
							stopMusic();
						}
						settingsLines.get(0).updateText(musicEnabled);
						settingsLines.get(0).onRelease();
						saveMusicPreferences();
						break;
				}
				return true;
			}
		};
			
		settingsTouch2 = new Rectangle(110, 690, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						settingsLines.get(1).onPress();
						break;
					case TouchEvent.ACTION_UP:
						// Only the flag changes here. playButtonSound reads this flag, so the
						// click for this same press already played under the old value.
						soundEnabled = !soundEnabled;

						settingsLines.get(1).updateText(soundEnabled);
						settingsLines.get(1).onRelease();
						saveSoundPreferences();
						break;
				}
				return true;
			}
		};
		
		settingsTouch3 = new Rectangle(110, 790, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						settingsLines.get(2).onPress();
						break;
					case TouchEvent.ACTION_UP:
						settingsLines.get(2).onRelease();
						SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
						SharedPreferences.Editor prefEditor = settings.edit();

						// If any tutorial flag is still true (missing keys count as true), all
						// three become false; only when all three are false do they all become
						// true. For example, arcade false with time and mine true turns all three
						// false.
						if(settings.getBoolean("tutorialArcade", true) || settings.getBoolean("tutorialTime", true) || settings.getBoolean("tutorialMine", true)){
							settingsLines.get(2).updateText(false);
							prefEditor.putBoolean("tutorialArcade", false);
							prefEditor.putBoolean("tutorialTime", false);
							prefEditor.putBoolean("tutorialMine", false);
						}
						else{
							settingsLines.get(2).updateText(true);
							prefEditor.putBoolean("tutorialArcade", true);
							prefEditor.putBoolean("tutorialTime", true);
							prefEditor.putBoolean("tutorialMine", true);
						}
						// commit() writes synchronously, so the new values are stored before the
						// handler returns.
						prefEditor.commit();
						break;
				}
				return true;
			}
		};
		

		settingsTouch4 = new Rectangle(110, 890, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						settingsLines.get(3).onPress();
						break;
					case TouchEvent.ACTION_UP:
						// Turning spin on registers a fresh endless rotation of one full turn
						// every 60 s (loop count -1). Turning it off clears every modifier on bg,
						// and the only modifiers bg receives in this code are these rotations.
						bgSpin = !bgSpin;
						if(bgSpin){
							LoopEntityModifier bgRotation = new LoopEntityModifier(
						            new SequenceEntityModifier(
						                    new RotationModifier(60, 0, 360)
						            	),-1
							);
							bg.registerEntityModifier(bgRotation);
						}
						else{
							bg.clearEntityModifiers();
						}
						settingsLines.get(3).updateText(bgSpin);
						settingsLines.get(3).onRelease();
						saveBgSpinPreferences();
						break;
				}
				return true;
			}
		};
	
	}
		
	/**
	 * The back button fades in over 0.4 s; a LoopEntityModifier with count 1 plays its sequence
	 * once. Then the flags switch and the main-menu boxes give way to the settings boxes.
	 */
	private void animateInSettings(){
		backButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
	                    new AlphaModifier(.4f, 0, 1f)),1)
			);
			
		animateOutMainMenu();
		settingsLines.get(0).animateIn(-700);
		settingsLines.get(1).animateIn(700);
		settingsLines.get(2).animateIn(-700);
		settingsLines.get(3).animateIn(700);
			
		isMenu = false;
		isSettings = true;

		unregisterMainMenuTouch();
		registerSettingsTouch();
	}
		
	/**
	 * Mirrors animateInSettings: the back button fades out, the hit boxes swap back, and the
	 * settings rows slide out while the main rows return.
	 */
	private void animateOutSettings(){
		backButton.registerEntityModifier(new LoopEntityModifier(
			new SequenceEntityModifier(
				new AlphaModifier(.4f, 1f, 0)),1)
		);
			
		unregisterSettingsTouch();
		registerMainMenuTouch();
			
		isMenu = true;
		isSettings = false;
		animateInMainMenu();
		settingsLines.get(0).animateOut(-700);
		settingsLines.get(1).animateOut(700);
		settingsLines.get(2).animateOut(-700);
		settingsLines.get(3).animateOut(700);
	}
		
	/**
	 * Registers the four settings rows and the back box; unregisterSettingsTouch removes exactly
	 * this set.
	 */
	private void registerSettingsTouch(){
		mGameScene.registerTouchArea(settingsTouch1);
		mGameScene.registerTouchArea(settingsTouch2);
		mGameScene.registerTouchArea(settingsTouch3);
		mGameScene.registerTouchArea(settingsTouch4);
		mGameScene.registerTouchArea(settingsTouchBack);
	}
		
	private void unregisterSettingsTouch(){
		mGameScene.unregisterTouchArea(settingsTouch1);
		mGameScene.unregisterTouchArea(settingsTouch2);
		mGameScene.unregisterTouchArea(settingsTouch3);
		mGameScene.unregisterTouchArea(settingsTouch4);
		mGameScene.unregisterTouchArea(settingsTouchBack);
	}
		
	/**
	 * Builds the hidden highscore layer: a header text, three vertical line groups with mode icons
	 * and marker dots, five score rows per mode, and hit boxes for the icons and the back corner.
	 */
	private void highscores(){
			
		// The header starts transparent and black. The length of the longer X string gives it room
		// for the longest of the three titles it switches between.
		hsText = new Text(15, 15, logoSmallFont, getString(R.string.arcadeHS), "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX".length() , this.getVertexBufferObjectManager());
		hsText.setX(CAMERA_WIDTH/2 -hsText.getWidth()/2);
		hsText.setAlpha(0);
		hsText.setColor(0,0,0);
			
		// Highscore vertical lines at x 320, 200 and 440, running from y 400 to end caps at y
		// 1000.
		addVerticalMenuLine(vertical1HS, 320, 400, 1000, 110);
		addVerticalMenuLine(vertical2HS, 200, 400, 1000, 105);
		addVerticalMenuLine(vertical3HS, 440, 400, 1000, 107);
			
		// Icons are attached to the vertical groups: arcade on the x 200 line (vertical2HS), time
		// attack on x 320 (vertical1HS) and mine on x 440 (vertical3HS). The dot under each icon
		// marks which list is shown.
		Sprite arcade = new Sprite(210,420,myArcadeRegion, this.getVertexBufferObjectManager());
		Sprite timeattack = new Sprite(324,417,myTimeRegion, this.getVertexBufferObjectManager());
		Sprite mine = new Sprite(444,417,myMineRegion, this.getVertexBufferObjectManager());
				
		dotArcade = new Sprite(226,475,myDotRegion, this.getVertexBufferObjectManager());
		dotTime = new Sprite(346,475,myDotRegion, this.getVertexBufferObjectManager());
		dotMine = new Sprite(466,475,myDotRegion, this.getVertexBufferObjectManager());
			
		dotArcade.setAlpha(0);
		dotTime.setAlpha(0);
		dotMine.setAlpha(0);
			
		vertical2HS.attachChild(arcade);
		vertical2HS.attachChild(dotArcade);
		vertical1HS.attachChild(timeattack);
		vertical1HS.attachChild(dotTime);
		vertical3HS.attachChild(mine);
		vertical3HS.attachChild(dotMine);
			
		mGameScene.attachChild(vertical1HS);
		mGameScene.attachChild(vertical2HS);
		mGameScene.attachChild(vertical3HS);
		
		// Each call returns ten ints parsed from preferences; only the first five fill rows below.
		int[] arcadeHS = getHighscoreValues(getHighScoresSharedPrefsString(1));
		int[] timeHS = getHighscoreValues(getHighScoresSharedPrefsString(2));
		int[] mineHS = getHighscoreValues(getHighScoresSharedPrefsString(3));
			
		// Score rows use startY 500, so the five rows sit at y 500 to 900; labels are the rank
		// followed by the score.
		addMenuLine(highscoreArcadeLines, mGameScene, 101, true ,0, 500, "1. "+String.valueOf(arcadeHS[0]));
		addMenuLine(highscoreArcadeLines, mGameScene, 108, true ,1, 500, "2. "+String.valueOf(arcadeHS[1]));
		addMenuLine(highscoreArcadeLines, mGameScene, 109, true ,2, 500, "3. "+String.valueOf(arcadeHS[2]));
		addMenuLine(highscoreArcadeLines, mGameScene, 104, true ,3, 500, "4. "+String.valueOf(arcadeHS[3]));
		addMenuLine(highscoreArcadeLines, mGameScene, 101, true ,4, 500, "5. "+String.valueOf(arcadeHS[4]));
	
		addMenuLine(highscoreTimeLines, mGameScene, 101, true ,0, 500, "1. "+String.valueOf(timeHS[0]));
		addMenuLine(highscoreTimeLines, mGameScene, 108, true ,1, 500, "2. "+String.valueOf(timeHS[1]));
		addMenuLine(highscoreTimeLines, mGameScene, 109, true ,2, 500, "3. "+String.valueOf(timeHS[2]));
		addMenuLine(highscoreTimeLines, mGameScene, 104, true ,3, 500, "4. "+String.valueOf(timeHS[3]));
		addMenuLine(highscoreTimeLines, mGameScene, 101, true ,4, 500, "5. "+String.valueOf(timeHS[4]));
			
		addMenuLine(highscoreMineLines, mGameScene, 101, true ,0, 500, "1. "+String.valueOf(mineHS[0]));
		addMenuLine(highscoreMineLines, mGameScene, 108, true ,1, 500, "2. "+String.valueOf(mineHS[1]));
		addMenuLine(highscoreMineLines, mGameScene, 109, true ,2, 500, "3. "+String.valueOf(mineHS[2]));
		addMenuLine(highscoreMineLines, mGameScene, 104, true ,3, 500, "4. "+String.valueOf(mineHS[3]));
		addMenuLine(highscoreMineLines, mGameScene, 101, true ,4, 500, "5. "+String.valueOf(mineHS[4]));
			
		// Every score row starts hidden; animateInHS and the icon handlers bring one list in at a
		// time.
		highscoreArcadeLines.get(0).moveOut();
		highscoreArcadeLines.get(1).moveOut();
		highscoreArcadeLines.get(2).moveOut();
		highscoreArcadeLines.get(3).moveOut();
		highscoreArcadeLines.get(4).moveOut();
	
		highscoreTimeLines.get(0).moveOut();
		highscoreTimeLines.get(1).moveOut();
		highscoreTimeLines.get(2).moveOut();
		highscoreTimeLines.get(3).moveOut();
		highscoreTimeLines.get(4).moveOut();
	
		highscoreMineLines.get(0).moveOut();
		highscoreMineLines.get(1).moveOut();
		highscoreMineLines.get(2).moveOut();
		highscoreMineLines.get(3).moveOut();
		highscoreMineLines.get(4).moveOut();
			
		// The groups start off-screen through their y offset: vertical1HS sits 150 beyond a full
		// screen height above, the other two the same distance below. With CAMERA_HEIGHT 1280 that
		// is -1430 and +1430; animateInHS moves them to 0.
		vertical1HS.setY(-CAMERA_HEIGHT - 150);
		vertical2HS.setY(CAMERA_HEIGHT + 150);
		vertical3HS.setY(CAMERA_HEIGHT + 150);
			
		// hsTouch1 to hsTouch3 are 90x90 boxes over the x 200, 320 and 440 lines from y 400, each
		// covering its icon, and they select arcade, time attack and mine. This one covers the
		// arcade icon at (210, 420).
		hsTouch1 = new Rectangle(200, 400, 90, 90, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						// The header text is replaced and centred again on every tap, because each
						// title has its own width.
						hsText.setText(getString(R.string.arcadeHS));
						hsText.setX(CAMERA_WIDTH/2 -hsText.getWidth()/2);
						// Runs only when arcade is not already shown: its dot fades in, its rows
						// slide in, and whichever other list was shown slides out and has its dot
						// faded. Tapping the active icon again changes nothing visible.
						if(!isHSArcade){
							dotArcade.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(
				                    new AlphaModifier(.4f, 0, 1f)),1)
							);
							highscoreArcadeLines.get(0).animateIn(-700);
							highscoreArcadeLines.get(1).animateIn(700);
							highscoreArcadeLines.get(2).animateIn(-700);
							highscoreArcadeLines.get(3).animateIn(700);
							highscoreArcadeLines.get(4).animateIn(-700);
							if(isHSTime){
								highscoreTimeLines.get(0).animateOut(700);
								highscoreTimeLines.get(1).animateOut(-700);
								highscoreTimeLines.get(2).animateOut(700);
								highscoreTimeLines.get(3).animateOut(-700);
								highscoreTimeLines.get(4).animateOut(-700);
								dotTime.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(
						               	new AlphaModifier(.4f, 1f, 0f)),1)
								);
							}
							if(isHSMine){
								highscoreMineLines.get(0).animateOut(700);
								highscoreMineLines.get(1).animateOut(-700);
								highscoreMineLines.get(2).animateOut(700);
								highscoreMineLines.get(3).animateOut(-700);
								highscoreMineLines.get(4).animateOut(-700);
								dotMine.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(
						               	new AlphaModifier(.4f, 1f, 0f)),1)
								);
							}
						}
						// The flags and the moveOut calls run on every tap, so both other lists
						// are reset even when they were not shown.
						isHSTime = false;
						isHSArcade = true;
						isHSMine = false;
						
						highscoreTimeLines.get(0).moveOut();
						highscoreTimeLines.get(1).moveOut();
						highscoreTimeLines.get(2).moveOut();
						highscoreTimeLines.get(3).moveOut();
						highscoreTimeLines.get(4).moveOut();
			
						highscoreMineLines.get(0).moveOut();
						highscoreMineLines.get(1).moveOut();
						highscoreMineLines.get(2).moveOut();
						highscoreMineLines.get(3).moveOut();
						highscoreMineLines.get(4).moveOut();
						
						break;
				}
				return true;
			}
		};
			
		hsTouch2 = new Rectangle(320, 400, 90, 90, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						// Same flow as hsTouch1, but for the time attack list and dot; the arcade
						// and mine lists are the ones that may slide out.
						hsText.setText(getString(R.string.timeAttackHS));
						hsText.setX(CAMERA_WIDTH/2 -hsText.getWidth()/2);
						if(!isHSTime){
							dotTime.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(
						                    new AlphaModifier(.4f, 0, 1f)),1));
							highscoreTimeLines.get(0).animateIn(-700);
							highscoreTimeLines.get(1).animateIn(700);
							highscoreTimeLines.get(2).animateIn(-700);
							highscoreTimeLines.get(3).animateIn(700);
							highscoreTimeLines.get(4).animateIn(-700);
							if(isHSArcade){
								dotArcade.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(
						                new AlphaModifier(.4f, 1f, 0f)),1));
								highscoreArcadeLines.get(0).animateOut(700);
								highscoreArcadeLines.get(1).animateOut(-700);
								highscoreArcadeLines.get(2).animateOut(700);
								highscoreArcadeLines.get(3).animateOut(-700);
								highscoreArcadeLines.get(4).animateOut(-700);
							}
							if(isHSMine){
								highscoreMineLines.get(0).animateOut(700);
								highscoreMineLines.get(1).animateOut(-700);
								highscoreMineLines.get(2).animateOut(700);
								highscoreMineLines.get(3).animateOut(-700);
								highscoreMineLines.get(4).animateOut(-700);
								dotMine.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(
						                new AlphaModifier(.4f, 1f, 0f)),1));
							}
						}
						isHSTime = true;
						isHSArcade = false;
						isHSMine = false;
						
						highscoreArcadeLines.get(0).moveOut();
						highscoreArcadeLines.get(1).moveOut();
						highscoreArcadeLines.get(2).moveOut();
						highscoreArcadeLines.get(3).moveOut();
						highscoreArcadeLines.get(4).moveOut();
			
						highscoreMineLines.get(0).moveOut();
						highscoreMineLines.get(1).moveOut();
						highscoreMineLines.get(2).moveOut();
						highscoreMineLines.get(3).moveOut();
						highscoreMineLines.get(4).moveOut();
						break;
				}
				return true;
			}
		};
			
		hsTouch3 = new Rectangle(440, 400, 90, 90, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						// Same flow again for the mine list; the arcade and time attack lists are
						// the ones that may slide out.
						hsText.setText(getString(R.string.minesweeperHS));
						hsText.setX(CAMERA_WIDTH/2 -hsText.getWidth()/2);
						if(!isHSMine){
							dotMine.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(
					                new AlphaModifier(.4f, 0, 1f)),1));
							highscoreMineLines.get(0).animateIn(-700);
							highscoreMineLines.get(1).animateIn(700);
							highscoreMineLines.get(2).animateIn(-700);
							highscoreMineLines.get(3).animateIn(700);
							highscoreMineLines.get(4).animateIn(-700);
							if(isHSArcade){
								dotArcade.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(
						               new AlphaModifier(.4f, 1f, 0f)),1));
								highscoreArcadeLines.get(0).animateOut(700);
								highscoreArcadeLines.get(1).animateOut(-700);
								highscoreArcadeLines.get(2).animateOut(700);
								highscoreArcadeLines.get(3).animateOut(-700);
								highscoreArcadeLines.get(4).animateOut(-700);
							}
							if(isHSTime){
								highscoreTimeLines.get(0).animateOut(700);
								highscoreTimeLines.get(1).animateOut(-700);
								highscoreTimeLines.get(2).animateOut(700);
								highscoreTimeLines.get(3).animateOut(-700);
								highscoreTimeLines.get(4).animateOut(-700);
								dotTime.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(
						                new AlphaModifier(.4f, 1f, 0f)),1));
							}
						}
						isHSTime = false;
						isHSArcade = false;
						isHSMine = true;
						
						highscoreArcadeLines.get(0).moveOut();
						highscoreArcadeLines.get(1).moveOut();
						highscoreArcadeLines.get(2).moveOut();
						highscoreArcadeLines.get(3).moveOut();
						highscoreArcadeLines.get(4).moveOut();
			
						highscoreTimeLines.get(0).moveOut();
						highscoreTimeLines.get(1).moveOut();
						highscoreTimeLines.get(2).moveOut();
						highscoreTimeLines.get(3).moveOut();
						highscoreTimeLines.get(4).moveOut();
						break;
				}
				return true;
			}
		};
		
		// Back corner for the highscore layer; closing runs animateOutHS, which also returns the
		// main menu.
		hsTouchBack = new Rectangle(0, 0, 100, 100, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						animateOutHS();
						break;
				}
				return true;
			}
		};
		
		mGameScene.attachChild(hsText);
					
	}
		
	/**
	 * Opens the highscore layer on the arcade list. The header, arcade dot and back button fade in
	 * over 0.4 s. The HS groups move from off-screen to y 0 while the menu groups leave in the
	 * opposite directions, all with EaseBackInOut, which overshoots slightly at both ends.
	 */
	private void animateInHS(){
		hsText.setText(getString(R.string.arcadeHS));
		hsText.setX(CAMERA_WIDTH/2 -hsText.getWidth()/2);
		dotArcade.registerEntityModifier(new LoopEntityModifier(
			new SequenceEntityModifier(
                new AlphaModifier(.4f, 0, 1f)),1)
		);
		backButton.registerEntityModifier(new LoopEntityModifier(
			new SequenceEntityModifier(
                new AlphaModifier(.4f, 0, 1f)),1)
		);
		hsText.registerEntityModifier(new LoopEntityModifier(
			new SequenceEntityModifier(
                new AlphaModifier(.4f, 0, 1f)),1)
		);
			
		// MoveModifier arguments are duration, fromX, toX, fromY, toY, so x stays where it is and
		// only y changes.
		vertical1HS.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
	                new MoveModifier(.4f, vertical1HS.getX(), vertical1HS.getX(), -CAMERA_HEIGHT - 150, 0, EaseBackInOut.getInstance())
	            	),1));
		vertical2HS.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
	                new MoveModifier(.4f, vertical2HS.getX(), vertical2HS.getX(), CAMERA_HEIGHT + 150, 0, EaseBackInOut.getInstance())
	            	),1));
		vertical3HS.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
	                new MoveModifier(.4f, vertical3HS.getX(), vertical3HS.getX(), CAMERA_HEIGHT + 150, 0, EaseBackInOut.getInstance())
	            	),1));
		vertical1Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
	                new MoveModifier(.4f, vertical1Menu.getX(), vertical1Menu.getX(), 0, CAMERA_HEIGHT  + 150, EaseBackInOut.getInstance())
	            	),1));
		vertical2Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
	                new MoveModifier(.4f, vertical2Menu.getX(), vertical2Menu.getX(), 0, -CAMERA_HEIGHT - 150, EaseBackInOut.getInstance())
	            	),1));
		vertical3Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
	                new MoveModifier(.4f, vertical3Menu.getX(), vertical3Menu.getX(), 0, -CAMERA_HEIGHT - 150, EaseBackInOut.getInstance())
	            	),1));

		highscoreArcadeLines.get(0).animateIn(-700);
		highscoreArcadeLines.get(1).animateIn(700);
		highscoreArcadeLines.get(2).animateIn(-700);
		highscoreArcadeLines.get(3).animateIn(700);
		highscoreArcadeLines.get(4).animateIn(-700);
		animateOutMainMenu();
			
		// HS boxes are registered and main boxes removed in the same call, so no touch reaches the
		// sliding main rows.
		registerHSTouchArea();
		unregisterMainMenuTouch();
			
		isMenu = false;
		isHSArcade = true;
	}
		
	/**
	 * Reverses animateInHS: groups swap back to their start offsets, the header and back button
	 * fade out, and the main menu returns.
	 */
	private void animateOutHS(){
		backButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
		                new AlphaModifier(.4f, 1f, 0f)),1)
			);
			hsText.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
			                new AlphaModifier(.4f, 1f, 0f)),1)
				);

			vertical1HS.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
		                new MoveModifier(.4f, vertical1HS.getX(), vertical1HS.getX(), 0, -CAMERA_HEIGHT - 150, EaseBackInOut.getInstance())
		            	),1));
			vertical2HS.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
		                new MoveModifier(.4f, vertical2HS.getX(), vertical2HS.getX(), 0, CAMERA_HEIGHT + 150, EaseBackInOut.getInstance())
		            	),1));
			vertical3HS.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
		                new MoveModifier(.4f, vertical3HS.getX(), vertical3HS.getX(), 0, CAMERA_HEIGHT + 150, EaseBackInOut.getInstance())
		            	),1));
			
			vertical1Menu.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
		                new MoveModifier(.4f, vertical1Menu.getX(), vertical1Menu.getX(), CAMERA_HEIGHT  + 150, 0, EaseBackInOut.getInstance())
		            	),1));
			vertical2Menu.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
		                new MoveModifier(.4f, vertical2Menu.getX(), vertical2Menu.getX(), -CAMERA_HEIGHT - 150, 0, EaseBackInOut.getInstance())
		            	),1));
			vertical3Menu.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
		                new MoveModifier(.4f, vertical3Menu.getX(), vertical3Menu.getX(), -CAMERA_HEIGHT - 150, 0, EaseBackInOut.getInstance())
		            	),1));
			
			
			// Only the list currently shown slides out and has its dot faded; afterwards all three
			// HS flags are cleared.
			if(isHSArcade){
				dotArcade.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
			                new AlphaModifier(.4f, 1f, 0f)),1)
				);
				highscoreArcadeLines.get(0).animateOut(-700);
				highscoreArcadeLines.get(1).animateOut(700);
				highscoreArcadeLines.get(2).animateOut(-700);
				highscoreArcadeLines.get(3).animateOut(700);
				highscoreArcadeLines.get(4).animateOut(-700);
			}
			
			if(isHSTime){
				dotTime.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
			                new AlphaModifier(.4f, 1f, 0f)),1)
				);
				highscoreTimeLines.get(0).animateOut(-700);
				highscoreTimeLines.get(1).animateOut(700);
				highscoreTimeLines.get(2).animateOut(-700);
				highscoreTimeLines.get(3).animateOut(700);
				highscoreTimeLines.get(4).animateOut(-700);
			}
			
			if(isHSMine){
				dotMine.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
			                new AlphaModifier(.4f, 1f, 0f)),1)
				);
				highscoreMineLines.get(0).animateOut(-700);
				highscoreMineLines.get(1).animateOut(700);
				highscoreMineLines.get(2).animateOut(-700);
				highscoreMineLines.get(3).animateOut(700);
				highscoreMineLines.get(4).animateOut(-700);
			}
			
			animateInMainMenu();
			
			unregisterHSTouchArea();
			registerMainMenuTouch();
			
			isMenu = true;
			isHSArcade = false;
			isHSMine = false;
			isHSTime = false;
		}
	
	/**
	 * Builds the hidden online layer. Signed-out content is a sign-in button, its label and a
	 * description; signed-in content is three rows for achievements, leaderboards and sign-out.
	 */
	private void signIn(){

		signInButton = new Sprite(120, 740, mySignInRegion, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						// Starts the sign-in flow and closes the layer straight away, without
						// waiting for the result.
						beginUserInitiatedSignIn();
						animateOutSignIn();
						break;
				}
				return true;
			}
		};
		// Centres the button by its own width; the description below is centred the same way.
		signInButton.setX(CAMERA_WIDTH/2-signInButton.getWidth()/2);

		signInText = new Text(240, 760, topBarBold, getString(R.string.SignIn),
				100, this.getVertexBufferObjectManager());
		
		signInTextDescription = new Text(signInButton.getX(), 400, topBarLight, getString(R.string.SignInDetails),
				100, this.getVertexBufferObjectManager());
		signInTextDescription.setColor(0,0,0);
		signInTextDescription.setX(CAMERA_WIDTH/2-signInTextDescription.getWidth()/2);

		mGameScene.attachChild(signInButton);
		mGameScene.attachChild(signInText);
		mGameScene.attachChild(signInTextDescription);

		// Online rows use startY 640, so they sit at y 640, 740 and 840, matching onlineTouch1 to
		// onlineTouch3.
		addMenuLine(onlineLines, mGameScene, 101, true ,0, 640, getString(R.string.Achievements));
		addMenuLine(onlineLines, mGameScene, 108, true ,1, 640, getString(R.string.Leaderboards));
		addMenuLine(onlineLines, mGameScene, 109, true ,2, 640, getString(R.string.SignOut));

		onlineLines.get(0).moveOut();
		onlineLines.get(1).moveOut();
		onlineLines.get(2).moveOut();
		
		onlineTouch1 = new Rectangle(110, 640, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						onlineLines.get(0).onPress();
						break;
					case TouchEvent.ACTION_UP:
						onlineLines.get(0).onRelease();
						// Acts only while signed in, because the Games intent needs the connected
						// client from getApiClient. Request code 5001 is used for both the
						// achievements and leaderboards screens.
						if(mHelper.isSignedIn()){
							runOnUiThread(new Runnable() {
								@Override
								 public void run() {
									startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),
										5001);
								}
							});
						}
						break;
				}
				return true;
			}
		};
		
		onlineTouch2 = new Rectangle(110, 740, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						onlineLines.get(1).onPress();
						break;
					case TouchEvent.ACTION_UP:
						onlineLines.get(1).onRelease();
						if(mHelper.isSignedIn()){
							runOnUiThread(new Runnable() {
								@Override
								 public void run() {
									startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),
										5001);
								}
							});
						}
						break;
				}
				return true;
			}
		};
			
		onlineTouch3 = new Rectangle(110, 840, CAMERA_WIDTH - 220, 84, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						onlineLines.get(2).onPress();
						break;
					case TouchEvent.ACTION_UP:
						onlineLines.get(2).onRelease();
						// animateOutSignIn runs before signOut while isSignedIn still holds, so it
						// slides out the online rows that are showing rather than fading the
						// sign-in widgets.
						animateOutSignIn();
						signOut();
						break;
				}
				return true;
			}
		};
		
		onlineTouchBack = new Rectangle(0, 0, 100, 100, this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						playButtonSound();
						break;
					case TouchEvent.ACTION_UP:
						animateOutSignIn();
						break;
				}
				return true;
			}
		};

		// All sign-in widgets start transparent and stay attached to the scene; they are shown
		// only through alpha fades.
		signInButton.setAlpha(0);
		signInText.setAlpha(0);
		signInTextDescription.setAlpha(0);

	}
		
	/**
	 * What appears depends on isSignedIn at this moment: the three online rows when signed in,
	 * otherwise the sign-in button, label and description fade in. registerSignInTouch makes the
	 * same choice, so the visuals and hit boxes agree.
	 */
	private void animateInSignIn(){
		backButton.registerEntityModifier(new LoopEntityModifier(
			new SequenceEntityModifier(
                new AlphaModifier(.4f, 0, 1f)),1)
		);
			
		animateOutMainMenu();
		
		if(mHelper.isSignedIn()){

			onlineLines.get(0).animateIn(-700);
			onlineLines.get(1).animateIn(700);
			onlineLines.get(2).animateIn(-700);

		}else{
			signInButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
	                new AlphaModifier(.4f, 0, 1f)),1)
			);
			signInText.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
	                new AlphaModifier(.4f, 0, 1f)),1)
			);
			signInTextDescription.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
		                new AlphaModifier(.4f, 0, 1f)),1)
				);
		}
			
		isMenu = false;
		isOnline = true;

		unregisterMainMenuTouch();
		registerSignInTouch();
	}
		
	/**
	 * Chooses what to hide by asking isSignedIn again at closing time, then restores the main menu
	 * and its hit boxes.
	 */
	private void animateOutSignIn(){
		backButton.registerEntityModifier(new LoopEntityModifier(
			new SequenceEntityModifier(
		        new AlphaModifier(.4f, 1f, 0)),1)
		);
		
		unregisterSignInTouch();
		registerMainMenuTouch();
			
		isMenu = true;
		isOnline = false;
		animateInMainMenu();
			
		if(mHelper.isSignedIn()){
				
			onlineLines.get(0).animateOut(-700);
			onlineLines.get(1).animateOut(700);
			onlineLines.get(2).animateOut(-700);

		}else{
			signInButton.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
		                new AlphaModifier(.4f, 1f, 0)),1)
				);
			signInText.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
		                new AlphaModifier(.4f, 1f, 0)),1)
				);
			signInTextDescription.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(
		                new AlphaModifier(.4f, 1f, 0)),1)
				);
		}

	}
	
	/**
	 * Removes the five main-menu boxes whenever another layer opens; registerMainMenuTouch adds
	 * the same five back.
	 */
	private void unregisterMainMenuTouch(){
		mGameScene.unregisterTouchArea(touch1);
		mGameScene.unregisterTouchArea(touch2);
		mGameScene.unregisterTouchArea(touch3);
		mGameScene.unregisterTouchArea(touch4);
		mGameScene.unregisterTouchArea(otherAppsTouch);
	}
		
	private void registerMainMenuTouch(){
		mGameScene.registerTouchArea(touch1);
		mGameScene.registerTouchArea(touch2);
		mGameScene.registerTouchArea(touch3);
		mGameScene.registerTouchArea(touch4);
		mGameScene.registerTouchArea(otherAppsTouch);
	}
		
	/**
	 * Game-type boxes touch5 to touch8, registered only while that layer is open.
	 */
	private void registerGameTypeTouch(){
		mGameScene.registerTouchArea(touch5);
		mGameScene.registerTouchArea(touch6);
		mGameScene.registerTouchArea(touch7);
		mGameScene.registerTouchArea(touch8);
	}
		
	private void unregisterGameTypeTouch(){
		mGameScene.unregisterTouchArea(touch5);
		mGameScene.unregisterTouchArea(touch6);
		mGameScene.unregisterTouchArea(touch7);
		mGameScene.unregisterTouchArea(touch8);
	}
		
	/**
	 * The three icon boxes and the back corner of the highscore layer.
	 */
	private void registerHSTouchArea(){
		mGameScene.registerTouchArea(hsTouch1);
		mGameScene.registerTouchArea(hsTouch2);
		mGameScene.registerTouchArea(hsTouch3);
		mGameScene.registerTouchArea(hsTouchBack);
	}
		
		
	private void unregisterHSTouchArea(){
		mGameScene.unregisterTouchArea(hsTouch1);
		mGameScene.unregisterTouchArea(hsTouch2);
		mGameScene.unregisterTouchArea(hsTouch3);
		mGameScene.unregisterTouchArea(hsTouchBack);
	}
		
	private void registerSignInTouch(){
		// Registers either the three online row boxes or the sign-in sprite, matching the content
		// animateInSignIn chose, plus the back corner in both cases.
		if(mHelper.isSignedIn()){
			mGameScene.registerTouchArea(onlineTouch1);
			mGameScene.registerTouchArea(onlineTouch2);
			mGameScene.registerTouchArea(onlineTouch3);
		}else{
			mGameScene.registerTouchArea(signInButton);
		}
			
		mGameScene.registerTouchArea(onlineTouchBack);
	}
		
	private void unregisterSignInTouch(){
		// Unregisters every candidate, so it works whichever set registerSignInTouch chose.
		mGameScene.unregisterTouchArea(onlineTouch1);
		mGameScene.unregisterTouchArea(onlineTouch2);
		mGameScene.unregisterTouchArea(onlineTouch3);
		mGameScene.unregisterTouchArea(signInButton);

		mGameScene.unregisterTouchArea(onlineTouchBack);
	}

	/**
	 * Builds the sunburst: 36 wedges, each spanning 5 degrees with a 5-degree gap, fanning from
	 * the camera centre out past every corner.
	 */
	private void drawBackground(Scene scene){
			
		// 36 wedges x 3 vertices x 3 floats (x, y, z) = 324 floats.
		float MeshArray[] = new float[324];
		float x0;
		float y0;
		float x1;
		float y1;
		float x2;
		float y2;
		int j=0;
		// The radius is the half-diagonal of the camera, so rays from the mesh centre reach every
		// corner. For CAMERA_HEIGHT 1280 that is sqrt(360*360 + 640*640) = sqrt(539200), about
		// 734.3. CAMERA_HEIGHT/2 is integer division, so an odd height drops half a pixel.
		double radius = Math.sqrt((CAMERA_WIDTH/2)*(CAMERA_WIDTH/2)+(CAMERA_HEIGHT/2)*(CAMERA_HEIGHT/2));
		// Wedge i spans angles i * 10 to i * 10 + 5, so i = 1 covers 10 to 15 degrees. Adding 5 to
		// the radius pushes the outer points 5 units beyond the corners.
		for (int i=0; i<36; i++){
			x0=0;
			y0=0;
			x1=(float) ((radius+5)*Math.cos(Math.toRadians(i*10)));
			y1=(float) ((radius+5)*Math.sin(Math.toRadians(i*10)));
			x2=(float) ((radius+5)*Math.cos(Math.toRadians(i*10+5)));
			y2=(float) ((radius+5)*Math.sin(Math.toRadians(i*10+5)));
			// Each wedge writes the centre first and then its two outer points, all with z 0.
			MeshArray[j]=x0;
			j++;
			MeshArray[j]=y0;
			j++;
			MeshArray[j]=0;
			j++;
			MeshArray[j]=x1;
			j++;
			MeshArray[j]=y1;
			j++;
			MeshArray[j]=0;
			j++;
			MeshArray[j]=x2;
			j++;
			MeshArray[j]=y2;
			j++;
			MeshArray[j]=0;
			j++;
		}
			
		// Draws 108 vertices as one triangle fan. Because the centre repeats every third vertex,
		// the fan's in-between triangles (centre, outer, centre) and (centre, centre, outer) have
		// zero area, leaving only the 36 wedges. Placing the mesh at (360, CAMERA_HEIGHT / 2)
		// makes its rotation turn about the screen centre.
		bg = new Mesh(CAMERA_WIDTH/2,CAMERA_HEIGHT/2,MeshArray,108,DrawMode.TRIANGLE_FAN, mEngine.getVertexBufferObjectManager());
		// Sets a light beige tint behind the white sceneBg layer.
		bg.setColor(0.925f, 0.898f, 0.808f);
	
		// Spin is applied at build time only if enabled; the settings toggle adds or removes it
		// later in the same way.
		if(bgSpin){
			LoopEntityModifier bgRotation = new LoopEntityModifier(
					new SequenceEntityModifier(
							new RotationModifier(60, 0, 360)
							),-1
					);
			bg.registerEntityModifier(bgRotation);
		}
			
		scene.attachChild(bg);
	}
		
	/**
	 * Creates one horizontal row and appends it to the list; with orientation false nothing is
	 * created or added. The row sits at x 115, y = startY + location * 100, size 500x72. Its label
	 * is placed at (41, 37) inside the row and can hold up to 40 characters.
	 */
	private void addMenuLine(ArrayList<Version2MenuLineHorizontal> array, Scene scene, int color, Boolean orientation, int location, int startY, String string){
		Version2MenuLineHorizontal lines = new Version2MenuLineHorizontal();
			
		if(orientation){
			ITextureRegion[]  textureArray = lineTexture(orientation, color);
			// textureArray holds first cap, stretch, last cap; setTextures receives them in the
			// order first cap, last cap, stretch.
			lines.setTextures(new Sprite(100,100,textureArray[0], this.getVertexBufferObjectManager()),
					new Sprite(147,100,textureArray[2], this.getVertexBufferObjectManager()),
					new Sprite(145,100, textureArray[1], this.getVertexBufferObjectManager()));
			
			lines.createLine(scene, 115, startY+location*100, CAMERA_WIDTH - 220, 72,new Text(41, 37, topBarBold, string, 40, this.getVertexBufferObjectManager()));
			array.add(lines);
		}
	}
		
	/**
	 * Draws one vertical line from y1 down to y2 at x1 as a scaled top cap, a stretched middle
	 * strip and a scaled bottom cap, all added to entity so they move together.
	 */
	private void addVerticalMenuLine(Entity entity, int x1, int y1, int y2, int color1){
		ITextureRegion[] textureArray1 = lineTexture(false, color1);
		Sprite verticalLine1Cap1 = new Sprite(x1,y1,textureArray1[0], this.getVertexBufferObjectManager());
		Sprite verticalLine1Stretch = new Sprite(x1, verticalLine1Cap1.getY()+verticalLine1Cap1.getHeight(),textureArray1[1], this.getVertexBufferObjectManager());
		Sprite verticalLine1Cap2  = new Sprite(x1,y2,textureArray1[2], this.getVertexBufferObjectManager());
		
		verticalLine1Cap1.setScaleCenter(0,0);
		verticalLine1Cap2.setScaleCenter(0,0);
		verticalLine1Stretch.setScaleCenter(0, 0);
		verticalLine1Cap1.setScale(1.3f);
		// getHeight returns the unscaled height, so the strip is placed again using the 1.3 cap
		// scale; this replaces the y given to its constructor.
		verticalLine1Stretch.setY(y1+(verticalLine1Cap1.getHeight()*1.3f));
		verticalLine1Stretch.setScaleX(1.3f);
		// Scales the strip to fill the gap between the scaled top cap and the bottom cap; dividing
		// by 2 matches the strip's 2 px slot in the atlas. With a 45-tall cap, vertical1Menu gives
		// (1050 - (475 + 58.5)) / 2 = 258.25, which makes a 516.5-unit strip.
		verticalLine1Stretch.setScaleY((verticalLine1Cap2.getY() - (verticalLine1Cap1.getY()+(verticalLine1Cap1.getHeight()*1.3f)))/2);
		verticalLine1Cap2.setScale(1.3f);
		
		entity.attachChild(verticalLine1Cap1);
		entity.attachChild(verticalLine1Stretch);
		entity.attachChild(verticalLine1Cap2);
	}
	
	/**
	 * Returns {first cap, stretch, last cap} from one colour set, oriented horizontally or
	 * vertically. requestColor 100 to 111 picks set requestColor - 99, so 101 gives set 2. Below
	 * 100, Math.round(random * 11) picks 0 to 11, with 0 and 11 half as likely as the others. An
	 * index with no matching branch keeps set 1's left region in all three slots.
	 */
	private ITextureRegion[] lineTexture(Boolean orientation, int requestColor){
		ITextureRegion texture1 = myTexture1LeftRegion;
		ITextureRegion texture2 = myTexture1LeftRegion;
		ITextureRegion texture3 = myTexture1LeftRegion;
			
		int i = (int) Math.round(Math.random()*11);
		if(requestColor >= 100){
			i = requestColor-100;
		}
			
		if(i==0){
			if(orientation){
				texture1 = myTexture1LeftRegion;
				texture2 = myTexture1CenterRegion;
				texture3 = myTexture1RightRegion;
			}else{
				texture1 = myTexture1TopRegion;
				texture2 = myTexture1VCenterRegion;
				texture3 = myTexture1BottomRegion;
						
			}
		}
		if(i==1){
			if(orientation){
				texture1 = myTexture2LeftRegion;
				texture2 = myTexture2CenterRegion;
				texture3 = myTexture2RightRegion;
			}else{
				texture1 = myTexture2TopRegion;
				texture2 = myTexture2VCenterRegion;
				texture3 = myTexture2BottomRegion;
			}
		}
			
		if(i==2){
			if(orientation){
				texture1 = myTexture3LeftRegion;
				texture2 = myTexture3CenterRegion;
				texture3 = myTexture3RightRegion;
			}else{
				texture1 = myTexture3TopRegion;
				texture2 = myTexture3VCenterRegion;
				texture3 = myTexture3BottomRegion;
			}
		}
			
		if(i==3){
			if(orientation){
				texture1 = myTexture4LeftRegion;
				texture2 = myTexture4CenterRegion;
				texture3 = myTexture4RightRegion;
			}else{
				texture1 = myTexture4TopRegion;
				texture2 = myTexture4VCenterRegion;
				texture3 = myTexture4BottomRegion;
			}
		}
		if(i==4){
			if(orientation){
				texture1 = myTexture5LeftRegion;
				texture2 = myTexture5CenterRegion;
				texture3 = myTexture5RightRegion;
			}else{
				texture1 = myTexture5TopRegion;
				texture2 = myTexture5VCenterRegion;
				texture3 = myTexture5BottomRegion;
			}
		}
			
		if(i==5){
			if(orientation){
				texture1 = myTexture6LeftRegion;
				texture2 = myTexture6CenterRegion;
				texture3 = myTexture6RightRegion;
			}else{
				texture1 = myTexture6TopRegion;
				texture2 = myTexture6VCenterRegion;
				texture3 = myTexture6BottomRegion;
			}
		}
		if(i==6){
			if(orientation){
				texture1 = myTexture7LeftRegion;
				texture2 = myTexture7CenterRegion;
				texture3 = myTexture7RightRegion;
			}else{
				texture1 = myTexture7TopRegion;
				texture2 = myTexture7VCenterRegion;
				texture3 = myTexture7BottomRegion;
			}
		}
			
		if(i==7){
			if(orientation){
				texture1 = myTexture8LeftRegion;
				texture2 = myTexture8CenterRegion;
				texture3 = myTexture8RightRegion;
			}else{
				texture1 = myTexture8TopRegion;
				texture2 = myTexture8VCenterRegion;
				texture3 = myTexture8BottomRegion;
			}
		}
			
		if(i==8){
			if(orientation){
				texture1 = myTexture9LeftRegion;
				texture2 = myTexture9CenterRegion;
				texture3 = myTexture9RightRegion;
			}else{
				texture1 = myTexture9TopRegion;
				texture2 = myTexture9VCenterRegion;
				texture3 = myTexture9BottomRegion;
			}
		}
			
		if(i==9){
			if(orientation){
				texture1 = myTexture10LeftRegion;
				texture2 = myTexture10CenterRegion;
				texture3 = myTexture10RightRegion;
			}else{
				texture1 = myTexture10TopRegion;
				texture2 = myTexture10VCenterRegion;
				texture3 = myTexture10BottomRegion;
			}
		}
			
		if(i==10){
			if(orientation){
				texture1 = myTexture11LeftRegion;
				texture2 = myTexture11CenterRegion;
				texture3 = myTexture11RightRegion;
			}else{
				texture1 = myTexture11TopRegion;
				texture2 = myTexture11VCenterRegion;
				texture3 = myTexture11BottomRegion;
			}
		}
			
		if(i==11){
			if(orientation){
				texture1 = myTexture12LeftRegion;
				texture2 = myTexture12CenterRegion;
				texture3 = myTexture12RightRegion;
			}else{
				texture1 = myTexture12TopRegion;
				texture2 = myTexture12VCenterRegion;
				texture3 = myTexture12BottomRegion;
			}
		}

		return new ITextureRegion[] {texture1, texture2, texture3};
	}
	
	private void playButtonSound(){
		// The click plays only when sound is enabled; the flag is read at the moment of each
		// press.
		if(soundEnabled){
				mButtonClick.play();
		}
	}
	
	private String getHighScoresSharedPrefsString(int gametype){
		// Maps game type 1, 2 or 3 to its highscore key, the same numbers the game-type rows pass
		// as the gametype extra; any other value returns the empty initial string.
		String pref = "";
		if(gametype == 1)
			pref = "HighscoresArcadeV2";
		if(gametype == 2)
			pref = "HighscoresTimeAttackV2";
		if(gametype == 3)
			pref = "HighscoresMineV2";
		return pref;
	}
	
	/**
	 * Parses a semicolon-separated score string into a ten-slot array. A missing key gives ten
	 * zeros, and fewer stored fields leave the remaining slots at 0; for example "120;90" gives
	 * [120, 90, 0, ...]. More than ten fields throws ArrayIndexOutOfBoundsException, and a
	 * non-numeric or empty field throws NumberFormatException.
	 */
	private int[] getHighscoreValues(String prefKey){
		int[] highscores = new int[10];
				
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
		String storedScores = settings.getString(prefKey, "0;0;0;0;0;0;0;0;0;0");
		Log.d("hs",storedScores);
		String separated[] = storedScores.split(";");
				
		for(int j=0;j<separated.length;j++){
			highscores[j] = Integer.parseInt(separated[j]);
		}	
				
		return highscores;
	}
	
	/**
	 * Closes whichever layer the flags mark as open. isMenu is tested first, so when a closing
	 * layer sets isMenu to true, this same press does not also finish the activity.
	 */
	@Override
	public void onBackPressed(){
		
		if(isMenu){
			finish();
		}
			
		if(isSettings){
			animateOutSettings();
		}
		
		if(isOnline){
			animateOutSignIn();
		}

		if(isHSArcade || isHSTime || isHSMine){
			animateOutHS();
		}
		
		// Repeats touch8's release path, so Back and the back row close the game-type layer the
		// same way.
		if(isGametype){
			isMenu = true;
			isGametype = false;
			newGameLines.get(3).onRelease();
			animateInMainMenu();
			newGameLines.get(0).animateOut(700);
			newGameLines.get(1).animateOut(-700);
			newGameLines.get(2).animateOut(700);
			newGameLines.get(3).animateOut(-700);
			unregisterGameTypeTouch();
			registerMainMenuTouch();

		}
	}
	
	/**
	 * Pauses the music along with the game; the 1/30 s timer in loadScenes plays it again once
	 * scene updates run and music is enabled.
	 */
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		stopMusic();
	}
	
	/**
	 * Each save method writes one flag to DamnLinesv2 with a synchronous commit, using the same
	 * key that loadScenes reads.
	 */
	private void saveMusicPreferences(){
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putBoolean("music", musicEnabled);

		prefEditor.commit();
		
	}
	
	private void saveBgSpinPreferences(){
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putBoolean("bgSpin", bgSpin);

		prefEditor.commit();
		
	}
	
	private void saveSoundPreferences(){
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putBoolean("sound", soundEnabled);

		prefEditor.commit();
		
	}
	
	private void playMusic(){
		// Guards against a failed load (null) and against restarting music that is already
		// playing; Music.play resumes from where pause left off.
		if(musicEnabled){
			if(this.mMusic != null && !this.mMusic.isPlaying()){
				this.mMusic.play();
			}
		}
	}
	
	/**
	 * Pauses instead of stopping, so playMusic carries on from the same position.
	 */
	private void stopMusic(){
		if(this.mMusic != null){
			if(this.mMusic.isPlaying()){
				this.mMusic.pause();
			}
		}
	}
	
	/**
	 * Loads the looping menu track at a quarter of full volume. On IOException it is only logged
	 * and mMusic stays null, which playMusic and stopMusic check for.
	 */
	private void loadMusic(){
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "main_menu.mp3");
			this.mMusic.setLooping(true);
			this.mMusic.setVolume(0.25f);
		} catch (final IOException e) {
			Debug.e(e);
		}

	}
	
   
	@Override
	public void onSignInFailed() {
	}
   
	@Override
	public void onSignInSucceeded() {
	}
	
	/**
	 * PackageManager throws NameNotFoundException for a package that is not installed, which
	 * becomes false.
	 */
	private boolean isAppInstalled(String packageName) {
	    PackageManager pm = getPackageManager();
	    boolean installed = false;
	    try {
	       pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	       installed = true;
	    } catch (PackageManager.NameNotFoundException e) {
	       installed = false;
	    }
	    return installed;
	}
	
	/**
	 * Shows the sign-in prompt on the UI thread. Sign in clears the banner flag before starting
	 * sign-in, Later only hides the dialog so it returns on the next build, and Never clears the
	 * flag without signing in.
	 */
	private void setSignInDialog(){
		runOnUiThread(new Runnable() {
			 public void run() {
		        final Dialog signInDialog = new Dialog(Version2MainMenu.this);
		        signInDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		        signInDialog.setContentView(getLayoutInflater().inflate(R.layout.signin_banner, null));
		        signInDialog.show();
		    		
				View signInButton = signInDialog.findViewById(R.id.promobutton01);
				signInButton.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						try {
							
							SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
							SharedPreferences.Editor prefEditor = settings.edit();
							prefEditor.putBoolean("banner", false);
							prefEditor.commit();
							// The flag is committed before sign-in starts, so the prompt stays off
							// even if sign-in fails.
							beginUserInitiatedSignIn();

							signInDialog.hide();
						} catch(Exception e) {
				 
						}
					}
				});
					
			    View laterButton = signInDialog.findViewById(R.id.promobutton02);
		    	laterButton.setOnClickListener(new OnClickListener(){
			    	public void onClick(View v) {
			    		try {
			    			signInDialog.hide();
			    		} catch(Exception e) {
			    
			    		}
			    	}
			    });		    	
				    	    
			    View neverButton = signInDialog.findViewById(R.id.promobutton03);
			    neverButton.setOnClickListener(new OnClickListener(){
			    	public void onClick(View v) {
			    		try {
							SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
							SharedPreferences.Editor prefEditor = settings.edit();
							prefEditor.putBoolean("banner", false);
							prefEditor.commit();
			    			signInDialog.hide();
			    		} catch(Exception e) {
			    
			    		}
			    	}
			    });
			}
		});   
	}
	
	/**
	 * Shows the other-games dialog on the UI thread. Each of four rows is labelled as installed
	 * when its package is present and opens that package's store page when tapped.
	 */
	private void setOtherAppsDialog(){
		runOnUiThread(new Runnable() {
			 public void run() {
		        final Dialog otherAppsDialog = new Dialog(Version2MainMenu.this);
		        otherAppsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		        otherAppsDialog.setContentView(getLayoutInflater().inflate(R.layout.other_app_promo, null));
		        
		        WindowManager.LayoutParams lp = otherAppsDialog.getWindow().getAttributes();
		        // FILL_PARENT is written into the window attributes before show() so the dialog
		        // spans the screen width.
		        lp.width = WindowManager.LayoutParams.FILL_PARENT;
		        otherAppsDialog.show();
		        shownTimes++;
		        
		        TextView app0Button = otherAppsDialog.findViewById(R.id.app0Button);
		    	if(isAppInstalled("com.cyrevia.pullyworms")){
		    		app0Button.setText(getString(R.string.AlreadyInstalled));
		    	}
		    	app0Button.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=com.cyrevia.pullyworms"));
							startActivity(intent);

						} catch(Exception e) {
				 
						}
					}
				});
		    	TextView app1Button = otherAppsDialog.findViewById(R.id.app1Button);
		    	if(isAppInstalled("com.cyrevia.arcagon")){
		    		app1Button.setText(getString(R.string.AlreadyInstalled));
		    	}
		    	app1Button.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=com.cyrevia.arcagon"));
							startActivity(intent);

						} catch(Exception e) {
				 
						}
					}
				});
				    		
		    	TextView app2Button = otherAppsDialog.findViewById(R.id.app2Button);
		    	if(isAppInstalled("com.cyrevia.simplysudoku")){
		    		app2Button.setText(getString(R.string.AlreadyInstalled));
		    	}
		    	app2Button.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=com.cyrevia.simplysudoku"));
							startActivity(intent);

						} catch(Exception e) {
				 
						}
					}
				});
		    	
		    	TextView app3Button = otherAppsDialog.findViewById(R.id.app3Button);
		    	if(isAppInstalled("com.cyrevia.tangled")){
		    		app3Button.setText(getString(R.string.AlreadyInstalled));
		    	}
		    	app3Button.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=com.cyrevia.tangled"));
							startActivity(intent);

						} catch(Exception e) {
				 
						}
					}
				});
					
			    View laterButton = otherAppsDialog.findViewById(R.id.laterButton);
		    	laterButton.setOnClickListener(new OnClickListener(){
			    	public void onClick(View v) {
			    		try {
			    			otherAppsDialog.hide();
			    		} catch(Exception e) {
			    
			    		}
			    	}
			    });		    	
				    
			    View neverButton = otherAppsDialog.findViewById(R.id.neverButton);
			    // Never appears only from the fourth opening in this activity instance, since
			    // shownTimes is 4 > 3 then; the first three openings hide it with GONE.
			    if(shownTimes > 3)
			    	neverButton.setVisibility(View.VISIBLE);
			    else
			    	neverButton.setVisibility(View.GONE);
			    neverButton.setOnClickListener(new OnClickListener(){
			    	public void onClick(View v) {
			    		try {
							SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
							SharedPreferences.Editor prefEditor = settings.edit();
							// Stores showOtherAppsDialog as false in the same preference store,
							// then hides the dialog.
							prefEditor.putBoolean("showOtherAppsDialog", false);
							prefEditor.commit();
			    			otherAppsDialog.hide();
			    		} catch(Exception e) {
			    
			    		}
			    	}
			    });
			}
		});   
	}
	
	/**
	 * Configures Batch with a Config built from this key string, registers this activity as the
	 * unlock listener, and then calls Batch.onStart.
	 */
	private void BatchCreate(){
		Batch.setConfig(new Config("YOUR_BATCH_API_KEY"));
		Batch.Unlock.setUnlockListener(this);
		Batch.onStart(this);
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        // Passes the intent to Batch before the superclass handles it.
        Batch.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

	@Override
	public void onRedeemAutomaticOffer(Offer offer){
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		// Every feature whose reference is exactly "ADS" turns showAd off. The success toast shows
		// even when the offer has no such feature.
		for (Feature f : offer.getFeatures()) {
		    if (f.getReference().equals("ADS")) {
		    	prefEditor.putBoolean("showAd", false);
		    	prefEditor.commit();
		    }
		}	
		Toast.makeText(getApplicationContext(), getString(R.string.PromoCorrect), Toast.LENGTH_LONG).show();
	}
	    
	/**
	 * Shows a cancelable spinner while Batch redeems the code asynchronously. On success, ADS
	 * features turn showAd off, a long success toast appears and the spinner hides; on failure the
	 * spinner hides and a short error toast appears.
	 */
	private void onCodeEntered(String code) {
		final ProgressDialog progress = new ProgressDialog(this);
    	progress.setMessage(getString(R.string.CheckingCode));
    	progress.setCancelable(true);
    	progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	progress.show();
		
		Batch.Unlock.redeemCode(code, new BatchCodeListener() {
			@Override
			public void onRedeemCodeSuccess(String code, Offer offer) {
				SharedPreferences settings = getSharedPreferences("DamnLinesv2", MODE_PRIVATE);
				SharedPreferences.Editor prefEditor = settings.edit();
				// Same feature check as onRedeemAutomaticOffer, so redeemed codes and automatic
				// offers affect showAd the same way.
				for (Feature f : offer.getFeatures()) {
				    if (f.getReference().equals("ADS")) {
				    	prefEditor.putBoolean("showAd", false);
				    	prefEditor.commit();
				    }
				}	
				Toast.makeText(getApplicationContext(), getString(R.string.PromoCorrect), Toast.LENGTH_LONG).show();
				progress.hide();
			}

			@Override
			public void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo infos) {
				progress.hide();
				Toast.makeText(getApplicationContext(), getString(R.string.PromoWrong), Toast.LENGTH_SHORT).show();
			}
		});	
	}
}

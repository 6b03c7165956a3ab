/*
 * Runs the libGDX game loop for one play session, either an endless run or a level loaded by name.
 * create builds the Box2D world and the starting entities. render advances a fixed-step
 * simulation, then draws every entity, the pause countdown and the endless score. update drives
 * physics, touch input, entity updates and the end sequence. The world, entity list, removal
 * queue, player, score and mode flags are static so other classes can reach them, and Main.end
 * resets most of them between sessions.
 */
package cz.telvinia.theaxisofsymmetry.game;

import android.content.Context;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;

import cz.telvinia.theaxisofsymmetry.activities.Settings;
import cz.telvinia.theaxisofsymmetry.game.entities.Background;
import cz.telvinia.theaxisofsymmetry.game.entities.EndSequencer;
import cz.telvinia.theaxisofsymmetry.game.entities.EndSequencer2;
import cz.telvinia.theaxisofsymmetry.game.entities.Entity;
import cz.telvinia.theaxisofsymmetry.game.entities.Platform;
import cz.telvinia.theaxisofsymmetry.game.entities.StaticIcon;
import cz.telvinia.theaxisofsymmetry.game.entities.Triangle;
import cz.telvinia.theaxisofsymmetry.game.management.Assets;
import cz.telvinia.theaxisofsymmetry.game.management.CContactListener;
import cz.telvinia.theaxisofsymmetry.game.management.Level;

import java.util.ArrayList;
import java.util.Random;

public class Game implements ApplicationListener 
{
    /**
     * cam1 is sized to this virtual screen and centred on the origin, so drawing coordinates run
     * from -480 to 480 across and from -270 to 270 up.
     */
    public static  final int WIDTH = 960;
    public static  final int HEIGHT = 540;
    // pixels per world unit
    public static  final float PPM = 60f;
    // fixed physics step (1/90 s)
    public static  final float STEP = 0.011111111f;

    public static World world;
    public static ArrayList<Entity> entities = new ArrayList<Entity>();
    /**
     * Queued bodies are destroyed only after the next world step, because Box2D cannot destroy
     * bodies while the world is locked inside a step or its contact callbacks.
     */
    public static ArrayList<Body> bodiesToRemove = new ArrayList<Body>();

    public static Platform base;
    public static Triangle triangle;

    SpriteBatch sb;
    OrthographicCamera cam1;
    OrthographicCamera cam2;
    
    Context context;
   
    public static boolean endless = false;
    public static String level = "level01";
    Box2DDebugRenderer ren;
    /**
     * Seconds that must pass before pause may start a resume countdown; create sets it to 3, and
     * at 90 steps per second it runs out after about 270 updates.
     */
    public static float timeCheck = 3;
    /**
     * Grows on every simulated step outside the countdown, by an amount set by dif, but it is only
     * drawn, and saved by Main, in endless mode.
     */
    public static float score = 0;
    public static int dif = 0;

    public static boolean goodEnd = false;
    
	public static EndSequencer ends;
	public static EndSequencer2 ends2;
	
	private FreeTypeFontGenerator ffg;
	private FreeTypeFontGenerator.FreeTypeFontParameter ffp;
	private BitmapFont bf;
	static BitmapFont bf2;
	
	/**
	 * Stays true while the screen is held, so the switch on the right half fires only once per
	 * touch.
	 */
	boolean waitForUnpress = false;
	float accumulator = 0;
	/**
	 * Resume countdown in seconds; while it is above zero the world is frozen and its integer part
	 * is drawn at the screen centre.
	 */
	float timeRes = -1;
	
	/**
	 * The no-argument form leaves context null, and that null is then passed to the triangle, the
	 * contact listener and the end sequencers.
	 */
	public Game() { startG(null); }
	
	public Game(Context c) { startG(c); }
	
	public void startG( Context c )
	{
		this.context = c;	
	}
	
	@Override
	public void create()
	{
		Assets.load();
		
		// Only endless runs with music enabled pick a random track here, and randomMusic blocks
		// until that track is loaded.
		if( endless && Settings.music) randomMusic( -1 );
		score = 0;

    	sb = new SpriteBatch();
    	cam1 = new OrthographicCamera( WIDTH , HEIGHT );
		sb.setProjectionMatrix( cam1.combined );
		// Second camera in world units: 960/60 by 540/60 gives a 16 by 9 view.
		cam2 = new OrthographicCamera( WIDTH / PPM, HEIGHT  / PPM );
		
		ren = new Box2DDebugRenderer();
		// The world is set before any entity below is constructed; gravity pulls 47 units per
		// second squared downwards.
		world = new World( new Vector2( 0 , -47 ) , false );
		world.setContactListener( new CContactListener( context ) );
		
	    timeCheck = 3;
	    goodEnd = false;
	    
		new Background();
		triangle = new Triangle( context );
		base = new Platform(-1100 , 5 , 2500);
        if(Settings.arrows) {
            new StaticIcon(-330, -170, Assets.jumpIcon1, Assets.jumpIcon2);
            new StaticIcon(330, -170, Assets.switchIcon1, Assets.switchIcon2);
        }
        
		if( endless )
		{
			// The 70 px score font is generated once per endless session; disposing the generator
			// right away is fine because the generated font keeps its own glyph texture.
			ffg = new FreeTypeFontGenerator(Gdx.files.internal("fonts/homizio.ttf"));
			ffp = new FreeTypeFontGenerator.FreeTypeFontParameter();
			ffp.size = 70;
			ffp.genMipMaps = false;
			ffp.magFilter = Texture.TextureFilter.Linear;
			ffp.minFilter = Texture.TextureFilter.Linear;
			bf2 = ffg.generateFont(ffp);
			ffg.dispose();
			bf2.setColor(39f / 255f ,91f / 255f ,37f / 255f , 0.5f );
		}
		else
        {
            Level.loadFromFile( level );
            // Two extra platforms are chained after the last loaded one, each starting 50 units
            // past the previous xR plus wR, with widths 4200 and 1000.
            new Platform( Platform.lastP.xR + 50 + Platform.lastP.wR, 5, 4200);
            new Platform( Platform.lastP.xR + 50 + Platform.lastP.wR, 5, 1000);
        }
		ends = null;
		ends2 = new EndSequencer2(context);
	}
	
	@Override
	public void render() 
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		accumulator += Gdx.graphics.getDeltaTime();
		// Fixed-step loop: leftover frame time carries over, so a 1/30 s frame runs three updates
		// of STEP and a 1/120 s frame may run none.
		while (accumulator >= STEP) {
		    accumulator -= STEP;
		    update();
		}
		
		sb.begin();
		// Entities are drawn in list order, so later entries appear on top of earlier ones.
		for( int i = 0 ; i < entities.size() ; i++ )
		{
			entities.get(i).render( sb );
		}
		// Subtracting half the GlyphLayout width and height centres the digit on the origin, which
		// is the middle of the screen for cam1.
		if( timeRes > 0 ) bf.draw(sb, (int)timeRes + "" , -new GlyphLayout(bf, (int)timeRes + "").width / 2 ,
				-new GlyphLayout(bf, (int)timeRes + "").height / 2);
		// The score is drawn as a whole number centred on x = 320, with its top at y = 250, near
		// the top-right corner.
		if( endless ) if( bf2 != null ) bf2.draw(sb, (int)score + "" , 
				320 - new GlyphLayout(bf2, (int)score + "").width / 2 , 250 );
		
		if( ends != null ) ends.render(sb);
		if( ends2 != null) ends2.render(sb);
		sb.end();
	}
	
	public void update()
	{
        if( timeCheck > 0 ) timeCheck -= STEP;
        
	    if( ends2 != null ) ends2.update();
       	// Once the end sequence exists, only it is advanced here; gameplay, scoring and the
       	// platform speed-up all stop.
       	if( ends != null ) ends.update();
       		else
       	{
            // During the resume countdown physics, input and entity updates are skipped, so the
            // player cannot act until it reaches zero.
            if(timeRes > 0) timeRes -= STEP;
            else
            {
            	// Per step, dif 1 adds 1/8, dif 2 adds 1/6 and dif 3 adds 1/4, which at 90 steps
            	// per second is 11.25, 15 and 22.5 points per second; any other dif adds nothing.
            	if( dif == 1) score += 1f/8f;
                else if( dif == 2 ) score += 1f/6f;
                else if( dif == 3 ) score += 1f/4f;
                	
                world.step( STEP, 5, 5 );

                for( int i = 0 ; i < bodiesToRemove.size(); i++ )
                {
                    world.destroyBody( bodiesToRemove.get( i ) );
                }
                // Clearing the queue keeps the next step from destroying the same body twice.
                bodiesToRemove.clear();

                input();

                // The index loop re-reads the size on each pass, so entities added during an
                // update are updated in the same pass without a ConcurrentModificationException.
                for( int i = 0 ; i < entities.size() ; i++ )
                {
                    entities.get(i).update();
                }

                if(endless) Level.update();
            }
            
           	if( ends != null ) ends.update();

            // Endless speed grows by 0.002/6 per step, about 0.03 per second, so after 100 s it is
            // 3 above its start; this also runs during the countdown, and Main.end resets it to 8.
            if( endless ) Platform.SPEED += 0.002f / 6f;

            // When Platform's count reaches 1 the level counts as won: goodEnd is set, which
            // Main.end reads to choose Finish over Again, and the null check creates the sequencer
            // only once.
            if( Platform.numPlatforms == 1 )
            {
            	if( ends == null )
            	{
            		goodEnd = true;
            		ends = new EndSequencer( context );
            	}
            }
       	}
	}
	
	public void input()
	{
		if( Gdx.input.isTouched() )
		{
			// The split uses real screen pixels from Gdx.graphics, not the 960-wide virtual size.
			if( Gdx.input.getX() < Gdx.graphics.getWidth() / 2 )
			{
				// A jump is requested on every step the left half stays held, not just once per
				// touch.
				if( triangle != null ) triangle.jump();
			}
			else 
			{
				// A held touch, even one that began on the left and slid right, blocks further
				// switches until the finger is lifted.
				if( !waitForUnpress )
				{
					for( int i = 0 ; i < entities.size() ; i++ )
					{
						entities.get(i).change();
					}
					Assets.change();
				}
			}
			
			waitForUnpress = true;
		}
		else
		{
			waitForUnpress = false;
		}
	}

	@Override
	public void pause()
	{
		// Pausing while timeCheck is still positive, in the first seconds of a session, starts no
		// countdown.
		if( timeCheck < 0 )
		{
			// render shows the integer part, so once steps begin the digits run 3, 2, 1 and 0.
			timeRes = 4;
			initText();	
		}
	}
	
	public void initText()
	{
		// The 150 px countdown font is built on the first counted pause only and then reused, and
		// dispose releases it.
		if( bf == null )
		{
			ffg = new FreeTypeFontGenerator(Gdx.files.internal("fonts/homizio.ttf"));
			ffp = new FreeTypeFontGenerator.FreeTypeFontParameter();
			ffp.size = 150;
			ffp.genMipMaps = false;
			ffp.magFilter = Texture.TextureFilter.Linear;
			ffp.minFilter = Texture.TextureFilter.Linear;
			bf = ffg.generateFont(ffp);
			ffg.dispose();
			bf.setColor(39f / 255f ,91f / 255f ,37f / 255f , 1);
		}
	}
	
	public void randomMusic( int track )
	{
        Random r = new Random();
        int songname = 0;
        
        // -1 picks a track uniformly from 1 to 18; any other value outside 1 to 18 falls to track
        // 1 in both switches.
        if( track == -1 ) songname = r.nextInt( 18 ) + 1;
        else songname = track;
        
        switch( songname )
        {
        case 1: Assets.manager.load("data/sound/level1.mp3" , Music.class ); break;
        case 2: Assets.manager.load("data/sound/level2.mp3" , Music.class ); break;
        case 3: Assets.manager.load("data/sound/level3.mp3" , Music.class ); break;
        case 4: Assets.manager.load("data/sound/level4.mp3" , Music.class ); break;
        case 5: Assets.manager.load("data/sound/level5.mp3" , Music.class ); break;
        case 6: Assets.manager.load("data/sound/level6.mp3" , Music.class ); break;
        case 7: Assets.manager.load("data/sound/level7.mp3" , Music.class ); break;
        case 8: Assets.manager.load("data/sound/level8.mp3" , Music.class ); break;
        case 9: Assets.manager.load("data/sound/level9.mp3" , Music.class ); break;
        case 10: Assets.manager.load("data/sound/level10.mp3" , Music.class ); break;
        case 11: Assets.manager.load("data/sound/level11.mp3" , Music.class ); break;
        case 12: Assets.manager.load("data/sound/level12.mp3" , Music.class ); break;
        case 13: Assets.manager.load("data/sound/level13.mp3" , Music.class ); break;
        case 14: Assets.manager.load("data/sound/level14.mp3" , Music.class ); break;
        case 15: Assets.manager.load("data/sound/level15.mp3" , Music.class ); break;
        case 16: Assets.manager.load("data/sound/level16.mp3" , Music.class ); break;
        case 17: Assets.manager.load("data/sound/level17.mp3" , Music.class ); break;
        case 18: Assets.manager.load("data/sound/level18.mp3" , Music.class ); break;
        default: Assets.manager.load("data/sound/level1.mp3" , Music.class ); break;
        } 
        // finishLoading blocks until the queued track is loaded, so it is available to get below.
        Assets.manager.finishLoading();
        Music music;
        
        switch( songname )
        {
        case 1: music = Assets.manager.get("data/sound/level1.mp3"); break;
        case 2: music = Assets.manager.get("data/sound/level2.mp3"); break;
        case 3: music = Assets.manager.get("data/sound/level3.mp3"); break;
        case 4: music = Assets.manager.get("data/sound/level4.mp3"); break;
        case 5: music = Assets.manager.get("data/sound/level5.mp3"); break;
        case 6: music = Assets.manager.get("data/sound/level6.mp3"); break;
        case 7: music = Assets.manager.get("data/sound/level7.mp3"); break;
        case 8: music = Assets.manager.get("data/sound/level8.mp3"); break;
        case 9: music = Assets.manager.get("data/sound/level9.mp3"); break;
        case 10: music = Assets.manager.get("data/sound/level10.mp3"); break;
        case 11: music = Assets.manager.get("data/sound/level11.mp3"); break;
        case 12: music = Assets.manager.get("data/sound/level12.mp3"); break;
        case 13: music = Assets.manager.get("data/sound/level13.mp3"); break;
        case 14: music = Assets.manager.get("data/sound/level14.mp3"); break;
        case 15: music = Assets.manager.get("data/sound/level15.mp3"); break;
        case 16: music = Assets.manager.get("data/sound/level16.mp3"); break;
        case 17: music = Assets.manager.get("data/sound/level17.mp3"); break;
        case 18: music = Assets.manager.get("data/sound/level18.mp3"); break;
        default: music = Assets.manager.get("data/sound/level1.mp3"); break;
        } 
        music.play();
        music.setLooping(true);
	}
	
	@Override public void resize(int width, int height) {}

	@Override public void resume() {}
	
	// The fonts that Main.end drops are disposed there.
	@Override public void dispose()
	{
		sb.dispose();
		ren.dispose();
		world.dispose();
		if( bf != null ) bf.dispose();
		Assets.manager.dispose();
	}
	
	
}

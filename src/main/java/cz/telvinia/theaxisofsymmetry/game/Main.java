/*
 * Hosts the game in an Android activity and tears a session down. onCreate builds a Game only when
 * the static g is null, so a recreated activity keeps the running one. end stops the app loop,
 * resets the static state of Game and the entity classes, saves an endless score and opens the
 * matching result screen.
 */
package cz.telvinia.theaxisofsymmetry.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import cz.telvinia.theaxisofsymmetry.activities.Again;
import cz.telvinia.theaxisofsymmetry.activities.AgainHighscore;
import cz.telvinia.theaxisofsymmetry.activities.Finish;
import cz.telvinia.theaxisofsymmetry.activities.Highscore;
import cz.telvinia.theaxisofsymmetry.activities.Menu;
import cz.telvinia.theaxisofsymmetry.game.entities.Platform;
import cz.telvinia.theaxisofsymmetry.game.entities.TextAdvice;
import cz.telvinia.theaxisofsymmetry.game.entities.Triangle;

public class Main extends AndroidApplication 
{
	public static Game g;
	Context activity;
	
	@Override
    protected void onCreate (Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        activity = this;
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        // The wakelock keeps the screen on during play.
        cfg.useWakelock = true;
        
        if( g == null )
        {
        	g = new Game(activity);
        	initialize( g , cfg );
        }
    }
	
	public static void end( Context c )
	{
	    Gdx.app.exit();

	    // These statics outlive the Game instance, so they are reset here before the next
	    // session's create runs; SPEED goes back to 8, undoing the endless speed-up.
	    Game.entities.clear();
	    Game.bodiesToRemove.clear();
	    Game.base = null;
	    Platform.numPlatforms = 0;
	    Platform.SPEED = 8;
	    TextAdvice.lastA = null;
	    if( TextAdvice.bf != null ) TextAdvice.bf.dispose();
	    TextAdvice.bf = null;
	    Triangle.fliped = false;
	    Game.triangle = null;
	    Game.ends = null;
	    Game.ends2 = null;
	    if( Game.bf2 != null ) Game.bf2.dispose();
	    Game.bf2 = null;
	    
	    // Clearing g lets the next onCreate build a fresh Game.
	    g = null;
	    
	    Intent i;
	    if( Game.endless )
	    {
	    	// The score is stored as a whole number under score_now and committed synchronously
	    	// before AgainHighscore opens.
	    	Highscore.editor.putInt("score_now" , (int)Game.score);
	    	Highscore.editor.commit();
	    	i = new Intent( c , AgainHighscore.class);
	    } 
	    else
	    {
	    	// Level mode opens Finish after a cleared level and Again otherwise.
	    	if( Game.goodEnd ) i = new Intent( c , Finish.class );
	    	else i = new Intent( c , Again.class );
	    }
	  
	    c.startActivity(i);
	}
	
	@Override
	public void onBackPressed () 
	{
		// end() clears the state that the render thread iterates, so it runs there, between frames;
		// it already starts a result screen, and the menu is started after it.
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				end(activity);
				Intent intent = new Intent( activity , Menu.class );
				activity.startActivity(intent);
			}
		});
	}

}

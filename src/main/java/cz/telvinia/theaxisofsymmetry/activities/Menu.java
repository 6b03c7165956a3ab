/*
 * Main menu: onCreate hands out the highscore editor and loads the music and arrows settings into
 * Settings' statics, both on by default. Its buttons set Game's static level, endless flag and
 * difficulty and then start Main, or they open Settings or Highscore.
 */
package cz.telvinia.theaxisofsymmetry.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import cz.telvinia.theaxisofsymmetry.R;
import cz.telvinia.theaxisofsymmetry.game.Game;
import cz.telvinia.theaxisofsymmetry.game.Main;

public class Menu extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		// Must run before any result screen, since AgainHighscore writes through this editor.
		Highscore.editor = getSharedPreferences("highscore", MODE_PRIVATE).edit();
		SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
		Settings.music = settings.getBoolean("music", true);
		Settings.arrows = settings.getBoolean("arrows", true);
	}

	// The button's tag names the level file.
	public void level(View v)
	{
		Game.endless = false;
		// A tag such as "level02" is what Again.level() later parses.
		Game.level = (String) v.getTag();
		startActivity(new Intent(this, Main.class));
	}

	// The button's tag is the difficulty.
	public void endless(View v)
	{
		Game.endless = true;
		// A tag that is not a number string makes parseInt throw.
		Game.dif = Integer.parseInt((String) v.getTag());
		startActivity(new Intent(this, Main.class));
	}

	public void settings(View v)
	{
		startActivity(new Intent(this, Settings.class));
	}

	public void highscore(View v)
	{
		startActivity(new Intent(this, Highscore.class));
	}
}

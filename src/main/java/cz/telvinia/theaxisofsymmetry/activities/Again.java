/*
 * Result screen for a failed level: onCreate shows text() in R.id.text, and Finish and
 * AgainHighscore override text() and share(). The Again and Menu buttons start Main or Menu and
 * close this screen.
 */
package cz.telvinia.theaxisofsymmetry.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cz.telvinia.theaxisofsymmetry.R;
import cz.telvinia.theaxisofsymmetry.game.Game;
import cz.telvinia.theaxisofsymmetry.game.Main;

/**
 * Shown when a level is failed; Finish and AgainHighscore share its layout and buttons.
 */
public class Again extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		((TextView) findViewById(R.id.text)).setText(text());
	}

	String text()
	{
		return getString(R.string.failed, level());
	}

	// "level02" is level 2.
	static int level()
	{
		// Drops the five-character prefix, so a shorter or non-numeric Game.level throws.
		return Integer.parseInt(Game.level.substring(5));
	}

	public void again(View v)
	{
		startActivity(new Intent(this, Main.class));
		finish();
	}

	public void menu(View v)
	{
		startActivity(new Intent(this, Menu.class));
		finish();
	}

	public void share(View v)
	{
		// Passes 2 with the level; Finish passes 3, and AgainHighscore passes 1 with its score.
		Share.share(this, 2, level());
	}
}

/*
 * Shows the best score saved under "best" in the "highscore" preferences, or 0 when none is saved.
 * Its static editor, set by Menu, is the one AgainHighscore writes that best through.
 */
package cz.telvinia.theaxisofsymmetry.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import cz.telvinia.theaxisofsymmetry.R;

public class Highscore extends Activity
{
	// Editor of the high-score preferences, given by the menu.
	public static SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highscore);
		int best = getSharedPreferences("highscore", MODE_PRIVATE).getInt("best", 0);
		((TextView) findViewById(R.id.text)).setText(getString(R.string.best, best));
	}
}

/*
 * Result screen after an endless run: it shows this run's score and the best, raises the stored
 * best, and shares the score.
 */
package cz.telvinia.theaxisofsymmetry.activities;

import android.content.SharedPreferences;
import android.view.View;

import cz.telvinia.theaxisofsymmetry.R;

public class AgainHighscore extends Again
{
	int score;

	// Raises the best score to this run's when it is higher.
	@Override
	String text()
	{
		SharedPreferences highscore = getSharedPreferences("highscore", MODE_PRIVATE);
		score = highscore.getInt("score_now", 0);
		int best = Math.max(score, highscore.getInt("best", 0));
		// Menu.onCreate sets Highscore.editor; a score of 20 against a best of 50 keeps 50.
		Highscore.editor.putInt("best", best).commit();
		return getString(R.string.score, score, best);
	}

	@Override
	public void share(View v)
	{
		Share.share(this, 1, score);
	}
}

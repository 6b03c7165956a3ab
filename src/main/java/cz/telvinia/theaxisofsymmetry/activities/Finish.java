/*
 * Result screen for a beaten level: Again's layout and buttons with its own text and share kind 3.
 */
package cz.telvinia.theaxisofsymmetry.activities;

import android.view.View;

import cz.telvinia.theaxisofsymmetry.R;

public class Finish extends Again
{
	@Override
	String text()
	{
		return getString(R.string.beaten, level());
	}

	@Override
	public void share(View v)
	{
		Share.share(this, 3, level());
	}
}

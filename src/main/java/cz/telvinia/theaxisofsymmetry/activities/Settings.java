/*
 * Settings screen whose check boxes show and change the static music and arrows flags, saving each
 * change to the "settings" preferences that Menu reads back.
 */
package cz.telvinia.theaxisofsymmetry.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import cz.telvinia.theaxisofsymmetry.R;

public class Settings extends Activity
{
	public static boolean music = true;
	public static boolean arrows = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		((CheckBox) findViewById(R.id.music)).setChecked(music);
		((CheckBox) findViewById(R.id.arrows)).setChecked(arrows);
	}

	// The check box's tag is the setting's key.
	public void toggle(View v)
	{
		boolean on = ((CheckBox) v).isChecked();
		// Any check box other than music sets arrows.
		if (v.getId() == R.id.music) music = on;
		else arrows = on;
		// The tag must equal the key that Menu reads, "music" or "arrows".
		getSharedPreferences("settings", MODE_PRIVATE).edit().putBoolean((String) v.getTag(), on).commit();
	}
}

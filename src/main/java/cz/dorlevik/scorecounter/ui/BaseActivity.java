/*
 * Common base for the app's activities. onCreate fetches the shared app tracker from the
 * ScoreCounter application, onStart and onStop report the activity lifecycle to Google Analytics,
 * and trackScreen sends a screen-view hit under a given name. Subclasses must call super.onCreate
 * before trackScreen, because the tracker is only set there.
 */
package cz.dorlevik.scorecounter.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.a.a.z;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

import cz.dorlevik.scorecounter.ScoreCounter;
import cz.dorlevik.scorecounter.TrackerType;

public class BaseActivity extends AppCompatActivity {

	private Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		z.a(this, "YOUR_API_KEY");
		tracker = ((ScoreCounter) getApplication()).getTracker(TrackerType.APP_TRACKER);
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	public void trackScreen(String activityName) {
		tracker.setScreenName(activityName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

}

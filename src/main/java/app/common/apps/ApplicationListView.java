/*
 * Fills a vertical LinearLayout with one inflated row per app entry and gives each row its own
 * click listener built from this view, the entry and the context. It creates a sound player when
 * constructed and keeps it in a package-visible field.
 */
package app.common.apps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.R;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;

/**
 * A vertical list of apps, one row (icon, name, description) per entry; a tap on a row opens
 * that app or its store page.
 */
public class ApplicationListView extends LinearLayout {

	final SoundPlayer soundPlayer;

	public ApplicationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		soundPlayer = SoundPlayerFactory.instance.create(context);
	}

	public void setApps(AppEntry[] apps) {
		// Earlier rows are cleared first, so a second call replaces the list rather than appending
		// to it, and an empty array leaves the view empty.
		removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (AppEntry app : apps) {
			// The row is inflated against this view without being attached, so it gets
			// LinearLayout layout params before addView adds it.
			View row = inflater.inflate(R.layout.more_apps_item, this, false);
			((ImageView) row.findViewById(R.id.app_icon)).setImageResource(app.getIconResource());
			((TextView) row.findViewById(R.id.app_name)).setText(app.getName(getContext()));
			((TextView) row.findViewById(R.id.app_description)).setText(app.getDescription(getContext()));
			row.setOnClickListener(new AppClickListener(this, app, getContext()));
			addView(row);
		}
	}
}

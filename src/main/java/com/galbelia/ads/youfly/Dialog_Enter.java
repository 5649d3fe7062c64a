/*
 * Shows one entry of XTAD.apps_new as a screen with its icon, name and a close button; tapping the
 * icon hands the entry to XTAD.openApp, and closing just finishes the Activity.
 */
package com.galbelia.ads.youfly;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.galbelia.ads.youfly.bean.App;
import com.xt.ads.game.R;

/** 程序内弹出的广告，显示XTAD.apps_new中第getFlags()个应用 **/
public class Dialog_Enter extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_enter);
		// The index arrives as the Intent's flags, so flags 1 selects apps_new.get(1); apps_new
		// must already hold that index or this throws.
		final App app = XTAD.apps_new.get(getIntent().getFlags());

		ImageView image = (ImageView) findViewById(R.id.enter_img);
		XTAD_AB.imageLoader.get(app.getImg(), ImageLoader.getImageListener(image, 0, 0));
		image.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				XTAD.openApp(Dialog_Enter.this, app);
			}
		});
		((TextView) findViewById(R.id.enter_name)).setText(app.getName());

		findViewById(R.id.enter_close).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
}

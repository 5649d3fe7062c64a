/*
 * Drives XTAD through a Robolectric Activity against a local AdServer that serves three PNG icons
 * and two JSON app lists, with the new list also served as the exit list. Each list has an entry
 * for a package that setUp marks as installed, and the assertions expect XTAD to leave it out.
 * XTAD keeps its lists and uuid in static fields, and results arrive asynchronously, so tests poll
 * with idleUntil. The icons differ only in width, which lets iconWidth tell which app a view
 * shows.
 */
package com.galbelia.ads.youfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbelia.ads.youfly.util.DataStore;
import com.galbelia.ads.youfly.util.DisplayCache;
import com.xt.ads.game.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import adserver.AdServer;

/** XTAD's jobs as a game's Activity calls them, against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = XTADTest.ShadowFileImageView.class)
public class XTADTest
{
	private static final String ONE = "market://details?id=com.game.one";
	/**
	 * Web address of Two; when opened from Dialog_Enter or showMore's grid, it is expected to gain
	 * the uuid suffix.
	 */
	private static final String TWO = "http://apps.test/get?id=com.game.two";
	/**
	 * What showlasturl() is expected to report before the exit list arrives, and what a click
	 * opens when that list is empty.
	 */
	private static final String SEARCH = "market://search?q=pub:EasyPlayer";

	private AdServer server;
	private Activity activity;
	private String[] icons = new String[3];
	private String newList, allList;
	private XTAD xtad;

	@Before
	public void setUp() throws Exception
	{
		server = new AdServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.game.installed";
		// Both lists' middle entry now counts as installed, so it is expected to be missing from
		// apps_new, apps_all and the exit list.
		shadowOf(activity.getPackageManager()).installPackage(installed);
		for (int i = 0; i < 3; i++)
		{
			// Icon i is a square PNG 10 × (i + 1) pixels wide, so widths 10, 20 and 30 identify
			// One, the installed app and Two.
			icons[i] = server.put("/icon" + i + ".png", png(10 * (i + 1)));
		}
		String installedApp = app(1, "web", "http://apps.test/get?id=com.game.installed");
		newList = "[" + app(0, "market", ONE) + "," + installedApp + "," + app(2, "web", TWO) + "]";
		allList = "[" + app(2, "web", TWO) + "," + installedApp + "]";
		// The tests expect this suffix on web addresses opened from Dialog_Enter and showMore, but
		// not on market addresses nor on addJFQ clicks.
		XTAD.uuid = "&from=game";
		// Arguments are the new-list, full-list and exit-list URLs; the exit address serves the
		// same JSON as the new list.
		xtad = new XTAD(activity, server.put("/new", newList.getBytes()), server.put("/all", allList.getBytes()), server.put("/exit", newList.getBytes()));
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	@Test
	public void startFetchesListsAndCachesNewIcons() throws Exception
	{
		final AtomicInteger loaded = new AtomicInteger();
		xtad.setResultForDown(new XTAD.resultForDown()
		{
			@Override
			public void loadFinsh()
			{
				loaded.incrementAndGet();
			}
		});
		startAndWait();
		// With the installed entry gone, Two moves up to index 1 of apps_new and index 0 of
		// apps_all.
		assertEquals("One", XTAD.apps_new.get(0).getName());
		assertEquals("Two", XTAD.apps_new.get(1).getName());
		assertEquals("Two", XTAD.apps_all.get(0).getName());
		// Compared with JSONArray.toString(), so the stored text is expected in JSONArray's own
		// serialization.
		assertEquals(new JSONArray(newList).toString(), DataStore.getNewJsonString(activity));
		assertEquals(new JSONArray(allList).toString(), DataStore.getAllJsonString(activity));
		assertEquals(2, loaded.get());
	}

	@Test
	public void showDialogRotatesThroughNewAppsAndKeepsItsPlace() throws Exception
	{
		startAndWait();
		assertEquals(0, showDialogFlags(xtad));
		assertEquals(1, showDialogFlags(xtad));
		assertEquals(0, showDialogFlags(xtad));
		// The preferences file wujay holds the index just shown, 0, under age.
		assertEquals(0, activity.getSharedPreferences("wujay", 0).getInt("age", -1));
		// A new XTAD without URLs reads that 0 and shows the next index, 1, so the place outlives
		// the instance.
		assertEquals(1, showDialogFlags(new XTAD(activity, null, null, null)));
	}

	@Test
	public void showDialogFallsBackToTheStoredListAndElseStartsNothing() throws Exception
	{
		// Before start(), with nothing stored, there is no list, and no Activity is expected to
		// start.
		xtad.showDialog();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// With only the stored JSON, showDialog is expected to build apps_new from it minus the
		// installed entry, hence size 2.
		DataStore.storeNewJsonString(activity, newList);
		assertEquals(1, showDialogFlags(xtad));
		assertEquals(2, XTAD.apps_new.size());
	}

	@Test
	public void dialogEnterShowsTheAppAndOpensIt() throws Exception
	{
		startAndWait();
		// Flags 1 makes Dialog_Enter show apps_new.get(1), which is Two with its 30-pixel icon.
		Intent intent = new Intent(activity, Dialog_Enter.class).addFlags(1);
		Dialog_Enter enter = Robolectric.buildActivity(Dialog_Enter.class, intent).setup().get();
		assertEquals("Two", ((TextView) enter.findViewById(R.id.enter_name)).getText().toString());
		ImageView image = (ImageView) enter.findViewById(R.id.enter_img);
		assertEquals(30, iconWidth(image));
		image.performClick();
		assertEquals(Uri.parse(TWO + "&from=game"), shadowOf(enter).getNextStartedActivity().getData());
		enter.findViewById(R.id.enter_close).performClick();
		assertTrue(enter.isFinishing());
	}

	@Test
	public void addJFQFillsImageViewsFromTheEndOfTheExitList() throws Exception
	{
		ImageView[] views = { new ImageView(activity), new ImageView(activity), new ImageView(activity) };
		xtad.getRootView(activity, views[0], views[1], views[2], null, null, null, null, null);
		// Before any exit list arrives, showlasturl() falls back to SEARCH.
		assertEquals(SEARCH, xtad.showlasturl());
		xtad.addJFQ();
		// The filtered exit list is One, Two: the first view gets Two (30 wide), and the second
		// and third both get One (10 wide).
		assertEquals(30, iconWidth(views[0]));
		assertEquals(10, iconWidth(views[1]));
		assertEquals(10, iconWidth(views[2]));
		assertEquals(TWO, xtad.showlasturl());
		String[] opened = { TWO, ONE, ONE };
		for (int i = 0; i < 3; i++)
		{
			views[i].performClick();
			Intent it = shadowOf(activity).getNextStartedActivity();
			assertEquals(opened[i], it.getDataString());
			// Every click, Two's http address included, is expected to go to the
			// com.android.vending package.
			assertEquals("com.android.vending", it.getComponent().getPackageName());
		}
		ImageView later = new ImageView(activity);
		xtad.showRootView(activity, later, null, null, null, null, null, null, null);
		assertEquals(30, iconWidth(later));
	}

	@Test
	public void addJFQFetchesAgainAnIconWhoseDownloadBrokeOff() throws Exception
	{
		// The first download of Two's icon stops after half its bytes; the later view must still
		// get the full 30-pixel image, so the broken copy has to be fetched again.
		server.cutOnce("/icon2.png");
		addJFQToOneView();
		ImageView later = new ImageView(activity);
		xtad.showRootView(activity, later, null, null, null, null, null, null, null);
		assertEquals(30, iconWidth(later));
	}

	@Test
	public void addJFQWithAnEmptyListOpensThePublisherSearch() throws Exception
	{
		// put() replaces what the constructor's exit URL serves, so addJFQ() downloads an empty
		// list.
		server.put("/exit", "[]".getBytes());
		ImageView view = addJFQToOneView();
		view.performClick();
		assertEquals(SEARCH, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void showMoreListsTheExitAppsWithShareAndRate() throws Exception
	{
		xtad.addJFQ();
		idleUntil(new Callable<Boolean>()
		{
			@Override
			public Boolean call()
			{
				return TWO.equals(xtad.showlasturl());
			}
		});
		xtad.showMore(false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.rate_bg).getVisibility());
		GridView grid = (GridView) dialog.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		View item = grid.getAdapter().getView(1, null, grid);
		assertEquals("Two", ((TextView) item.findViewById(R.id.item_name)).getText().toString());
		assertEquals("About Two", ((TextView) item.findViewById(R.id.item_desc)).getText().toString());
		assertEquals("200", ((TextView) item.findViewById(R.id.item_jifen)).getText().toString());
		assertEquals(30, iconWidth((ImageView) item.findViewById(R.id.item_img)));
		// The row view passed here does not decide anything: position 0 opens One through the
		// market package, and position 1 opens Two with the suffix.
		grid.performItemClick(item, 0, 0);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(ONE, market.getDataString());
		assertEquals("com.android.vending", market.getComponent().getPackageName());
		grid.performItemClick(item, 1, 1);
		assertEquals(TWO + "&from=game", shadowOf(activity).getNextStartedActivity().getDataString());
		// button3 is expected to close the dialog and open the market page for this package's own
		// id.
		dialog.findViewById(R.id.button3).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("market://details?id=com.xt.ads.game", shadowOf(activity).getNextStartedActivity().getDataString());

		xtad.showMore(true);
		dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.rate_bg).getVisibility());
		dialog.findViewById(R.id.button4).performClick();
		assertFalse(dialog.isShowing());
		// button4 closes the dialog and starts a chooser; the wrapped share Intent carries the
		// store page as EXTRA_TEXT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.xt.ads.game", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void stopDropsTheListsAndTheCachedIcons() throws Exception
	{
		startAndWait();
		xtad.stop();
		assertNull(XTAD.apps_new);
		assertNull(XTAD.apps_all);
		assertFalse(new DisplayCache().checkFileExist(icons[0]));
	}

	/** start(), then wait for both lists and for both new apps' icons on disk. */
	private void startAndWait() throws Exception
	{
		xtad.start();
		idleUntil(new Callable<Boolean>()
		{
			@Override
			public Boolean call()
			{
				DisplayCache disk = new DisplayCache();
				// Icon 1 is never waited for because it belongs to the installed entry, which is
				// dropped.
				return XTAD.apps_new.size() == 2 && XTAD.apps_all.size() == 1 && disk.checkFileExist(icons[0]) && disk.checkFileExist(icons[2]);
			}
		});
	}

	/** addJFQ() with one ImageView, then wait until the exit list has given it its click. */
	private ImageView addJFQToOneView() throws Exception
	{
		final ImageView view = new ImageView(activity);
		xtad.getRootView(activity, view, null, null, null, null, null, null, null);
		xtad.addJFQ();
		idleUntil(new Callable<Boolean>()
		{
			@Override
			public Boolean call()
			{
				// A click listener on the view marks that addJFQ() has applied the exit list, even
				// an empty one.
				return view.hasOnClickListeners();
			}
		});
		return view;
	}

	private int showDialogFlags(XTAD ad)
	{
		ad.showDialog();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Dialog_Enter.class.getName(), intent.getComponent().getClassName());
		return intent.getFlags();
	}

	private int iconWidth(final ImageView view) throws Exception
	{
		idleUntil(new Callable<Boolean>()
		{
			@Override
			public Boolean call()
			{
				return view.getDrawable() != null;
			}
		});
		// Waits for any drawable and then returns its intrinsic width; 10, 20 or 30 names the
		// icon.
		return view.getDrawable().getIntrinsicWidth();
	}

	private void idleUntil(Callable<Boolean> done) throws Exception
	{
		// Up to 1000 rounds of 10 ms advance both the looper clock and real time, about 10 seconds
		// in all; the real sleep lets the local server answer.
		for (int i = 0; i < 1000 && !done.call(); i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		// A condition still false after the last round fails the test here.
		assertTrue(done.call());
	}

	private String app(int i, String type, String url)
	{
		String[] names = { "One", "Installed", "Two" };
		// Builds one list entry with jifen set to i × 100 and desc set to About plus the name; for
		// example, i 2 gives Two, 200, About Two.
		return "{\"name\":\"" + names[i] + "\",\"img\":\"" + icons[i] + "\",\"type\":\"" + type + "\",\"url\":\"" + url + "\",\"jifen\":\"" + (i * 100) + "\",\"desc\":\"About " + names[i] + "\"}";
	}

	private static byte[] png(int width) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/**
	 * The host's ImageDecoder can't read a file descriptor, which ImageView.setImageURI uses for file URIs:
	 * here the URI's file is decoded with BitmapFactory instead.
	 */
	@Implements(ImageView.class)
	public static class ShadowFileImageView extends ShadowView
	{
		@RealObject
		private ImageView view;

		@Implementation
		protected void setImageURI(Uri uri)
		{
			view.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
		}
	}
}

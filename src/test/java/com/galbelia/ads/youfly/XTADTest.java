package com.galbelia.ads.youfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.galbelia.ads.youfly.util.DataStore;
import com.galbelia.ads.youfly.util.DisplayCache;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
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

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class XTADTest
{
	protected AdServer server;
	protected Activity activity;
	protected String[] icons = new String[3];
	protected String newList, allList;
	protected XTAD xtad;

	@Before
	public void setUp() throws Exception
	{
		server = new AdServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.game.installed";
		shadowOf(activity.getPackageManager()).installPackage(installed);
		for (int i = 0; i < 3; i++)
		{
			icons[i] = server.put("/icon" + i + ".png", png(10 * (i + 1)));
		}
		newList = "[" + app(0, "market", "market://details?id=com.game.one") + "," + app(1, "web", "http://apps.test/get?id=com.game.installed") + "," + app(2, "web", "http://apps.test/get?id=com.game.two") + "]";
		allList = "[" + app(2, "web", "http://apps.test/get?id=com.game.two") + "," + app(1, "web", "http://apps.test/get?id=com.game.installed") + "]";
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
		xtad.start();
		idleUntil(new Callable<Boolean>()
		{
			@Override
			public Boolean call()
			{
				return loaded.get() == 2 && XTAD.apps_all.size() == 1;
			}
		});
		assertEquals("One", XTAD.apps_new.get(0).getName());
		assertEquals("Two", XTAD.apps_new.get(1).getName());
		assertEquals(2, XTAD.apps_new.size());
		assertEquals("Two", XTAD.apps_all.get(0).getName());
		assertEquals(new JSONArray(newList).toString(), DataStore.getNewJsonString(activity));
		assertEquals(new JSONArray(allList).toString(), DataStore.getAllJsonString(activity));
		assertTrue(new DisplayCache().checkFileExist(icons[0]));
		assertTrue(new DisplayCache().checkFileExist(icons[2]));
	}

	protected String app(int i, String type, String url)
	{
		String[] names = { "One", "Installed", "Two" };
		return "{\"name\":\"" + names[i] + "\",\"img\":\"" + icons[i] + "\",\"type\":\"" + type + "\",\"url\":\"" + url + "\",\"jifen\":\"" + (i * 100) + "\",\"desc\":\"About " + names[i] + "\"}";
	}

	protected void idleUntil(Callable<Boolean> done) throws Exception
	{
		for (int i = 0; i < 1000 && !done.call(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}

	private static byte[] png(int width) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}
}

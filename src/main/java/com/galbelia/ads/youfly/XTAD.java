/*
 * Fetches lists of promoted apps from three configured URLs and shows them. A background thread
 * fills list_app from URL_EXIT and hands off to exitListHandler, which fills up to eight
 * ImageViews and links their clicks to store pages. Volley requests fill the static apps_new and
 * apps_all from URL_NEW and URL_ALL, keeping only apps not installed, and may prefetch their
 * images into a disk cache. showMore builds an exit dialog from list_app, and showDialog rotates
 * through apps_new, saving its position in shared preferences. One Volley queue and ImageLoader,
 * backed by the caches here, are created in the constructor and released by stop.
 */
package com.galbelia.ads.youfly;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbelia.ads.youfly.bean.App;
import com.galbelia.ads.youfly.util.DataStore;
import com.galbelia.ads.youfly.util.DisplayCache;
import com.galbelia.ads.youfly.util.MemoryCache;
import com.galbelia.ads.youfly.util.PackageUtil;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.xt.ads.game.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XTAD extends XTAD_AB
{
	private static final String TAG = "XTAD";
	private Dialog dialog;
	private static final String NEW_TAG = "new";
	private static final String ALL_TAG = "all";
	protected boolean isCacheDisplay = true;
	protected boolean isCacheMemory = false;
	/**
	 * By default, images are prefetched for the new list only; the all list is fetched and stored,
	 * but its images are downloaded only when this flag below is enabled.
	 */
	private boolean isDownNewAtStart = true;
	private boolean isDownAllAtStart = false;
	/**
	 * Appended to the URL of each non-market app opened by openApp; it is static, so one value
	 * serves all instances.
	 */
	public static String uuid="";
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;

	/**
	 * Index into apps_new of the entry last passed to Dialog_Enter; -1 means none yet, so the
	 * first showDialog lands on 0.
	 */
	private int lastShownIndex = -1;

	/**
	 * Stores the three URLs in the static fields of XTAD_AB, so a second instance overwrites them
	 * for all instances; also replaces the static app lists with empty ones and restores the
	 * rotation index saved by showDialog.
	 */
	public XTAD(Context context, String url_new, String url_all,String url_exit)
	{
		URL_NEW = url_new;
		URL_ALL = url_all;
		URL_EXIT=url_exit;
		mContext = context;
		displayCache = new DisplayCache();
		mRequestQueue = Volley.newRequestQueue(mContext);
		imageLoader = new ImageLoader(mRequestQueue, imageCache);
		apps_new = new ArrayList<App>();
		cache = new MemoryCache();
		apps_new = new ArrayList<App>();
		apps_all = new ArrayList<App>();

		sharedPreferences = context.getSharedPreferences("wujay", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		lastShownIndex = sharedPreferences.getInt("age", -1);

	}

	
	
	public ImageView image_show1,image_show2,image_show3,image_show4,image_show5,image_show6,image_show7,image_show8;
	public Bitmap firstbitmap;
/**
 * Only records the slots; nothing is drawn until exitListHandler receives message 1, which the
 * thread started by addJFQ sends once its fetch returns. Null slots are skipped later, so callers
 * may pass fewer than eight views.
 */
public void getRootView(Activity context,ImageView image1,ImageView image2,ImageView image3,ImageView image4,ImageView image5,ImageView image6,ImageView image7,ImageView image8){
	image_show1=	image1;
	image_show2=	image2;
	image_show3=	image3;
	image_show4=	image4;
	image_show5=	image5;
	image_show6=	image6;
	image_show7=	image7;
	image_show8=	image8;

	}
	
/**
 * Like getRootView, but redraws at once from whatever list_app holds now, without a new fetch;
 * with an empty list every slot gets the search link fallback.
 */
public void showRootView(Activity context,ImageView image1,ImageView image2,ImageView image3,ImageView image4,ImageView image5,ImageView image6,ImageView image7,ImageView image8){
	image_show1=	image1;
	image_show2=	image2;
	image_show3=	image3;
	image_show4=	image4;
	image_show5=	image5;
	image_show6=	image6;
	image_show7=	image7;
	image_show8=	image8;
	Message msg = new Message();
	msg.what = 1;
	exitListHandler.sendMessage(msg);
}




/**
 * Written by the setdata thread and read by exitListHandler, showMore and showlasturl; entries
 * keep the server's order, minus installed apps.
 */
private List<App> list_app = new ArrayList<App>();
/**
 * Background fetch for the exit list: clears list_app, posts to URL_EXIT, keeps entries whose
 * package isInstall does not report, then signals exitListHandler. When the post returns null no
 * message is sent, so the slots keep their previous state.
 */
private class setdata extends Thread{
	public void run(){
	try {
		sleep(50);
	} catch (InterruptedException e) {
		e.printStackTrace();
	}
	if (!list_app.isEmpty())
	{
		list_app.clear();
	}
	jifen_MyHttp myGetExit = new jifen_MyHttp(
			XTAD.URL_EXIT);
	String desExit = myGetExit.httpPost();
	if (desExit != null)
	{
		try
		{
			JSONArray js = new JSONArray(desExit);
			int len = js.length();
			CheckPackage cp= new CheckPackage();
			for (int i = 0; i < len; i++)
			{
				JSONObject jsb = js.getJSONObject(i);
				String url=jsb.getString("url");
				String pkg = url.substring(url.lastIndexOf("=") + 1, url.length());
				if (!cp.isInstall(pkg,mContext))
				{
					App app = new App();
					app.setName(jsb.getString("name"));
					app.setImg(jsb.getString("img"));
					app.setType(jsb.getString("type"));
					app.setUrl(jsb.getString("url"));
					app.setJifen(jsb.getString("jifen"));
					app.setDesc(jsb.getString("desc"));
					list_app.add(app);
					System.out.println(pkg);
				}
				System.out.println(jsb.getString("name"));
			}

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Message msg = new Message();
		msg.what = 1;
		exitListHandler.sendMessage(msg);
		
	}
	}
};
/**
 * Created when the XTAD is constructed, so it runs on that thread's Looper; this is how the
 * setdata worker thread gets view updates onto it.
 */
Handler exitListHandler = new Handler()
{
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:

				if(list_app.isEmpty()){
					if(image_show1!=null)
					shownullimage(image_show1);
					if(image_show2!=null)
					shownullimage(image_show2);
					if(image_show3!=null)
					shownullimage(image_show3);
					if(image_show4!=null)
					shownullimage(image_show4);
					if(image_show5!=null)
					shownullimage(image_show5);
					if(image_show6!=null)
					shownullimage(image_show6);
					if(image_show7!=null)
					shownullimage(image_show7);
					if(image_show8!=null)
						shownullimage(image_show8);
				}else{
					
				// Slot k shows entry size-k, counting back from the end; e.g. with 3 apps slots
				// 1-3 show indices 2, 1, 0, and slots 4-8 get negative indices, which showimage
				// maps to entry 0.
				int listlongth=list_app.size();

				if(image_show1!=null)
					showimage(image_show1,listlongth-1);
				if(image_show2!=null)
					showimage(image_show2,listlongth-2);
				if(image_show3!=null)
					showimage(image_show3,listlongth-3);
				if(image_show4!=null)
					showimage(image_show4,listlongth-4);
				if(image_show5!=null)
					showimage(image_show5,listlongth-5);
				if(image_show6!=null)
					showimage(image_show6,listlongth-6);
				if(image_show7!=null)
					showimage(image_show7,listlongth-7);
				if(image_show8!=null)
					showimage(image_show8,listlongth-8);
				}
				break;
			
		}
		super.handleMessage(msg);
	}
	// Fallback for an empty list: the image is left as it is, and a click opens a publisher search
	// in the Play Store app, ignoring any launch failure.
	private void shownullimage(ImageView image_show) {
		image_show.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					Uri u = Uri
							.parse("market://search?q=pub:EasyPlayer");
					Intent it = new Intent(
							Intent.ACTION_VIEW, u);
					it.setClassName(
							"com.android.vending",
							"com.android.vending.AssetBrowserActivity");
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(it);
				} catch (Exception e)
				{

				}

			}
		});		
	}
	
	// The load is posted rather than run inline, so it starts after the current message finishes;
	// the click target uses the same rule of a negative index falling back to entry 0.
	private void showimage(final ImageView image_show,final int count){
		
		XTAD.this.exitListHandler.post(new Runnable(){
			public void run(){
					if(count>=0){
						
						asyncloadImage(image_show,list_app.get(count).getImg());
					}else{
					
						asyncloadImage(image_show,list_app.get(0).getImg());
					}
					
					
			}
		});
		image_show.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Any failure to start the activity, such as the Play Store app being absent, is
				// swallowed silently.
				try
				{
					Uri u;
					if(count>=0){
						
						u= Uri
								.parse(list_app.get(count).getUrl());
					}else{
						
						u= Uri
								.parse(list_app.get(0).getUrl());
					}
					
					Intent it = new Intent(
							Intent.ACTION_VIEW, u);
					it.setClassName(
							"com.android.vending",
							"com.android.vending.AssetBrowserActivity");
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(it);
				} catch (Exception e)
				{

				}

			}
		});
	}	
};


/**
 * Returns the URL shown in slot 1 (the last list entry), or the publisher search URL when the list
 * is empty.
 */
public String showlasturl(){
	String url="market://search?q=pub:EasyPlayer";
	if(list_app!=null && !list_app.isEmpty())
		url=list_app.get(list_app.size()-1).getUrl();
	return url;
}

/**
 * Resolves an image path to a local Uri off the main thread and sets it on the view afterwards; on
 * failure the view is left unchanged.
 */
private final class AsyncImageTask extends AsyncTask<String, Integer, Uri>
{
	private ContactService service;
	private ImageView iv_header;

	public AsyncImageTask(ContactService service, ImageView iv_header)
	{
		this.service = service;
		this.iv_header = iv_header;
	}

	@Override
	protected Uri doInBackground(String... params)
	{
		Uri imageURI =null;
		try
		{
			// imageDir is assigned only by addJFQ, so this task expects addJFQ to have run first.
			imageURI = service.getImageURI(params[0],imageDir);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return imageURI;
	}

	@Override
	protected void onPostExecute(Uri result)
	{
		super.onPostExecute(result);
		if (iv_header != null && result != null)
		{
			iv_header.setImageURI(result);
		}
	}
}

private void asyncloadImage(final ImageView iv_header, String path)
{
	ContactService service = new ContactService();
	AsyncImageTask task = new AsyncImageTask(service, iv_header);
	task.execute(path);
}


	/**
	 * Opens the system chooser with a plain-text Play Store link to the host app's own package.
	 */
	private void share()
	{

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain"); // 纯文本

		intent.putExtra(Intent.EXTRA_SUBJECT, "Share");// 添加分享内容标题
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
				+ mContext.getPackageName());// 添加分享内容

		mContext.startActivity(Intent.createChooser(intent, "Share"));
	}
	
	File imageDir;
	public void addJFQ(){
		// Directory under external storage passed to ContactService for downloaded images; mkdir
		// creates only the final segment.
		imageDir=new File(Environment.getExternalStorageDirectory() + "/Temp/");
		if(!imageDir.exists()){
			imageDir.mkdir();
			
		}
	// Each call starts a further fetch thread.
	new setdata().start();
		
	}	
	
		/**
		 * Builds and shows a dialog listing list_app in a grid with share, exit and rate buttons.
		 * When real_exit is false, the three buttons show and rate_bg is hidden; when it is true,
		 * rate_bg shows and the buttons keep the layout's own visibility.
		 */
		public void showMore(Boolean real_exit) {
			View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog, null);
			GridView gv = (GridView) mView.findViewById(R.id.gridview);

		    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
		        @Override 
		        public void onItemClick(AdapterView<?> parent, View view, 
		        int position, long id) { 
		        	// Grid positions match list_app indices because the adapter below is filled
		        	// from it in order.
		        	openApp(mContext, list_app.get(position));
		        	
		        } 
		    }); 
		    
		    jifen_ExitAdapter adapterExit = new jifen_ExitAdapter(mContext, gv);
			gv.setAdapter(adapterExit);
			adapterExit.clean();

			int len = list_app.size();

			for (int i = 0; i < len; i++)
			{
				adapterExit.addBook(list_app.get(i).getName(),list_app.get(i).getDesc(),list_app.get(i).getImg(),list_app.get(i).getJifen());
			}
			adapterExit.notifyDataSetChanged();
			dialog = new Dialog(mContext,R.style.processDialog);

			Button shareButton = (Button) mView.findViewById(R.id.button4);
			shareButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					share();

				}
			});
			Button exitButton = (Button) mView.findViewById(R.id.button1);
			exitButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{

					dialog.dismiss();
					((Activity)mContext).finish();
					System.exit(0);
				}
			});

			Button rateButton = (Button) mView.findViewById(R.id.button3);
			rateButton.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					dialog.dismiss();
					Rate();
				}
			});
			// Only the final setCancelable call counts, so the dialog ends up cancelable.
			dialog.setCancelable(false);
			dialog.setContentView(mView);
			dialog.setCancelable(true);

			
			
			RelativeLayout rate_bg = (RelativeLayout) mView.findViewById(R.id.rate_bg);

			if (!real_exit)
			{
				shareButton.setVisibility(View.VISIBLE);
				exitButton.setVisibility(View.VISIBLE);
				rateButton.setVisibility(View.VISIBLE);
				rate_bg.setVisibility(View.INVISIBLE);
			} else
			{
				rate_bg.setVisibility(View.VISIBLE);

			}
			
			dialog.show();
		}
		
	/**
	 * Entries typed market open in the Play Store app; all others open the URL with uuid appended
	 * in any matching viewer. Launch failures are swallowed.
	 */
	static void openApp(Context mContext, App app)
	{
		        	if(app.getType().equals("market")){
		        		try {
		        			  Uri u=Uri.parse(app.getUrl());
		        			  Intent it=new Intent(Intent.ACTION_VIEW,u);
		        			  it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		        			  it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        			  mContext.startActivity(it);
		        			  } catch (Exception e) {
		        			}
		        	}else{
		        		try {
		        			Uri u=Uri.parse(app.getUrl()+uuid);
		          		    Intent it = new Intent(Intent.ACTION_VIEW,u);
		        			  
		          		    mContext.startActivity(it);
		       			  } catch (Exception e) {
		       			}
		        	}
	}

	/**
	 * 评论
	 */
	public void Rate()
	{

		Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(it);

	}	
	
	/**
	 * Fires both list requests; Volley delivers the responses on the main thread, in either order.
	 */
	@Override
	public void start()
	{
		getJsonString(URL_NEW, NEW_TAG);
		getJsonString(URL_ALL, ALL_TAG);
	}
	
	/**
	 * Falls back to JSON saved from earlier responses when a list is empty, then advances the
	 * rotation: e.g. a saved index of 4 with 5 apps gives 5 % 5 = 0, which is saved and passed to
	 * Dialog_Enter through addFlags. With no new apps, the index only grows in memory and nothing
	 * opens.
	 */
	@Override
	public void showDialog()
	{
		// 显示弹出来的Activity
		if (apps_new == null || apps_new.size() == 0)
		{
			String newJsonString = DataStore.getNewJsonString(mContext);
			// The list is null after stop, and then no reload is attempted.
			if (apps_new != null)
			{
				apps_new.clear();
				filterPack(newJsonString, apps_new);
			}

		}
		if (apps_all == null || apps_all.size() == 0)
		{
			String jsonstr = DataStore.getAllJsonString(mContext);
			if (apps_all != null)
			{
				apps_all.clear();
				filterPack(jsonstr, apps_all);
			}

		}

		lastShownIndex++;
		if (apps_new.size() > 0)
		{
			lastShownIndex = lastShownIndex % apps_new.size();

			editor.putInt("age", lastShownIndex);
			editor.commit();
			Intent intent = new Intent(mContext, Dialog_Enter.class);
			intent.addFlags(lastShownIndex);
			mContext.startActivity(intent);

		}
	}

	/**
	 * Cancels queued requests tagged with this object and drops both caches; the app lists are
	 * static, so nulling them affects every instance.
	 */
	@Override
	public void stop()
	{
		// 使用结束后，把相关资源unbind.
		if (mRequestQueue != null)
		{
			mRequestQueue.cancelAll(this);
		}
		if (cache != null)
		{
			cache.clearCache();
			cache = null;
		}
		if (displayCache != null)
		{
			displayCache.destory();
		}
		if (apps_new != null)
		{
			apps_new = null;
		}
		if (apps_all != null)
		{
			apps_all = null;
		}

	}

	/**
	 * Http请求返回数据
	 * 
	 * @param url
	 * @param tag
	 */
	private void getJsonString(final String url, final String tag)
	{
		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>()
		{
			@Override
			public void onResponse(JSONArray response)
			{
				Log.i(TAG, "--getJsonString--Success--" + response.toString());
				try
				{

					Gson gson = new Gson();

					if (tag.equals(NEW_TAG))
					{
						apps_new.clear();
						filterPack(response.toString(), apps_new);
						
						Log.i(TAG, "new Apps_new:" + gson.toJson(apps_new));
						DataStore.storeNewJsonString(mContext, response.toString());
						if (isDownNewAtStart)
						{
							// Passes the live list object, so the handler sees any later changes
							// made to it.
							Message message = mHandler.obtainMessage(0, apps_new);
							message.sendToTarget();
						}
					}
					if (tag.equals(ALL_TAG))
					{
						apps_all.clear();
						filterPack(response.toString(), apps_all);
						DataStore.storeAllJsonString(mContext, response.toString());
						if (isDownAllAtStart)
						{
							Message message = mHandler.obtainMessage(0, apps_all);
							message.sendToTarget();
						}
					}
					
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				Log.i(TAG, url + "----getJsonString--error-----" + error.toString());
			}
		});
		mRequestQueue.add(jsonArrayRequest);
		mRequestQueue.start();
	}

	/**
	 * Prefetches images for a list: each app whose image is not yet on disk gets a full-size
	 * ImageRequest, which is cached to disk on arrival and reported through resultForDown. The
	 * first app found already cached is reported once and stops the loop, so later apps are not
	 * checked.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			ArrayList<App> apps = (ArrayList<App>) msg.obj;

			if (apps == null || apps.size() == 0)
			{
				return;
			}
			for (final App app : apps)
			{
				if (!displayCache.checkFileExist(app.getImg()))
				{
					ImageRequest imageRequest = new ImageRequest(app.getImg(), new Response.Listener<Bitmap>()
					{
						@Override
						public void onResponse(Bitmap response)
						{
							Log.i(TAG, response + "--onResponse---" + app.getImg());
							if (isCacheDisplay)
							{
								displayCache.cacheBitmapToDisk(app.getImg(), response);
							}
							if (resultForDown != null)
								resultForDown.loadFinsh();
						}
					}, 0, 0, null, null);
					mRequestQueue.add(imageRequest);
					mRequestQueue.start();
				} else
				{
					if (resultForDown != null)
						resultForDown.loadFinsh();
					break;
				}
			}
		}

	};

	/**
	 * Backs imageLoader: lookups try memory first when enabled, then disk, and a disk hit is
	 * copied into memory.
	 */
	private ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache()
	{
		@Override
		public Bitmap getBitmap(String url)
		{
			Bitmap bitmap = null;
			// Strips the size marker Volley puts on cache keys for unscaled requests, so these
			// keys match the plain image URLs that mHandler caches under.
			String key = url.replace("#W0#H0", "").trim();
			if (isCacheMemory)
			{
				synchronized (cache)
				{
					bitmap = cache.getBitmapFromMemory(key);
					if (bitmap != null)
					{
						return bitmap;
					}
				}
			}

			if (isCacheDisplay)
			{
				synchronized (displayCache)
				{
					bitmap = displayCache.getBitmapFromDisk(key);
					if (isCacheMemory && bitmap != null)
					{
						cache.cacheBitmapToMemory(key, bitmap);
					}
				}
			}
			return bitmap;
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap)
		{
			String key = url.replace("#W0#H0", "").trim();
			Log.i(TAG, "-putBitmap-url=" + key);
			if (isCacheMemory)
			{
				cache.cacheBitmapToMemory(key, bitmap);
			}
			
			if (isCacheDisplay)
			{
				// Skips rewriting a file that mHandler may already have stored.
				if (!displayCache.checkFileExist(key))
				{
					displayCache.cacheBitmapToDisk(key, bitmap);
				}
			}
		}
	};

	private DisplayCache displayCache;

	private MemoryCache cache;

	private resultForDown resultForDown;

	public resultForDown getResultForDown()
	{
		return resultForDown;
	}

	public void setResultForDown(resultForDown resultForDown)
	{
		this.resultForDown = resultForDown;
	}

	/**
	 * Called once for each image mHandler downloads, or once when it finds an image already
	 * cached.
	 */
	public interface resultForDown
	{
		public void loadFinsh();
	}

	/**
	 * Appends to apps_ (without clearing it) each parsed app whose package, taken after the last
	 * '=' of its URL, checkPackageExit does not report. Any exception, e.g. malformed JSON or an
	 * app with no URL, ends the pass and keeps what was added so far.
	 */
	public void filterPack(String jsonString, ArrayList<App> apps_)
	{
		Gson gson = new Gson();

		try
		{
			ArrayList<App> apps = gson.fromJson(jsonString, new TypeToken<List<App>>()
			{
			}.getType());
			if (apps == null)
			{
				return;
			}
			for (App app : apps)
			{
				String url = app.getUrl();
				String pkg = url.substring(url.lastIndexOf("=") + 1, url.length());
				Log.i(TAG, pkg);
				if (!PackageUtil.checkPackageExit(mContext, pkg))
				{
					Log.i(TAG, "addPackage:" + pkg);
					apps_.add(app);
				}

			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/** 是否缓存至SD卡 **/
	public boolean isCacheDisplay()
	{
		return isCacheDisplay;
	}

	public void setCacheDisplay(boolean isCacheDisplay)
	{
		this.isCacheDisplay = isCacheDisplay;
	}

	/** 是否缓存至内存 **/
	public boolean isCacheMemory()
	{
		return isCacheMemory;
	}

	public void setCacheMemory(boolean isCacheMemory)
	{
		this.isCacheMemory = isCacheMemory;
	}

	/** 初始化时下载新加的应用的图片 **/
	public boolean isDownNewAtStart()
	{
		return isDownNewAtStart;
	}

	public void setDownNewAtStart(boolean isDownNewAtStart)
	{
		this.isDownNewAtStart = isDownNewAtStart;
	}

	/** 初始化时下载所有应用的图片 **/
	public boolean isDownAllAtStart()
	{
		return isDownAllAtStart;
	}

	public void setDownAllAtStart(boolean isDownAllAtStart)
	{
		this.isDownAllAtStart = isDownAllAtStart;
	}

	/** 新加的应用集合 **/
	public static ArrayList<App> apps_new;

	public ArrayList<App> getApps_new()
	{
		return apps_new;
	}

	public void setApps_new(ArrayList<App> apps_new)
	{
		// Writes the static field, so this replaces the list for every instance.
		XTAD.apps_new = apps_new;
	}

	/** 所有的应用集合 **/
	public static ArrayList<App> apps_all;

	public ArrayList<App> getApps_all()
	{
		return apps_all;
	}

	public void setApps_all(ArrayList<App> apps_all)
	{
		XTAD.apps_all = apps_all;
	}

}

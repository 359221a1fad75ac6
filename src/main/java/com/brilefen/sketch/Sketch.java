package com.brilefen.sketch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Leadbolt.AdController;
import com.Leadbolt.AdListener;
import com.flurry.android.FlurryAgent;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Sketch extends Activity implements View.OnClickListener, ColorPickerDialog.OnColorChangedListener,LineSizeDialog.OnStrokeChangedListener , MobclixAdViewListener
{

	private static final String TAG = "paint_main";
	static final int OPEN_FILE_REQUEST = 0;
	private String OpenPath;
	private int color_change_index;
	private PackageManager pm;
    public static final boolean AMAZON_VERSION = true;
	
	private int last_pen_color;
	MobclixMMABannerXLAdView adview_banner;
	public boolean ENABLE_ADDS=true;

	private View eraser;
	private View backgroundbutton;
	private View pen;
	private View pen_color;
	private View wand;

	private AdController myController;
	private AdController myController_splash;

	private AdListener listener;

	private MainView mainView;
	private boolean EraseOn;





	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		
		lst_item = new ArrayList<String>();
		lst_path = new ArrayList<String>();



		mainView = (MainView) findViewById(R.id.main_view);




		backgroundbutton = findViewById(R.id.Background);
		backgroundbutton.setOnClickListener(this);
		pen = findViewById(R.id.Pen);
		pen.setOnClickListener(this);
		
		eraser = findViewById(R.id.eraser);
		eraser.setOnClickListener(this);
		pen_color = findViewById(R.id.Color);
		pen_color.setOnClickListener(this);
		wand = findViewById(R.id.wand);
		wand.setOnClickListener(this);
		
		pm = this.getPackageManager();
		
	    // Only when this app is not the current home component does it try to take over HOME;
	    // otherwise it runs normally and this activity is finished.
	    if(!ClearDefault.getHomeComponent(this.getPackageManager()).getPackageName().equals("com.brilefen.sketch"))
	    {
	    	
	    	Toast.makeText(this,R.string.checkbox_str, Toast.LENGTH_LONG).show();
			try
			{
				// FakeHome is enabled only around the HOME intent and then put back to its
				// manifest default state. DONT_KILL_APP keeps this process alive through both
				// changes.
				ComponentName comp = new ComponentName(Sketch.class.getPackage().getName(),FakeHome.class.getName());
				pm.setComponentEnabledSetting(comp, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
				Intent i = new Intent("android.intent.action.MAIN");  
				i.addCategory("android.intent.category.HOME");                                         
				startActivity(i);
				pm.setComponentEnabledSetting(comp, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
			}
			catch(Exception ex){ex.printStackTrace();}
			finish();
	    	
	    }
	    else
	    {
	    	
	    	// From here on this app is the home screen, so the boot receiver is enabled and exit()
	    	// is the only path that turns it and this activity off again.
	    	start_adds();
			
			//enable the boot receiver
			final ComponentName boot_comp = new ComponentName(this, BootReceiver.class);     
		    this.getPackageManager().setComponentEnabledSetting(boot_comp, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
			
		
		    
			AlertDialog.Builder alertbox = new AlertDialog.Builder(Sketch.this);
			alertbox.setMessage(R.string.exit_inst);
			alertbox.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
					if(myController!=null) myController.loadAd();
					// The first canvas is created only after the instructions dialog is dismissed
					// with OK.
					mainView.newCanvas();
				}
			});
			alertbox.show();
			
			// MainView calls back through this observer to leave the app; it is the exit path
			// because back and some keys are swallowed below.
			mainView.setObserver(new Observer() 
			{
				public void callback() 
				{
					exit();
				}
			});
	    	
	    	
	    }

	}



	private void start_adds()
	{
		adview_banner = (MobclixMMABannerXLAdView)findViewById(R.id.banner_adview);
		adview_banner.addMobclixAdViewListener(this);
		
	    DisplayMetrics displaymetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    final int ht = displaymetrics.heightPixels;

	    listener = new AdListener() 
		{
			public void onAdProgress() {}
			public void onAdLoaded()
			{
			}
			public void onAdFailed() {}
			public void onAdCompleted() {}
			public void onAdClosed() {}
			public void onAdClicked()
			{
				// Clicking an ad turns ads off for the session. The actual teardown happens on the
				// next toolbar click or onResume.
				ENABLE_ADDS=false;  //user clicked on an ad just disable the ads
			}
		};
		
		final ScrollingTextView stv = ((ScrollingTextView) findViewById(R.id.ScrollingTV));
	    stv.post(new Runnable()
		{
			public void run() 
			{
				myController = new AdController(Sketch.this, "YOUR_LEADBOLT_BANNER_SECTION_ID", listener);
				// The docked ad sits above the scrolling text plus 50 px. For example, an 800 px
				// screen with a 40 px text view gives 800 - (40 + 50) = 710.
				myController.setAdditionalDockingMargin(ht-(stv.getHeight()+50));
				myController.loadAd();
			}
		});

	}
	//START PUSH NOTE AD
	private void start_push_note_ad() 
	{
		AdController myController_push = new AdController(getApplicationContext(), "YOUR_LEADBOLT_PUSH_SECTION_ID");
		myController_push.loadNotification();
	}

	private void start_splash_ad() 
	{

		AdListener listenerSplash = new AdListener()
		{
			public void onAdProgress() {}
			public void onAdLoaded()
			{
			}
			public void onAdFailed()
			{
			}
			public void onAdCompleted() {}
			public void onAdClosed() {}
			public void onAdClicked() {}
		};
		
		
	    LinearLayout layout1 = new LinearLayout(this);
	    layout1.post(new Runnable()
		{
			public void run() 
			{
		    	myController_splash = new AdController(Sketch.this, "YOUR_LEADBOLT_SPLASH_SECTION_ID", listenerSplash);
				myController_splash.loadAd();
			}
		});

	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}


	public void onClick(View v)
	{
		// Every toolbar press also rotates the banner ad, or tears ads down once a click has been
		// recorded.
		if(myController!=null)
		{
			if(ENABLE_ADDS==false) killAds();
			else //next ad
			{
				myController.destroyAd();
				myController.loadAd();
			}
		}
		
		switch (v.getId())
		{

		case R.id.Background:
		{
			// color_change_index tells colorChanged() which target the picker result goes to: 0 is
			// the background, 1 is the pen.
			color_change_index=0;
			new ColorPickerDialog(this,this,mainView.background_color.getColor(),"Pick Background Color").show();

			if(EraseOn==true)
			{
				EraseOn=false;
				mainView.changePaint(last_pen_color);
			}

			break;
		}
		case R.id.Pen:
		{
			new LineSizeDialog(this, this, (int)mainView.pnt.getStrokeWidth()).show();
			if(EraseOn==true)
			{
				EraseOn=false;
				mainView.changePaint(last_pen_color);
			}
			break;
		}
		case R.id.Color:
		{
			color_change_index=1;
			if(EraseOn==true)//alway turn off effect
			{
				EraseOn=false;
				mainView.changePaint(last_pen_color);//set back to orginal color
			}
			new ColorPickerDialog(this,this,mainView.pnt.getColor(),"Pick Pen Color").show();
			last_pen_color = mainView.pnt.getColor();
			break;
		}
		case R.id.eraser:
		{
			// Erasing is done by painting with the background color. last_pen_color holds the pen
			// color so turning the eraser off can restore it.
			if(EraseOn==true)
			{
				EraseOn=false;
				mainView.changePaint(last_pen_color);
			}
			else
			{
				last_pen_color = mainView.pnt.getColor();
				mainView.changePaint(mainView.background_color.getColor());
				EraseOn=true;
			}
			break;
		}
		case R.id.wand:
		{
			if(EraseOn==true)//alway turn off effect
			{
				EraseOn=false;
				mainView.changePaint(last_pen_color);//set back to orginal color
			}
			mainView.ChangeEffect(true);//make it a wand
			break;
		}

		default: 
		{
		}
		}
	}
	
	
	
	private int mImageCount = 0;
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.new_page:
		{
			mainView.newCanvas();
			break;
		}
		case R.id.save:
		{
			//get new file name save the file in the external_dir
			File myDir = new File(Environment.getExternalStorageDirectory() + "/saved_images");
			myDir.mkdirs();
			File file;
			// The counter lives only in this instance, so numbering starts at 1 on each launch and
			// skips names that already exist. With image-1 to image-3 present, the first save
			// writes image-4.jpg. Once the count reaches 100 the loop stops checking, and the name
			// is used whether or not it exists.
			do 
			{
				mImageCount++;
				String fname = "image-" + mImageCount + ".jpg";
				file = new File(myDir, fname);
			}while(file.exists() && mImageCount<100);
			mainView.saveAsJpg(getApplicationContext(),file);
			
			break;
		}
		case R.id.open:
		{

			lst_item.clear();
			lst_path.clear();
			// lst_item and lst_path are filled in the same order, so the dialog's item index
			// selects the matching path.
			getDir(Environment.getExternalStorageDirectory() + "/saved_images/");
			
			
			 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setTitle("Select File");
		        CharSequence[] cs = lst_item.toArray(new CharSequence[lst_item.size()]);
		        builder.setItems(cs, new DialogInterface.OnClickListener() 
		            {
		               public void onClick(DialogInterface dialog, int item) 
		               {
		                   File t= new File(lst_path.get(item));
		        		   mainView.open(getApplicationContext(), t);
		               }
		            });
		        builder.show();
			
			break;
		}
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}




	public void strokeChanged(int stroke)
	{
		mainView.changeLineWidth(stroke);
	}



	@Override
	protected void onResume()
	{
		// Applies an ad click recorded while the activity was in the background.
		if(ENABLE_ADDS==false) killAds();
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	private void killAds()
	{
		if(null!=myController) myController.destroyAd();
		// INVISIBLE hides the banner but keeps its space in the layout.
		findViewById(R.id.banner_adview).setVisibility(View.INVISIBLE);
		ScrollingTextView stv = ((ScrollingTextView) findViewById(R.id.ScrollingTV));
		stv.setText(R.string.ad_prmo_thanks);
		stv.setEllipsize(null);
	}

	@Override
	protected void onDestroy()
	{
		if(null!=myController) myController.destroyAd();
		if(null!=myController_splash) myController_splash.destroyAd();

		super.onDestroy();

	}
	
	
	private long lastTime = 0;
	private boolean dont_go_home = false;
	private List<String> lst_item;
	private List<String> lst_path;
	
	
	
	@Override
	public void onBackPressed()
	{
		// super is never called, so back never leaves the activity. The hint toast appears at most
		// once every 10 s: a press at 12 s after one shown at 0 s shows it again, a press at 5 s
		// does not.
		if(System.currentTimeMillis() - lastTime > 10000)
	    {
	      Toast.makeText(Sketch.this, R.string.exit_inst, Toast.LENGTH_LONG).show();
	      lastTime = System.currentTimeMillis();
	    }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		return super.onTouchEvent(event);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	public void exit()
	{
		
		//DISABLE BOOT CLASS
		final ComponentName boot_recv = new ComponentName(this, BootReceiver.class);     
		// A disabled component cannot be launched, so after this neither the boot receiver nor
		// this activity will start until they are enabled again. DONT_KILL_APP lets finish() still
		// run.
		getPackageManager().setComponentEnabledSetting(boot_recv, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		
		//DISABLE THIS ACTIVITY
		final ComponentName the_class = new ComponentName(this, Sketch.class);     
		pm.setComponentEnabledSetting(the_class, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		
		//GO TO THE HOME SCREEN
		if(!dont_go_home)
		{
			final  Intent i = new Intent();
			i.setAction(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
		}
		finish();
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{

		case OPEN_FILE_REQUEST: 
		{
			try
			{
				// data is null when the called activity returns no result. The resulting exception
				// is caught here and nothing is opened.
				OpenPath = data.getStringExtra("Return1");
				File t= new File(OpenPath);
				mainView.open(getApplicationContext(), t);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		}
	}
	
	private void getDir(String dirPath)
	{
		File f = new File(dirPath);
		// listFiles returns null when the directory is missing or unreadable. The exception is
		// caught, the lists stay empty, and the chooser shows no items.
		File[] files = f.listFiles();
		try
		{

			for(int i=0; i < files.length; i++)
			{
				final File file = files[i];
				lst_path.add(file.getPath());
				
				if(file.isDirectory())
					lst_item.add(file.getName() + "/");
				else
					lst_item.add(file.getName());
			}

		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	
	
	public void colorChanged( int color)
	{
	  switch (color_change_index)
	  {
	    case 0:
	    {
		    mainView.ChangeBGColor(color);
		    break;
	    }
	    case 1:
	    {
		    mainView.changePaint(color);
		    break;
	    }
	  }
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true consumes the event: a long-press on menu, search and camera do nothing in
		// this activity.
		if(keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress())return true;		
		else if(keyCode == KeyEvent.KEYCODE_SEARCH)return true;
		else if(keyCode == KeyEvent.KEYCODE_CAMERA)return true;
    	else return super.onKeyDown(keyCode, event);		
	}



	private void checkForUpdate()
	{
		//get version string from server
		String urlStr = "http://updates.example/app_versions/ToddlerPaintVer.txt";
		
		StringBuffer latest_ver = new StringBuffer();		
		try
		{			
			URL jsonUrl = new URL(urlStr);
	        InputStreamReader isr = new InputStreamReader(jsonUrl.openStream());
	        BufferedReader in = new BufferedReader(isr);
	        String inputLine;
	        // All lines of the response are joined with no separator, so the body is expected to
	        // be a single integer versionCode.
	        while ((inputLine = in.readLine()) != null) 
	        {
	        	latest_ver.append(inputLine);
	        }
	        in.close();
	        isr.close();
		} 
		catch (Exception e) 
		{
			
			// Any network or read failure ends the check without a prompt.
			latest_ver = new StringBuffer("TIMEOUT");
			return;
		}
		
		if(latest_ver.toString() != null)
		{
			//compare to the version string to this version
			int this_ver = 0;
			int got_ver = 0;
			try
			{
				PackageInfo pInfo;
				pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
				this_ver = pInfo.versionCode;
				got_ver = Integer.parseInt(latest_ver.toString());
			} catch (PackageManager.NameNotFoundException e1)
			{
				e1.printStackTrace();
			}
			
			// An update is offered only when the server's number is strictly greater than this
			// package's versionCode.
			if(this_ver < got_ver)
			{
				// show message to tell user to update the application on goolge market place			
				  AlertDialog.Builder alert = new AlertDialog.Builder(this);

				  alert.setTitle(R.string.update_str1);
				  alert.setMessage(R.string.update_str2);


				  alert.setPositiveButton(R.string.yes_str, new DialogInterface.OnClickListener() 
				  {
					  public void onClick(DialogInterface dialog, int whichButton) 
					  {
						  dialog.dismiss();
						  Intent intent = new Intent(Intent.ACTION_VIEW);
						  intent.setData(Uri.parse("market://details?id=com.brilefen.sketch"));
						  startActivity(intent);
						  //exit the app the user updated it
						  exit();
					  }
				  });
				  alert.setNegativeButton(R.string.no_str, new DialogInterface.OnClickListener() 
				  {
					  public void onClick(DialogInterface dialog, int whichButton) 
					  {
						  dialog.dismiss();
					  }
				  });
				  alert.show();
			}
		}

	}

	public String keywords()
	{
		return null;
	}

	public void onAdClick(MobclixAdView arg0)
	{
		Log.d(TAG,"AD CLICKED");
		// Same effect as the other ad listener: ads are removed on the next toolbar click or
		// resume.
		ENABLE_ADDS=false;
	}


	public void onCustomAdTouchThrough(MobclixAdView arg0, String arg1) 
	{
		
	}
	public void onFailedLoad(MobclixAdView arg0, int arg1)
	{
		
	}
	public boolean onOpenAllocationLoad(MobclixAdView arg0, int arg1)
	{
		return false;
	}

	public void onSuccessfulLoad(MobclixAdView arg0) 
	{
		
		
	}
	public String query()
	{
		return null;
	}
}

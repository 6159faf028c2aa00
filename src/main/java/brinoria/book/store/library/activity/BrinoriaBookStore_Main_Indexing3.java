/*
 * Routes a launch to one of the book screens, based on an incoming link. It first makes sure the
 * favourites table exists. It then reads the link from a "data_uri" extra, or failing that from
 * the intent's data, strips a known host prefix and stores the full link under "app_url". A
 * trailing close parameter is cut from both the link and the stripped text, and it sets
 * viaDeeplink to 0. The remaining text, split on "&", picks the target screen by its last segment
 * when it has more than two parts, and falls back to the main book screen otherwise.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import prefs.PrefsHelper;

import app.util.BookStoreUtils;

public class BrinoriaBookStore_Main_Indexing3 extends AppCompatActivity {

 private PrefsHelper prefs;
 int position=0;
 /**
  * Defaults to 1 and is reset to 0 only by a close segment; each started screen receives it as the
  * boolean extra "via_deeplink", except the grid list.
  */
 int viaDeeplink=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new PrefsHelper();
        BookStoreUtils.loadMetaData(this);

        SQLiteDatabase fav_db;
        // Opening creates the database if it is absent; the handle is closed straight after the
        // table check because nothing is read or written here.
        fav_db = this.openOrCreateDatabase("fav_db", MODE_PRIVATE, null);

        fav_db.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
        fav_db.close();


 String datas="";

 // The "data_uri" extra takes precedence over the intent data; when both are absent datas stays
 // empty and onCreate ends without starting another screen or finishing.
 Bundle extra = getIntent().getExtras();
 if (extra != null && extra.getString("data_uri") != null)
 {
  datas = extra.getString("data_uri");
 }else{
  Uri data = getIntent().getData();
  if (data != null)
  {
   datas = data.toString();
  }
 }


 if(!datas.isEmpty())
 {
  // The full link is kept for "app_url"; datas holds the part after the host
  String fullUrl = datas;
  if (datas.contains("https://www.")) {
    if (datas.contains("/storefront/")) {
      datas = datas.replaceAll("https://www.storefront.example/storefront/", "");
    }else {
      datas = datas.replaceAll("https://www.storefront.example/", "");
    }
  }else {
    if (datas.contains("https://")) {
      datas = datas.replaceAll("https://storefront.example/storefront/", "");
    }else {
      datas = datas.replaceAll("storefront://storefront.example/", "");
    }
  }

   Log.i("dragon_test", "Main_Index url : " + fullUrl);
   if(datas.contains("&close")) {
     // Any last segment holding both "close" and "0" counts, e.g. "a.php?x&y&single&close=0" ends
     // in "close=0" and sets viaDeeplink to 0.
     String[] newData_hai = datas.split("\\&");

     if (newData_hai[newData_hai.length-1].trim().contains("close") && newData_hai[newData_hai.length-1].trim().contains( "0")) {
      viaDeeplink = 0;
     }

     // The last &-segment is removed whatever it holds, using its text as a regex, and the same
     // removal is applied to the stored "app_url".
     datas=datas.replaceAll("\\&"+newData_hai[newData_hai.length-1],"");

     Log.i("dragon_test", "Main_Index url : " + fullUrl);
    prefs.putString(BrinoriaBookStore_Main_Indexing3.this, "app_url", fullUrl.replaceAll("\\&"+newData_hai[newData_hai.length-1],""));
     Log.i("dragon_test", "Main_Index split url : " +  prefs.getString(BrinoriaBookStore_Main_Indexing3.this, "app_url"));
   }else{
    prefs.putString(BrinoriaBookStore_Main_Indexing3.this, "app_url", fullUrl);
   }
   Log.i("dragon_test", "datas url : " + datas);
   Log.i("dragon_test", "datas size : " + datas.length());
  // Stripping can leave nothing, e.g. a link that was only the prefix plus "&close=0", which falls
  // through to the main screen.
  if(!datas.isEmpty()) {
  String[] newData;
   newData = datas.split("\\&");
   Log.i("dragon_test", "newdata  : " + newData.toString());
   Log.i("dragon_test", "newdata length : " + newData.length);

   for(String newDatas:newData)
     Log.i("dragon_test", "newdata  : " + newDatas);

   // At least three &-parts are needed for routing, e.g. "a.php?x&y&single" gives three; the
   // campaign saved is the text after the first ".php?", here "x&y&single", or empty if there is
   // none.
   if(newData.length>2) {
    String[] campaignParts = datas.trim().split("\\.php\\?");
    prefs.putString(BrinoriaBookStore_Main_Indexing3.this, "books_campaign", "" + (campaignParts.length > 1 ? campaignParts[1] : ""));
    Log.i("almighty","isClosed : "+viaDeeplink);
    Log.i("almighty","position : "+position);
     // Tests run in this order, so a last segment containing both "single" and "grid" opens the
     // single book view.
     if (newData[newData.length - 1].contains("single")) {
      Intent intent = new Intent(BrinoriaBookStore_Main_Indexing3.this, BrinoriaBookStore_Books_View.class);
      intent.putExtra("via_deeplink", viaDeeplink==1);
      finish();
      startActivityForResult(intent,1001);
     } else if (newData[newData.length - 1].contains("grid")) {
      Intent intent = new Intent(BrinoriaBookStore_Main_Indexing3.this, BrinoriaBookStore_Books_list.class);
      finish();
      startActivity(intent);
     }else if (newData[newData.length - 1].contains("view_order")) {
      Intent intent = new Intent(BrinoriaBookStore_Main_Indexing3.this, BrinoriaBookStore_Books_View.class);
      intent.putExtra("via_deeplink", viaDeeplink==1);
      intent.putExtra("callFrom", "MainIndex");
      finish();
      startActivityForResult(intent,1001);
     } else {
      Intent intent = new Intent(BrinoriaBookStore_Main_Indexing3.this, BrinoriaBookStore_MainBookActivity.class);
      intent.putExtra("callFrom", "MainIndex");
      intent.putExtra("via_deeplink", viaDeeplink==1);
      // NEW_TASK with CLEAR_TOP makes the main screen the top of its task, clearing any activities
      // above an existing instance.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      finish();
      startActivity(intent);
     }
   }else{
    Intent intent = new Intent(BrinoriaBookStore_Main_Indexing3.this, BrinoriaBookStore_MainBookActivity.class);
    intent.putExtra("callFrom", "MainIndex");
    intent.putExtra("via_deeplink", viaDeeplink==1);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    finish();
    startActivity(intent);
   }
  }else{
   Intent intent = new Intent(BrinoriaBookStore_Main_Indexing3.this, BrinoriaBookStore_MainBookActivity.class);
   intent.putExtra("callFrom", "MainIndex");
   intent.putExtra("via_deeplink", viaDeeplink==1);
   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
   finish();
   startActivity(intent);
  }
 }

    }


}

/*
 * Shows one category of learning content as a numbered list and lets the user open an entry or
 * switch to a list of saved favourites. onCreate reads the table name, category and title from the
 * launching intent, then loadItems queries the content table through DictionaryDbHelper and fills
 * the shared itemNames and itemIds lists that CategoryAdapter renders. The favourites button runs
 * loadFavorites, which reads a local "favorites" table in the private "myDB" database, looks each
 * saved id up in the content table and swaps in a new adapter. The toolbar text "Favorites" is the
 * only record of which list is on screen: onBackPressed reads it to decide between reloading the
 * category list and closing. Tapping a row re-queries the content table and starts a detail, list
 * or sub-category screen, chosen by the title string the adapter was built with.
 */
package com.ixvemex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.ThemeColors;
import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;

import java.util.ArrayList;

/**
 * Inner CategoryAdapter instances reach this activity's dbHelper, tableName and catName directly,
 * so those fields must be set before any row is tapped.
 */
public class Learn_More_Categories extends AppCompatActivity {

	RecyclerView recyclerList;
	DictionaryDbHelper dbHelper;
	/**
	 * The adapter pairs entry i of each list, so both lists must be filled in the same order and
	 * cleared together.
	 */
	ArrayList itemNames = new ArrayList<>(), itemIds = new ArrayList<>();


	RelativeLayout favouriteLayout;
	TextView titleText;
	/**
	 * tableName comes from the "type" extra and is only used as an SQL identifier through
	 * tableRef; catName is only used as a filter through catNameFilter; title is shown in the
	 * toolbar and restored by onBackPressed.
	 */
	String tableName = "", catName = "", title = "";
	/**
	 * Private favourites database; it is opened in onCreate and closed in onDestroy, and this
	 * screen only reads it.
	 */
	SQLiteDatabase database;

	PrefsHelper preferenceHelper = new PrefsHelper();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout has to be set before the findViewById calls below, or they would return null.
		setContentView(R.layout.activity_learn_more_list);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		recyclerList = (RecyclerView) findViewById(R.id.stories_list);
		dbHelper = new DictionaryDbHelper(this);
		titleText = (TextView) findViewById(R.id.learnpager_tool_text);
		favouriteLayout                          = (RelativeLayout)findViewById(R.id.favourite_lay);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			tableName = bundle.getString("type");
			catName = bundle.getString("cat_name");
			// The two-argument getString falls back to the current value of title, which is "",
			// when the key is absent.
			title = bundle.getString("tittle", title);
			
			titleText.setText(""+title);

			
		}
		// loadItems reads only through dbHelper, so it can run before the favourites database
		// below is opened.
		loadItems();
		
	
		LinearLayout adView = (LinearLayout) findViewById(R.id.ads_lay);

	    database = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
	    // The favorites table stores a content row id together with its category and sub-category,
	    // and loadFavorites matches on those columns.
	    database.execSQL("create table if not exists favorites(id integer, cat_name text, sub_cat_id text, sub_cat_name text)");

	      /*Preferences*/
	    SharedPreferences items                              = getSharedPreferences("", MODE_PRIVATE);
        PrefsHelper preferenceHelper            = new PrefsHelper();
        System.out.println("######################PURCH"+preferenceHelper.getString2(Learn_More_Categories.this, "pur_ads"));

        // Category names are compared exactly and case-sensitively, so the favourites button
        // appears only for these three names.
        if (catName.equals("Tips and Tricks")||catName.equals("Conversation")||catName.equals("Interview Questions")){

            favouriteLayout.setVisibility(View.VISIBLE);

        }else {
            favouriteLayout.setVisibility(View.GONE);
            
        }
        
        favouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFavorites();
            }
        });


	}
	/**
	 * Replaces the visible list with favourites of the current category, in one of four ways
	 * chosen by catName; a non-empty result also sets the toolbar to "Favorites" so that back
	 * returns to the full list.
	 */
	public void loadFavorites(){
	    /*Load Favorite Items List */
        if (catName.equals("Proverbs")||catName.equals("Quotes")){
            ArrayList favNameList       = new ArrayList<>();
            ArrayList favCatIdList      = new ArrayList<>();
            System.out.println("###======select * from favorites where cat_name='" + catName + "'");
            // catName is bound as a query argument here because this query runs against the local
            // favourites database, not through dbHelper.
            Cursor favCursor            = database.rawQuery("select * from favorites where cat_name=?", new String[]{catName});
            favCursor.moveToFirst();

            /*Fav Count*/
            System.out.println("###======FavCount: "+favCursor.getCount());
            // With no saved favourites only a toast is shown; the title is left unchanged, so a
            // following back press closes the screen.
            if (favCursor.getCount() != 0) {
                titleText.setText("Favorites");

                for (int i=0;i<favCursor.getCount();i++) {
                    favCursor.moveToPosition(i);

                    /*Get Sub category Name and Id Using favourite id*/
                    Cursor nameCursor        = dbHelper.query("select distinct (sub_cat_name) from " + tableRef() + " where " + catNameFilter() + " and id='"+favCursor.getInt(favCursor.getColumnIndex("id"))+"'");
                    System.out.println("######=== tb_name" + tableName);
                    System.out.println("######=== cat_name" + catName);
                    Cursor idCursor         = dbHelper.query("select distinct (sub_cat_id) from " + tableRef() + " where " + catNameFilter() + " and id='"+favCursor.getInt(favCursor.getColumnIndex("id"))+"'");
                    nameCursor.moveToFirst();
                    idCursor.moveToFirst();
                    // A favourite with no matching content row is skipped in that list instead of
                    // adding a null.
                    if (idCursor.getCount() != 0) {

                        favCatIdList.add(idCursor.getString(idCursor.getColumnIndex("sub_cat_id")));
                        System.out.println("######=== sub_cat_id " + idCursor.getString(idCursor.getColumnIndex("sub_cat_id")));

                    }
                    if (nameCursor.getCount() != 0) {
                        System.out.println("Inside");

                        favNameList.add(nameCursor.getString(nameCursor.getColumnIndex("sub_cat_name")));

                    }
                    // Both cursors are closed on each pass so that one query pair per favourite
                    // does not keep cursors open.
                    nameCursor.close();
                    idCursor.close();
                }
                // A new adapter over the local lists replaces the previous one, leaving itemNames
                // and itemIds untouched for the return to the full list.
                CategoryAdapter categoryAdapter = new CategoryAdapter(R.layout.list_item, favNameList, favCatIdList, title);
                recyclerList.setLayoutManager(new LinearLayoutManager(this));
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                recyclerList.setAdapter(categoryAdapter);

            } else {
                Toast.makeText(Learn_More_Categories.this, "Favourites not available", Toast.LENGTH_SHORT).show();
            }
            favCursor.close();

        }else  if (catName.equals("Collocation")||catName.equals("Feeling Words")
                ||catName.equals("Phrasal Verbs")||catName.equals("Contractions")) {

            Cursor nameCursor = dbHelper.query("select distinct (sub_cat_name) from " + tableRef() + " where " + catNameFilter());
            System.out.println("######=== tb_name" + tableName);
            System.out.println("######=== cat_name" + catName);
            Cursor idCursor = dbHelper.query("select distinct (sub_cat_id) from " + tableRef() + " where " + catNameFilter());
            nameCursor.moveToFirst();
            idCursor.moveToFirst();
            if (idCursor.getCount() != 0) {
                for (int i = 0; i < idCursor.getCount(); i++) {
                    idCursor.moveToPosition(i);
                    itemIds.add(idCursor.getString(idCursor.getColumnIndex("sub_cat_id")));
                    System.out.println("######=== sub_cat_id " + idCursor.getString(idCursor.getColumnIndex("sub_cat_id")));
                }
            } if (nameCursor.getCount() != 0) {
                System.out.println("Inside");

                for (int i = 0; i < nameCursor.getCount(); i++) {
                    nameCursor.moveToPosition(i);
                    itemNames.add(nameCursor.getString(nameCursor.getColumnIndex("sub_cat_name")));
                }
                CategoryAdapter   categoryAdapter = new CategoryAdapter(R.layout.list_item, itemNames, itemIds, title);
                recyclerList.setLayoutManager(new LinearLayoutManager(this));
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                recyclerList.setAdapter(categoryAdapter);
            }
            nameCursor.close();
            idCursor.close();

        }else  if (catName.equals("Tips and Tricks")){

            ArrayList favNameList       = new ArrayList<>();
            ArrayList favCatIdList      = new ArrayList<>();
            System.out.println("###======select * from favorites where cat_name='" + catName + "'");
            // Selecting distinct sub_cat_id collapses several favourites from one sub-category
            // into a single entry.
            Cursor favCursor            = database.rawQuery("select  distinct (sub_cat_id) from favorites where cat_name=?", new String[]{catName});
            favCursor.moveToFirst();
            /*Fav Count*/
            System.out.println("###======FavCount: "+favCursor.getCount());

            if (favCursor.getCount() != 0) {
                titleText.setText("Favorites");

                /*Get Sub Category Id Using fav category*/

                for (int i=0;i<favCursor.getCount();i++) {
                    favCursor.moveToPosition(i);

                    /*Get Sub category Names Using Sub category Id*/
                    Cursor nameCursor        = dbHelper.query("select distinct (sub_cat_name) from " + tableRef() + " where " + catNameFilter() + " and sub_cat_id='"+favCursor.getString(favCursor.getColumnIndex("sub_cat_id"))+"'");
                    System.out.println("######=== tb_name" + tableName);
                    System.out.println("######=== cat_name" + catName);
                    Cursor idCursor         = dbHelper.query("select distinct (sub_cat_id) from " + tableRef() + " where " + catNameFilter() + " and sub_cat_id='"+favCursor.getString(favCursor.getColumnIndex("sub_cat_id"))+"'");
                    nameCursor.moveToFirst();
                    idCursor.moveToFirst();
                    if (idCursor.getCount() != 0) {

                        favCatIdList.add(idCursor.getString(idCursor.getColumnIndex("sub_cat_id")));
                        System.out.println("######=== sub_cat_id " + idCursor.getString(idCursor.getColumnIndex("sub_cat_id")));

                    }
                    if (nameCursor.getCount() != 0) {
                        System.out.println("Inside");

                        favNameList.add(nameCursor.getString(nameCursor.getColumnIndex("sub_cat_name")));

                    }

                    nameCursor.close();
                    idCursor.close();
                }
                CategoryAdapter   categoryAdapter = new CategoryAdapter(R.layout.list_item, favNameList, favCatIdList, title);
                recyclerList.setLayoutManager(new LinearLayoutManager(this));
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                recyclerList.setAdapter(categoryAdapter);

            } else {
                Toast.makeText(Learn_More_Categories.this, "Favourites not available", Toast.LENGTH_SHORT).show();
            }
            favCursor.close();


        }else {
            ArrayList favNameList       = new ArrayList<>();
            ArrayList favCatIdList      = new ArrayList<>();
            System.out.println("###======select * from favorites where cat_name='" + catName + "'");
            Cursor favCursor            = database.rawQuery("select * from favorites where cat_name=? ", new String[]{catName});
            favCursor.moveToFirst();

            /*Fav Count*/
            System.out.println("###======FavCount: "+favCursor.getCount());
            if (favCursor.getCount() != 0) {
                titleText.setText("Favorites");

                for (int i=0;i<favCursor.getCount();i++) {
                    favCursor.moveToPosition(i);

                    /*Get title and id of the favourite item*/
                    Cursor itemCursor        = dbHelper.query("select * from " + tableRef() + " where " + catNameFilter() + " and id='"+favCursor.getInt(favCursor.getColumnIndex("id"))+"'");
                    itemCursor.moveToFirst();
                    if (itemCursor.getCount() != 0) {
                        System.out.println("Inside");


                        // The entry is labelled from the content row's "tittle" column, and its
                        // "id" column becomes the key used on tap.
                        favNameList.add(itemCursor.getString(itemCursor.getColumnIndex("tittle")));
                        favCatIdList.add(itemCursor.getString(itemCursor.getColumnIndex("id")));
                       

                    }
                    // The adapter is rebuilt on every pass, so after the loop the list holds every
                    // favourite that matched a content row.
                    CategoryAdapter categoryAdapter = new CategoryAdapter(R.layout.list_item, favNameList, favCatIdList, title);
                    recyclerList.setLayoutManager(new LinearLayoutManager(this));
                    recyclerList.setItemAnimator(new DefaultItemAnimator());
                    recyclerList.setAdapter(categoryAdapter);

                    itemCursor.close();
                }

            } else {
                Toast.makeText(Learn_More_Categories.this, "Favourites not available", Toast.LENGTH_SHORT).show();
            }
            favCursor.close();

        }


    }




	/**
	 * Takes a View so it can act as a click handler, and goes through onBackPressed so the
	 * favourites check still applies.
	 */
	public void exit(View view){
        onBackPressed();
    } @Override
    public void onBackPressed() {

        // The toolbar text serves as the mode flag, so a category whose own title is "Favorites"
        // would also reload here instead of closing.
        if(titleText.getText().toString().equals("Favorites")){
            titleText.setText(""+title);
            loadItems();
        }else {
            finish();
        }



    }
	@Override
	protected void onDestroy() {
		// database is still null if onCreate ended before the database was opened.
		if (database != null) {
			database.close();
		}
		super.onDestroy();
	}
	/**
	 * Rebuilds the category list from scratch: both shared lists are cleared first, then filled in
	 * one of three ways chosen by catName.
	 */
	private void loadItems(){
        itemIds.clear();
        itemNames.clear();
        // For these names the list shows one entry per distinct sub-category; the two distinct
        // queries supply names and ids separately.
        if (catName.equals("Proverbs")||catName.equals("Quotes")||catName.equals("Tips and Tricks")) {

            Cursor nameCursor = dbHelper.query("select distinct (sub_cat_name) from " + tableRef() + " where " + catNameFilter());
            System.out.println("######=== select distinct (sub_cat_name) from " + tableName + " where cat_name='" + catName + "'");
            System.out.println("######=== cat_name" + catName);
            Cursor idCursor = dbHelper.query("select distinct (sub_cat_id) from " + tableRef() + " where " + catNameFilter());
            nameCursor.moveToFirst();
            idCursor.moveToFirst();
            // The id list is filled from its own cursor; an empty result leaves it empty without
            // skipping the name step.
            if (idCursor.getCount() != 0) {
                for (int i = 0; i < idCursor.getCount(); i++) {
                    idCursor.moveToPosition(i);
                    itemIds.add(idCursor.getString(idCursor.getColumnIndex("sub_cat_id")));
                    System.out.println("######=== sub_cat_id " + idCursor.getString(idCursor.getColumnIndex("sub_cat_id")));
                }
            }
            // When no names are found the adapter is not replaced, so whatever list was shown
            // before stays on screen.
            if (nameCursor.getCount() != 0) {
                System.out.println("Inside");

                for (int i = 0; i < nameCursor.getCount(); i++) {
                    nameCursor.moveToPosition(i);
                    itemNames.add(nameCursor.getString(nameCursor.getColumnIndex("sub_cat_name")));
                }
                CategoryAdapter categoryAdapter = new CategoryAdapter(R.layout.list_item, itemNames, itemIds, title);
                recyclerList.setLayoutManager(new LinearLayoutManager(this));
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                recyclerList.setAdapter(categoryAdapter);
            }
            nameCursor.close();
            idCursor.close();
        } else{

        if (catName.equals("Collocation")||catName.equals("Feeling Words")
                ||catName.equals("Phrasal Verbs")||catName.equals("Contractions")) {
            Cursor nameCursor = dbHelper.query("select distinct (sub_cat_name) from " + tableRef() + " where " + catNameFilter());
            System.out.println("######=== tb_name" + tableName);
            System.out.println("######=== cat_name" + catName);
            Cursor idCursor = dbHelper.query("select distinct (sub_cat_id) from " + tableRef() + " where " + catNameFilter());
            nameCursor.moveToFirst();
            idCursor.moveToFirst();
            if (idCursor.getCount() != 0) {
                for (int i = 0; i < idCursor.getCount(); i++) {
                    idCursor.moveToPosition(i);
                    itemIds.add(idCursor.getString(idCursor.getColumnIndex("sub_cat_id")));
                    System.out.println("######=== sub_cat_id " + idCursor.getString(idCursor.getColumnIndex("sub_cat_id")));
                }
            } if (nameCursor.getCount() != 0) {
                System.out.println("Inside");

                for (int i = 0; i < nameCursor.getCount(); i++) {
                    nameCursor.moveToPosition(i);
                    itemNames.add(nameCursor.getString(nameCursor.getColumnIndex("sub_cat_name")));
                }
                CategoryAdapter   categoryAdapter = new CategoryAdapter(R.layout.list_item, itemNames, itemIds, title);
                recyclerList.setLayoutManager(new LinearLayoutManager(this));
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                recyclerList.setAdapter(categoryAdapter);
            }
            nameCursor.close();
            idCursor.close();


        } else {


            // Other categories list every row of the category, labelled by "tittle" and keyed by
            // "id", so rows with equal titles each get their own entry.
            Cursor cur = dbHelper.query("select * from " + tableRef() + " where " + catNameFilter());
            cur.moveToFirst();
            if (cur.getCount() != 0) {
                System.out.println("Inside");

                for (int i = 0; i < cur.getCount(); i++) {
                    cur.moveToPosition(i);
                    itemNames.add(cur.getString(cur.getColumnIndex("tittle")));
                    itemIds.add(cur.getString(cur.getColumnIndex("id")));
                }


                CategoryAdapter   categoryAdapter = new CategoryAdapter(R.layout.list_item, itemNames, itemIds, title);
                recyclerList.setLayoutManager(new LinearLayoutManager(this));
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                recyclerList.setAdapter(categoryAdapter);

            }
            cur.close();
        }
        }

	}
	/**
	 * Wraps the table name as a double-quoted SQL identifier and doubles any inner quote, so
	 * learn"more becomes "learn""more"; a null name becomes "null" in quotes.
	 */
	private String tableRef() {
		return "\"" + String.valueOf(tableName).replace("\"", "\"\"") + "\"";
	}

	/**
	 * sqlEscapeString wraps the value in single quotes and doubles inner ones, so Don't becomes
	 * cat_name='Don''t'.
	 */
	private String catNameFilter() {
		return "cat_name=" + DatabaseUtils.sqlEscapeString(catName);
	}

/**
 * Renders one numbered row per title and starts the matching screen on tap; the branch is chosen
 * from category, which is the screen title passed in, while the queries still filter by the
 * activity's catName.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemViewHolder> {
	private int layoutId;

	/**
	 * titles and subIds are parallel: position i of one belongs with position i of the other.
	 */
	ArrayList titles = new ArrayList<>();
	ArrayList subIds = new ArrayList<>();
	String category = "";



	/**
	 * The lists are stored by reference, so when the activity's own lists are passed in, clearing
	 * them in loadItems also empties this adapter's data.
	 */
	public CategoryAdapter(int resourceId, ArrayList optionsList, ArrayList subIds, String category) {
		layoutId = resourceId;
		titles = optionsList;
		this.subIds = subIds;
		this.category = category;

	}



	@Override
	public void onBindViewHolder(ItemViewHolder holder, final int position) {
		RelativeLayout topic_name = holder.topicLayout;
		final TextView titleView = holder.titleView;
		TextView countView = holder.countView;

	    titleView.setText(""+titles.get(position));

		/*Set Count*/
		int colorRandom = ThemeColors.randomColor.nextColor();
		int radius = 45;
		GradientDrawable npBorder = new GradientDrawable();
		npBorder.setCornerRadius(radius);
		npBorder.setColor(colorRandom);
		countView.setBackground(npBorder);

		// Numbering is one-based: position 0 shows "1".
		countView.setText(""+(position + 1));
		// position is captured as final, so the listener uses the index the row had when it was
		// bound.
		titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("============== Tips i "+category);
				// Opens the list screen for the tapped sub-category; the first matching row's
				// sub_cat_id goes in the "cat_name" extra, so subIds entry "5" sends "5".
				if (category.equals("Proverbs")||category.equals("Quotes")) {
					/*Get id Of Selected Category Name*/
					Cursor cur = dbHelper.query("select * from " + tableRef() + " where " + catNameFilter() + " and sub_cat_id='"+subIds.get(position)+"'");
					cur.moveToFirst();
					if (cur.getCount() != 0) {
						int id = cur.getInt(cur.getColumnIndex("sub_cat_id"));
						Intent intent = new Intent(Learn_More_Categories.this, Learn_More_List_view.class);
						intent.putExtra("type", "learn_more");
						intent.putExtra("cat_name", "" + id);
						intent.putExtra("tittle", "" + category);
						intent.putExtra("subTopicName", "" + titles.get(position));
						startActivity(intent);
					}
					cur.close();
				}else  if (category.equals("Collocation")||category.equals("Feeling Words")
						||category.equals("Phrasal Verbs")||category.equals("Contractions")){

					System.out.println("=#=pos sz "+subIds.size());
					System.out.println("=#=pos "+position);
					System.out.println("=#=pos "+subIds.get(position));
					System.out.println("=#=tb "+tableName);
					System.out.println("=#= select * from "+tableName+" where cat_name='"+catName+"' and sub_cat_id="+subIds.get(position));
					System.out.println("=#= select * from "+tableName+" where cat_name='"+catName+"' and sub_cat_id="+subIds.get(position));

					Cursor cur = dbHelper.query("select * from " + tableRef() + " where " + catNameFilter() + " and sub_cat_id='"+subIds.get(position)+"'");
					cur.moveToFirst();
					if (cur.getCount() != 0) {
						int id = cur.getInt(cur.getColumnIndex("sub_cat_id"));
						Intent intent = new Intent(Learn_More_Categories.this, Learn_More_List_view.class);
						intent.putExtra("type", "" + category);
						intent.putExtra("cat_name", "" + id);
						intent.putExtra("tittle", "" + category);
						intent.putExtra("subTopicName", "" + titles.get(position));
						startActivity(intent);
					}
					cur.close();

				}else  if (category.equals("Tips and Tricks")){

					System.out.println("============== Tips"+category);
					System.out.println("============== Tips ID"+position);
					Cursor cur = dbHelper.query("select * from " + tableRef() + " where " + catNameFilter() + " and sub_cat_id='"+subIds.get(position)+"'");
					cur.moveToFirst();
					System.out.println("============== Tips count"+cur.getCount());
					if(cur.getCount()!=0){

						String title         = cur.getString(cur.getColumnIndex("tittle"));
						String sub_cat_name  = cur.getString(cur.getColumnIndex("sub_cat_name"));
						System.out.println("============== Tips tittle "+title);
						if (title.equals("-")){
							int id = cur.getInt(cur.getColumnIndex("id"));
							Intent intent = new Intent(Learn_More_Categories.this,Learn_More_Show.class);
							intent.putExtra("id", id);
							intent.putExtra("tittle", "Tips and Tricks");
							startActivity(intent);
						}else {

							Intent intent = new Intent(Learn_More_Categories.this, Learn_More_Sub_Categories.class);
							intent.putExtra("type", "learn_more");
							intent.putExtra("cat_name", "" + sub_cat_name);
							intent.putExtra("tittle", "Tips and Tricks");
							startActivity(intent);
						}

					}
					cur.close();


				}else {
	                /*Get id Of Selected Category Name*/
					System.out.println("####===#### select * from "+tableName+" where cat_name='" + catName + "' and id="+subIds.get(position));
                    Cursor cur = dbHelper.query("select * from " + tableRef() + " where " + catNameFilter() + " and id='"+subIds.get(position)+"'");
                    cur.moveToFirst();
                    if(cur.getCount()!=0){
                        int id = cur.getInt(cur.getColumnIndex("id"));
                        // The empty-string check runs only after the query, so a blank id still
                        // costs one lookup.
                        if (!subIds.get(position).equals("")){
                            Intent intent = new Intent(Learn_More_Categories.this, Learn_More_Show.class);
                            intent.putExtra("id", id);
                            intent.putExtra("tittle", category);
                            startActivity(intent);
                         }

                     }
                    cur.close();

                }
			}
		});
		// Gives the whole row the same navigation as the title text.
		topic_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("============== Tips i "+category);
				if (category.equals("Proverbs")||category.equals("Quotes")) {
					/*Get id Of Selected Category Name*/
					Cursor cur = dbHelper.query("select * from " + tableRef() + " where " + catNameFilter() + " and sub_cat_id='"+subIds.get(position)+"'");
					cur.moveToFirst();
					if (cur.getCount() != 0) {
						int id = cur.getInt(cur.getColumnIndex("sub_cat_id"));
						Intent intent = new Intent(Learn_More_Categories.this, Learn_More_List_view.class);
						intent.putExtra("type", "learn_more");
						intent.putExtra("cat_name", "" + id);
						intent.putExtra("tittle", "" + category);
						intent.putExtra("subTopicName", "" + titles.get(position));
						startActivity(intent);
					}
					cur.close();
				}else  if (category.equals("Collocation")||category.equals("Feeling Words")
						||category.equals("Phrasal Verbs")||category.equals("Contractions")){

					System.out.println("=#=pos sz "+subIds.size());
					System.out.println("=#=pos "+position);
					System.out.println("=#=pos "+subIds.get(position));
					System.out.println("=#=tb "+tableName);
					System.out.println("=#= select * from "+tableName+" where cat_name='"+catName+"' and sub_cat_id="+subIds.get(position));
					System.out.println("=#= select * from "+tableName+" where cat_name='"+catName+"' and sub_cat_id="+subIds.get(position));

					Cursor cur = dbHelper.query("select * from " + tableRef() + " where " + catNameFilter() + " and sub_cat_id='"+subIds.get(position)+"'");
					cur.moveToFirst();
					if (cur.getCount() != 0) {
						int id = cur.getInt(cur.getColumnIndex("sub_cat_id"));
						Intent intent = new Intent(Learn_More_Categories.this, Learn_More_List_view.class);
						intent.putExtra("type", "" + category);
						intent.putExtra("cat_name", "" + id);
						intent.putExtra("tittle", "" + category);
						intent.putExtra("subTopicName", "" + titles.get(position));
						startActivity(intent);
					}
					cur.close();

				} else  if (category.equals("Tips and Tricks")){

					System.out.println("============== Tips"+category);
					System.out.println("============== Tips ID"+position);
					Cursor cur = dbHelper.query("select * from " + tableRef() + " where " + catNameFilter() + " and sub_cat_id='"+subIds.get(position)+"'");
					cur.moveToFirst();
					System.out.println("============== Tips count"+cur.getCount());
					if(cur.getCount()!=0){

						String title         = cur.getString(cur.getColumnIndex("tittle"));
						String sub_cat_name  = cur.getString(cur.getColumnIndex("sub_cat_name"));
						System.out.println("============== Tips tittle "+title);
						if (title.equals("-")){
							int id = cur.getInt(cur.getColumnIndex("id"));
							Intent intent = new Intent(Learn_More_Categories.this,Learn_More_Show.class);
							intent.putExtra("id", id);
							intent.putExtra("tittle", "Tips and Tricks");
							startActivity(intent);
						}else {

							Intent intent = new Intent(Learn_More_Categories.this, Learn_More_Sub_Categories.class);
							intent.putExtra("type", "learn_more");
							intent.putExtra("cat_name", "" + sub_cat_name);
							intent.putExtra("tittle", "Tips and Tricks");
							startActivity(intent);
						}

					}
					cur.close();


				}
				else {
	                /*Get id Of Selected Category Name*/
					System.out.println("####===#### select * from "+tableName+" where cat_name='" + catName + "' and id="+subIds.get(position));
                    Cursor cur = dbHelper.query("select * from " + tableRef() + " where " + catNameFilter() + " and id='"+subIds.get(position)+"'");
                    cur.moveToFirst();
                    if(cur.getCount()!=0){
                        int id = cur.getInt(cur.getColumnIndex("id"));
                        if (!subIds.get(position).equals("")){
                            Intent intent = new Intent(Learn_More_Categories.this, Learn_More_Show.class);
                            intent.putExtra("id", id);
                            intent.putExtra("tittle", category);
                            startActivity(intent);
                         }
                     }
                    cur.close();

                }
			}
		});

	}



	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// attachToRoot is false because RecyclerView attaches the inflated view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		return new ItemViewHolder(view);
	}

	@Override
	public int getItemCount() {
		// A null title list counts as zero rows.
		return (null == titles ? 0 : titles.size());
	}


	/**
	 * Caches the row's three views; navigation comes from listeners set in onBindViewHolder, not
	 * from this holder.
	 */
	class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public TextView titleView, countView;
		public RelativeLayout topicLayout; 
		
		public ItemViewHolder(View itemView) {
			super(itemView);
			// A click on the item view only logs through onClick below.
			itemView.setOnClickListener(this);
			titleView = (TextView) itemView.findViewById(R.id.product_name);
			countView = (TextView) itemView.findViewById(R.id.no_of_count);
			topicLayout = (RelativeLayout) itemView.findViewById(R.id.topic_name);
	
		}


		@Override
		public void onClick(View v) {


			// Logs the layout position and current title text for the clicked row.
			Log.d("onclick","onClick " + getLayoutPosition() + " " + titleView.getText());
		}


	}
}

}

/*
 * Hosts the app's bottom-navigation screens and runs a star-rating prompt. onCreate lays out the
 * view and shows the home fragment, then reads a visit counter from shared preferences. The
 * counter rises to 2 over the first launches and is stored as 3 once a rating is submitted. While
 * it is 2 and rateEnabled holds, pressing back, or leaving and coming back, opens the rating
 * dialog that onRefresh builds instead of closing. Static fields hold a Refreshable that
 * setCallback stores and notifyCallback invokes, and hold the most recently created instance as
 * appContext.
 */
package com.veldavio.man.project.Activitym;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.RefreshListener;
import app.fragments.HomeFragment;
import app.fragments.NutritionFragment;
import app.fragments.SettingsFragment;
import app.fragments.UtilityFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gymworkpro.workout.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.veldavio.man.project.Utilsm.ReminderPrefs;
import com.veldavio.man.project.Utilsm.Refreshable;

public class MainActivitym extends AppCompatActivity implements RefreshListener {

    /**
     * Click counters for the six feedback chips in the rating dialog. An odd count selects the
     * text_rate background and an even count selects text_view_rate, so starting at 1 makes the
     * first click select a chip. They are not reset when onRefresh builds a new dialog.
     */
    private int feedback1Clicks = 1;
    private int feedback2Clicks = 1;
    private int feedback3Clicks = 1;
    private int feedback4Clicks = 1;
    private int feedback5Clicks = 1;
    private int feedback6Clicks = 1;
    /**
     * Both are assigned in loadVisitState, which runs before any rating dialog can exist;
     * recordRating depends on prefs being set.
     */
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    /**
     * In-memory copy of the stored "visit" value. A value of 2 means the rating prompt is due, and
     * 3 means a rating was submitted.
     */
    private int visitCount = 0;
    /**
     * Set by onUserLeaveHint and consumed by onRestart.
     */
    private boolean promptOnReturn;
    /**
     * The latest dialog built by onRefresh, so that onRestart can tell whether one is still on
     * screen.
     */
    private Dialog rateDialog;
    /**
     * Gates the prompt together with visitCount; setCallback sets it back to true.
     */
    public static boolean rateEnabled = true;
    private BottomNavigationView bottomNavigationView;
    public static Refreshable callback;
    /**
     * Reassigned to the activity in each onCreate call.
     */
    public static Context appContext;

    public MainActivitym() {
    }

    /**
     * Stores the callback and fires it at once through notifyCallback, so the new Refreshable is
     * refreshed on registration.
     */
    public static void setCallback(Refreshable c) {
        rateEnabled = true;
        MainActivitym.callback = c;
        notifyCallback();
    }

    /**
     * The counter only advances from 0 or 1. For example, the first launch stores 0→1, the second
     * stores 1→2, and later launches keep 2 until recordRating writes 3. The preferences file is
     * named by the app_name string resource.
     */
    private void loadVisitState() {
        prefs = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        prefsEditor = prefs.edit();
        visitCount = prefs.getInt("visit", 0);
        if (visitCount == 0 || visitCount == 1) {
            visitCount++;
            prefsEditor.putInt("visit", visitCount);
            prefsEditor.apply();
        }
        Intent intent = getIntent();
        // An extra of 1 asks for the prompt at once.
        int visit = intent.getIntExtra("visit", 0);
        if (visit == 1) {
            onRefresh();
        }
    }

    /**
     * Maps the tapped item to a new fragment instance. Each tap builds a fresh fragment, even when
     * the same tab is tapped again.
     */
    private boolean handleNavigationItem(MenuItem menuItem) {
        Fragment fragment;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.homeFragment) {
            fragment = new HomeFragment();
        } else {
            if (itemId == R.id.nutritionFragment) {
                fragment = new NutritionFragment();
            } else {
                // Any id that is not home, nutrition or utility falls through to SettingsFragment.
                fragment = itemId == R.id.utilityFragment ? new UtilityFragment() : new SettingsFragment();
            }
        }
        showFragment(fragment);
        // Returning true lets the bottom bar mark the item as selected.
        return true;
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainLayout, fragment);
        // Every switch adds a back-stack entry, including the first home fragment shown in
        // setupBottomNavigation.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Reads the static field once into a local. Any exception thrown by refresh() is swallowed, so
     * a failing callback cannot stop its caller.
     */
    public static void notifyCallback() {
        Refreshable refreshable = callback;
        if (refreshable != null) {
            try {
                refreshable.refresh();
            } catch (Exception e) {
            }
        }
    }

    private void setupBottomNavigation() {
        // Shows the home fragment before the listener is attached. This needs the layout set by
        // setContentView, which holds the mainLayout container.
        showFragment(new HomeFragment());

        // Sets the first-launch flag to true only when ReminderPrefs reports it as false.
        if (!ReminderPrefs.isFirstLaunch(this)) {
            ReminderPrefs.setFirstLaunch(this, true);
        }

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> handleNavigationItem(item));
    }


    /**
     * Stores 3 rather than visitCount. For example, with visitCount at 2, memory moves to 3 and
     * the stored value is 3. loadVisitState leaves 3 untouched because it only raises 0 and 1, so
     * neither back nor leaving the app brings the prompt up again.
     */
    public void recordRating() {
        visitCount++;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("visit", 3);
        editor.apply();
    }

    @Override
    public void onRefresh() {
        // Each call inflates a new dialog and keeps it in rateDialog. Its views start in the
        // no-rating state: only the main title is visible.
        final Dialog dialog = new Dialog(this);
        rateDialog = dialog;
        dialog.setContentView(R.layout.bottom_sheet_rate);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RatingBar ratingBar = dialog.findViewById(R.id.rtbRate);
        final ImageView rateIcon = dialog.findViewById(R.id.icRate);
        EditText editText = dialog.findViewById(R.id.edtYourSay);
        final TableLayout contentTable = dialog.findViewById(R.id.tlContentRate);
        final TextView nameRate = dialog.findViewById(R.id.tvNameRate);
        final TextView titleMain = dialog.findViewById(R.id.title_main);
        final TextView feedback1View = dialog.findViewById(R.id.tvFeedback1);
        final TextView feedback2View = dialog.findViewById(R.id.tvFeedback2);
        final TextView feedback3View = dialog.findViewById(R.id.tvFeedback3);
        final TextView feedback4View = dialog.findViewById(R.id.tvFeedback4);
        final TextView feedback5View = dialog.findViewById(R.id.tvFeedback5);
        final TextView feedback6View = dialog.findViewById(R.id.tvFeedback6);
        TextView title = dialog.findViewById(R.id.title_rate);
        String str1 = getResources().getString(R.string.love);
        title.setText(str1 + " " + getResources().getString(R.string.app_name));
        final Button button = dialog.findViewById(R.id.btnSubmit);
        ratingBar.setRating(0.0f);
        contentTable.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);
        rateIcon.setVisibility(View.GONE);
        titleMain.setVisibility(View.VISIBLE);
        nameRate.setVisibility(View.GONE);

        // Each chip flips its own background on every click, using its counter field's parity.
        feedback1View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (feedback1Clicks % 2 == 0) {
                    feedback1View.setBackgroundResource(R.drawable.text_view_rate);
                } else {
                    feedback1View.setBackgroundResource(R.drawable.text_rate);
                }
                feedback1Clicks++;
            }
        });
        feedback2View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (feedback2Clicks % 2 == 0) {
                    feedback2View.setBackgroundResource(R.drawable.text_view_rate);
                } else {
                    feedback2View.setBackgroundResource(R.drawable.text_rate);
                }
                feedback2Clicks++;
            }
        });
        feedback3View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (feedback3Clicks % 2 == 0) {
                    feedback3View.setBackgroundResource(R.drawable.text_view_rate);
                } else {
                    feedback3View.setBackgroundResource(R.drawable.text_rate);
                }
                feedback3Clicks++;
            }
        });
        feedback4View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (feedback4Clicks % 2 == 0) {
                    feedback4View.setBackgroundResource(R.drawable.text_view_rate);
                } else {
                    feedback4View.setBackgroundResource(R.drawable.text_rate);
                }
                feedback4Clicks++;
            }
        });
        feedback5View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (feedback5Clicks % 2 == 0) {
                    feedback5View.setBackgroundResource(R.drawable.text_view_rate);
                } else {
                    feedback5View.setBackgroundResource(R.drawable.text_rate);
                }
                feedback5Clicks++;
            }
        });
        feedback6View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (feedback6Clicks % 2 == 0) {
                    feedback6View.setBackgroundResource(R.drawable.text_view_rate);
                } else {
                    feedback6View.setBackgroundResource(R.drawable.text_rate);
                }
                feedback6Clicks++;
            }
        });
        // The float rating is cast to int, so 4.5 becomes case 4. A value below 1 matches no case
        // and leaves the views as they were.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            public void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
                switch ((int) f) {
                    case 1:
                        nameRate.setText("DEV");
                        editText.setVisibility(View.VISIBLE);
                        titleMain.setVisibility(View.GONE);
                        contentTable.setVisibility(View.VISIBLE);
                        rateIcon.setVisibility(View.VISIBLE);
                        nameRate.setVisibility(View.VISIBLE);
                        rateIcon.setImageResource(R.drawable.ic_one);
                        editText.setText(R.string.star_1);
                        // Every rating change replaces the submit button's listener. Before any
                        // star is chosen the button has no listener, so tapping it does nothing.
                        button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                recordRating();
                                dialog.dismiss();
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.feedback), Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    // Unlike the other cases, this one leaves nameRate's text unchanged.
                    case 2:
                        nameRate.setVisibility(View.VISIBLE);
                        titleMain.setVisibility(View.GONE);
                        editText.setVisibility(View.VISIBLE);
                        rateIcon.setVisibility(View.VISIBLE);
                        contentTable.setVisibility(View.VISIBLE);
                        editText.setText(R.string.star_2);
                        rateIcon.setImageResource(R.drawable.ic_two);
                        button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                recordRating();
                                dialog.dismiss();
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.feedback), Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 3:
                        nameRate.setVisibility(View.VISIBLE);
                        titleMain.setVisibility(View.GONE);
                        editText.setVisibility(View.VISIBLE);
                        nameRate.setText("QA");
                        rateIcon.setVisibility(View.VISIBLE);
                        contentTable.setVisibility(View.VISIBLE);
                        editText.setText(R.string.star_3);
                        rateIcon.setImageResource(R.drawable.ic_three);
                        button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                recordRating();
                                dialog.dismiss();
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.feedback), Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 4:
                        nameRate.setVisibility(View.VISIBLE);
                        titleMain.setVisibility(View.GONE);
                        editText.setVisibility(View.VISIBLE);
                        nameRate.setText("OP");
                        rateIcon.setVisibility(View.VISIBLE);
                        // From four stars up, the feedback chip table is hidden. Case 5 sets it
                        // visible and then gone, so it ends up hidden.
                        contentTable.setVisibility(View.GONE);
                        editText.setText(R.string.star_4);
                        rateIcon.setImageResource(R.drawable.ic_four);
                        button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                recordRating();
                                dialog.dismiss();
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.feedback), Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 5:
                        nameRate.setVisibility(View.VISIBLE);
                        titleMain.setVisibility(View.GONE);
                        editText.setVisibility(View.VISIBLE);
                        nameRate.setText("PM");
                        rateIcon.setVisibility(View.VISIBLE);
                        contentTable.setVisibility(View.VISIBLE);
                        editText.setText(R.string.star_5);
                        rateIcon.setImageResource(R.drawable.ic_five);
                        contentTable.setVisibility(View.GONE);
                        button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                recordRating();

                                // Five stars opens the store page for this package. It does not
                                // show the feedback toast that the other ratings show.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                                dialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // While the prompt is due, back opens the dialog instead of leaving.
        if (visitCount == 2 && rateEnabled) {
            onRefresh();
        } else {
            // Calls finish() rather than super, so back-stack entries added by showFragment are
            // not popped on back.
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the static reference points to this instance for the
        // rest of setup.
        appContext = this;
        String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainm);
        // setContentView must run first, because setupBottomNavigation looks up views and the
        // fragment container. loadVisitState runs last, so an intent that requests the prompt
        // shows it over the home screen.
        setupBottomNavigation();
        loadVisitState();


        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Requests the write and read storage permissions in two separate checks. Every listener
        // method is empty, so the outcome does not change this activity.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {

                    }
                }).check();

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {

                    }
                }).check();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    protected void onUserLeaveHint() {
        // On leaving the app while the prompt is due, the prompt is marked to appear when the
        // user returns.
        if (visitCount == 2 && rateEnabled) {
            // In this branch super.onUserLeaveHint is not called.
            promptOnReturn = true;
        } else {
            super.onUserLeaveHint();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A prompt still open from before leaving is not shown twice.
        if (promptOnReturn && (rateDialog == null || !rateDialog.isShowing())) {
            onRefresh();
        }
        // Cleared every time, so a single leave-and-return triggers at most one prompt.
        promptOnReturn = false;
    }

}
